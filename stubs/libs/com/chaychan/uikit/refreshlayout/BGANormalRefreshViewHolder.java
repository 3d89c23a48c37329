// Stand-in for BGANormalRefreshViewHolder of com.chaychan.uikit (not served here): a plain text
// header (下拉刷新 / 释放刷新 / 正在刷新...) for BGARefreshLayout.
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private TextView mHeaderView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new TextView(mContext);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            mHeaderView.setPadding(0, padding, 0, padding);
            mHeaderView.setGravity(Gravity.CENTER);
            mHeaderView.setTextColor(Color.GRAY);
            mHeaderView.setText("下拉刷新");
        }
        return mHeaderView;
    }

    @Override
    public void changeToPullDown() {
        ((TextView) getRefreshHeaderView()).setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        ((TextView) getRefreshHeaderView()).setText("释放刷新");
    }

    @Override
    public void changeToRefreshing() {
        ((TextView) getRefreshHeaderView()).setText("正在刷新...");
    }
}
