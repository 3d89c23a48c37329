// Stand-in for BGANormalRefreshViewHolder of com.chaychan.uikit (not served here): the style of a
// BGARefreshLayout: a plain text header (下拉刷新 / 释放刷新 / 正在刷新...) for its
// pull/release/refreshing states, and whether it loads more.
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BGANormalRefreshViewHolder {

    private final boolean mIsLoadingMoreEnabled;
    private final TextView mHeaderView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
        mHeaderView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mHeaderView.setPadding(0, padding, 0, padding);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(Color.GRAY);
        mHeaderView.setText("下拉刷新");
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * The view shown above the list while pulling and refreshing.
     */
    public View getRefreshHeaderView() {
        return mHeaderView;
    }

    public void changeToPullDown() {
        mHeaderView.setText("下拉刷新");
    }

    public void changeToReleaseRefresh() {
        mHeaderView.setText("释放刷新");
    }

    public void changeToRefreshing() {
        mHeaderView.setText("正在刷新...");
    }
}
