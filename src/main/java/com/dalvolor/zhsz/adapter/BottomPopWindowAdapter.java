/*
 * Gives a list view one inflated text row per string of the given list and reuses recycled rows.
 * The list is held by reference, so changes to it appear after notifyDataSetChanged.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvolor.zhsz.R;

import java.util.ArrayList;

/**
 * 底部弹出菜单适配器: one line of text per menu item.
 */
public class BottomPopWindowAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mItems;

    public BottomPopWindowAdapter(Context context, ArrayList<String> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no recycled row is offered; passing parent with false takes its
        // layout params without attaching the row.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bottom_pop_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_pop_item)).setText(mItems.get(position));
        return view;
    }
}
