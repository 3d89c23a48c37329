/*
 * Passes its context, span count, orientation and reverse flag straight to GridLayoutManager and
 * adds no measuring or layout behavior of its own.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager for grids that sit inside a scrolling page; wrap_content sizes the grid to
 * all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
