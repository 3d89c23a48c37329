/*
 * Fills a grid of medals; an item of type "add" shows an add tile instead of an icon and a name.
 * At most one position is highlighted as chosen, held in checkPostion and set from outside through
 * setCheckPostion. Each bind compares that value with the row's adapter position and swaps the
 * check icon and the background.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.TeacherCommonMedalResponse;

import java.util.ArrayList;

/**
 * 勋章列表适配器
 */
public class MedalAdapter extends BaseQuickAdapter<TeacherCommonMedalResponse, BaseViewHolder> {

    private Context mContext;
    private ArrayList<TeacherCommonMedalResponse> mData;
    private int checkPostion;

    public MedalAdapter(Context mContext, ArrayList<TeacherCommonMedalResponse> data) {
        super(R.layout.adapter_choose_mdeal_item, data);
        this.mContext = mContext;
        this.mData = data;
        // -1 matches no adapter position, so no medal starts highlighted.
        checkPostion = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCommonMedalResponse item) {

        // The null check comes first, so items without a type take the normal medal layout.
        if (item.getType() != null && item.getType().equals("add")) {
            helper.setVisible(R.id.item_add, true);
            helper.setVisible(R.id.item_icon, false);
            helper.setVisible(R.id.item_name, false);
        } else {
            helper.setVisible(R.id.item_add, false);
            helper.setVisible(R.id.item_icon, true);
            helper.setVisible(R.id.item_name, true);
        }

        if (helper.getAdapterPosition() == checkPostion) {
            helper.setVisible(R.id.item_check_icon, true);
            helper.setBackgroundRes(R.id.rl_image, R.drawable.medal_select_bg);
        } else {
            helper.setVisible(R.id.item_check_icon, false);
            helper.setBackgroundRes(R.id.rl_image, R.color.white);
        }

        if (item.getMedal_name() != null) {
            helper.setText(R.id.item_name, item.getMedal_name());
        }
        // A light color fills the icon while loading. DiskCacheStrategy.ALL keeps both the
        // downloaded and the cropped image on disk.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(item.getImg_url())
                .apply(options)
                .into((ImageView) helper.getView(R.id.item_icon));

    }

    /**
     * Rows pick up the new value only when rebound, so a notify call must follow.
     */
    public void setCheckPostion(int checkPostion) {
        this.checkPostion = checkPostion;
    }
}
