/*
 * Lays out picked photos or videos as a RecyclerView grid. Positions below the list size bind a
 * thumbnail, and the one position equal to it binds the add cell, which exists only while fewer
 * than mSelectMax are picked. Clicks go to two listeners: one for the add cell, and one that gets
 * a thumbnail's current position. Both kinds of cell use one layout and differ only in whether the
 * add text shows.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvolor.zhsz.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片/视频网格: one thumbnail per picked item, then an add cell while fewer than
 * selectMax are picked. The adapter shows the caller's list itself.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Default cap. A caller that changes it with setSelectMax after items are shown must notify
     * the adapter before the add cell appears or disappears.
     */
    private int mSelectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Stores the reference, not a copy; later edits to the list show only after the adapter is
        // notified.
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With a cap of 9, three picked items give 4 cells, the last one being add; nine picked
        // give 9 cells and no add.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position reaches mList.size(), so every cell is media.
        return position == mList.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled media cell may still have a thumbnail load pending; clearing it keeps
            // that image from landing on the add cell.
            Glide.with(mContext).clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = mList.get(position);
        holder.add.setVisibility(View.GONE);
        // The compressed file when there is one, else the original.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.color.color_f6).error(R.color.color_f6))
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because the position from bind time is stale once items move
                // or are removed; NO_POSITION means the cell is leaving the list.
                int index = holder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView add;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_image);
            add = itemView.findViewById(R.id.grid_add);
        }
    }
}
