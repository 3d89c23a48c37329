// Stand-in for OnItemClickListener of com.chad.library (not served here): an item touch listener
// for a RecyclerView that turns a tap on a row into onSimpleItemClick and a long press into
// onSimpleItemLongClick, with the row's adapter position.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mDetector;
    private RecyclerView mRecyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Only watches the gesture and never claims it, so click listeners inside the rows still work.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    int position = positionOf(child);
                    if (position != RecyclerView.NO_POSITION) {
                        onSimpleItemClick(adapter(), child, position);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    int position = positionOf(child);
                    if (position != RecyclerView.NO_POSITION) {
                        onSimpleItemLongClick(adapter(), child, position);
                    }
                }
            });
        }
        mDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private int positionOf(View child) {
        return child == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(child);
    }

    private BaseQuickAdapter adapter() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter instanceof BaseQuickAdapter ? (BaseQuickAdapter) adapter : null;
    }
}
