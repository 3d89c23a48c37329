/*
 * Lists awarded medals with score, recipient, medal name, time and image, and hands clicks back to
 * the screen through IMyViewHolderClicks. The revoke view and the whole row report separately.
 * Each passes the row's adapter position so the listener can look up the entry.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.MedalListResponse;

import java.util.ArrayList;

/**
 * 勋章列表适配
 */
public class MedalListAdapter extends BaseQuickAdapter<MedalListResponse, BaseViewHolder> {

    private Context mContext;
    /**
     * Must be non-null, since both click handlers call it without a check.
     */
    IMyViewHolderClicks mListener;

    public MedalListAdapter(Context mContext, ArrayList<MedalListResponse> data, IMyViewHolderClicks listener) {
        super(R.layout.adapter_medal_list_item, data);
        this.mContext = mContext;
        this.mListener = listener;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MedalListResponse item) {

        // For example, a score of 5 shows as "5分 ", and a student named A shows as "给A".
        helper.setText(R.id.tv_score, item.getScore() + "分 ");
        helper.setText(R.id.tv_receive, "给" + item.getStudent_name());
        helper.setText(R.id.tv_reason, item.getMedal_name());
        helper.setText(R.id.tv_time, item.getDay() + "  " + item.getDayTime());
        helper.setText(R.id.medal_name, item.getMedal_name());


        // The default medal image shows both while loading and when the URL fails to load.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.medal)
                .error(R.mipmap.medal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(item.getImg_url())
                .apply(options)
                .into((ImageView) helper.getView(R.id.imageView));


        helper.setOnClickListener(R.id.tv_revocation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it may be -1 while the row is being
                // removed; the listener gets it unchanged.
                mListener.onButtonClick(helper.getAdapterPosition());
            }
        });
        helper.setOnClickListener(R.id.lyt_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    /**
     * Implemented by the hosting screen: onButtonClick is for the revoke view and onItemClick for
     * a tap anywhere on the row.
     */
    public interface IMyViewHolderClicks {
        void onButtonClick(int position);

        void onItemClick(int position);
    }

}
