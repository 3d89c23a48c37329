// Stand-in for BGARefreshViewHolder of com.chaychan.uikit (not served here): the style of a
// BGARefreshLayout: its header view, its pull/release/refreshing states, and whether it loads more.
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class BGARefreshViewHolder {

    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * The view shown above the list while pulling and refreshing.
     */
    public abstract View getRefreshHeaderView();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();
}
