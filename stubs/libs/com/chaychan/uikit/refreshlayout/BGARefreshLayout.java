// Stand-in for BGARefreshLayout of com.chaychan.uikit (not served here): a vertical LinearLayout
// around a list. Pulling down at the top of the list refreshes; reaching the end of the list
// (scrolling, or dragging up there) asks the delegate to load more.
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * Returns whether a load-more now runs; only then does it last until endLoadingMore().
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGANormalRefreshViewHolder mViewHolder;
    private View mHeaderView;
    private RecyclerView mRecyclerView;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    /**
     * Set once the end of the list has asked for more; cleared by a new touch or by leaving the end.
     */
    private boolean mEndReached;
    private boolean mPulling;
    private float mDownY;
    private final int mTouchSlop;
    private final int mRefreshDistance;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!isListAtEnd()) {
                mEndReached = false;
            } else if (dy > 0 && !mEndReached) {
                mEndReached = true;
                beginLoadingMore();
            }
        }
    };

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
        hookList();
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder viewHolder) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mViewHolder = viewHolder;
        mHeaderView = viewHolder.getRefreshHeaderView();
        mHeaderView.setVisibility(mIsRefreshing ? VISIBLE : GONE);
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hookList();
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /**
     * Shows the header and tells the delegate, unless a refresh already runs.
     */
    public void beginRefreshing() {
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        if (mHeaderView != null) {
            mViewHolder.changeToRefreshing();
            mHeaderView.setVisibility(VISIBLE);
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mIsRefreshing = false;
        hideHeader();
    }

    /**
     * Asks the delegate for more unless a load-more or a refresh already runs, or the view holder
     * turned loading more off.
     */
    public void beginLoadingMore() {
        if (mIsLoadingMore || mIsRefreshing || mDelegate == null
                || (mViewHolder != null && !mViewHolder.isLoadingMoreEnabled())) {
            return;
        }
        mIsLoadingMore = true;
        if (!mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = false;
        }
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookList();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                mEndReached = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !mIsRefreshing && !canContentScrollUp()) {
                    startPull();
                    return true;
                }
                checkDragUp(dy);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch (e.g. an empty area): follow it from here.
                mDownY = ev.getY();
                mPulling = false;
                mEndReached = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && dy > mTouchSlop && !mIsRefreshing && !canContentScrollUp()) {
                    startPull();
                }
                checkDragUp(dy);
                if (mPulling && mViewHolder != null) {
                    if (dy >= mRefreshDistance) {
                        mViewHolder.changeToReleaseRefresh();
                    } else {
                        mViewHolder.changeToPullDown();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= mRefreshDistance) {
                        beginRefreshing();
                    } else if (!mIsRefreshing) {
                        hideHeader();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A drag up while the list's end is on screen asks for more, once per touch.
     */
    private void checkDragUp(float dy) {
        if (dy < -mTouchSlop && !mEndReached && isListAtEnd()) {
            mEndReached = true;
            beginLoadingMore();
        }
    }

    private void startPull() {
        mPulling = true;
        if (mHeaderView != null) {
            mViewHolder.changeToPullDown();
            mHeaderView.setVisibility(VISIBLE);
        }
    }

    private void hideHeader() {
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
            mViewHolder.changeToPullDown();
        }
    }

    /**
     * The list is the first child that is not the header.
     */
    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void hookList() {
        View content = contentView();
        RecyclerView list = content instanceof RecyclerView ? (RecyclerView) content : null;
        if (list != mRecyclerView) {
            if (mRecyclerView != null) {
                mRecyclerView.removeOnScrollListener(mScrollListener);
            }
            mRecyclerView = list;
            if (list != null) {
                list.addOnScrollListener(mScrollListener);
            }
        }
    }

    private boolean canContentScrollUp() {
        View content = contentView();
        return content != null && content.canScrollVertically(-1);
    }

    /**
     * True when the list has items and its last item is on screen.
     */
    private boolean isListAtEnd() {
        hookList();
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return false;
        }
        int count = mRecyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return false;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition() == count - 1;
        }
        return !mRecyclerView.canScrollVertically(1);
    }
}
