/*
 * Shows one medal tile per entry of the given list, with the name as text and the picture loaded
 * by Glide. The medal drawable stands in while the picture loads or when it fails. Rows are
 * recycled, so every bind resets each part of the tile.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.MedalLibResponse;

import java.util.ArrayList;

/**
 * 勋章库选择适配器: one medal tile per item, used by ListViewLinearLayoutHorizontal.
 */
public class ChooseMedalAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MedalLibResponse.MedalBean> mData;

    /**
     * A null list shows no tiles.
     */
    public ChooseMedalAdapter(Context context, ArrayList<MedalLibResponse.MedalBean> data) {
        mContext = context;
        // Swapping null for an empty list keeps getCount and getItem from failing.
        mData = data != null ? data : new ArrayList<MedalLibResponse.MedalBean>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_choose_mdeal_item, parent, false);
        }
        MedalLibResponse.MedalBean medal = mData.get(position);
        // Tiles start unchecked; the add tile belongs to the common medals only.
        view.findViewById(R.id.item_add).setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the check mark keeps its space and the name does not
        // shift when the mark is shown.
        view.findViewById(R.id.item_check_icon).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.item_name)).setText(medal.getMedal_name());
        // Disk cache ALL keeps both the downloaded file and the cropped result, so scrolling back
        // to a tile does not fetch it again.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.medal)
                .error(R.mipmap.medal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide.with(mContext) ties the load to that context's lifecycle, and loading into a
        // recycled ImageView replaces any earlier request for it.
        Glide.with(mContext)
                .load(medal.getImg_url())
                .apply(options)
                .into((ImageView) view.findViewById(R.id.item_icon));
        return view;
    }
}
