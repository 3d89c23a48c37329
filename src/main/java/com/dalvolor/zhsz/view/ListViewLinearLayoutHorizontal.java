/*
 * Fills a horizontal LinearLayout from an Adapter. setAdapter rebuilds all children, and
 * setOnClickListener stores the listener and applies it to current and later item views, so the
 * two may be called in either order.
 */
package com.dalvolor.zhsz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A horizontal row holding one child per adapter item. A click listener set on the row is set on
 * each item view, so the listener receives the tapped item.
 */
public class ListViewLinearLayoutHorizontal extends LinearLayout {

    private OnClickListener mItemClickListener;

    public ListViewLinearLayoutHorizontal(Context context) {
        this(context, null);
    }

    public ListViewLinearLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the children with the adapter's item views.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is recycled: every item is created anew on each call, and all of them are
            // added at once.
            View item = adapter.getView(i, null, this);
            if (mItemClickListener != null) {
                item.setOnClickListener(mItemClickListener);
            }
            addView(item);
        }
    }

    /**
     * Kept for the item views only: the row itself stays unclickable, so a tap between items
     * reports nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener gets the item view, not its position; indexOfChild turns the view into the
        // position.
        mItemClickListener = l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(l);
        }
    }
}
