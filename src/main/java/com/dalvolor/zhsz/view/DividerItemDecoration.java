/*
 * getItemOffsets reserves one pixel under every item, and onDraw paints a rectangle into that gap
 * for each child on screen, spanning the list width minus its padding.
 */
package com.dalvolor.zhsz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px grey line below each item of a vertical list. The constructor keeps the caller's
 * (context, orientation) form; the only caller passes LinearLayoutManager.VERTICAL, and neither is needed.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize = 1;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so rows off screen cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, so the line sits in the reserved pixel
            // instead of over the item.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
        }
    }
}
