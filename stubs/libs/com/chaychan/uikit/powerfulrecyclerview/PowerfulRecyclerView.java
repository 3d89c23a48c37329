// Stand-in for PowerfulRecyclerView of com.chaychan.uikit (not served here): a RecyclerView that
// comes with a vertical LinearLayoutManager.
package com.chaychan.uikit.powerfulrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PowerfulRecyclerView extends RecyclerView {

    /**
     * A layout manager named in the layout XML (app:layoutManager) is kept.
     */
    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }
}
