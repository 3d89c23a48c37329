/*
 * Shows the signed-in user's notices as a paged list with pull-to-refresh and load-more. mCurrPage
 * and mList are shared state: loadData asks NoticePresenter for page mCurrPage of mPageSize items,
 * onGetSuc replaces the list on page 1 or appends to it otherwise, and onError rolls back a failed
 * later page. The first load, a pull and a SelfProveSucEvent all start again at page 1. Tapping a
 * row opens either the medal detail screen or the self-prove screen for that notice.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.NoticeListAdapter;
import com.dalvolor.zhsz.event.SelfProveSucEvent;
import com.dalvolor.zhsz.mvp.module.NoticeCountResponse;
import com.dalvolor.zhsz.mvp.module.NoticeResponse;
import com.dalvolor.zhsz.mvp.presenter.NoticePresenter;
import com.dalvolor.zhsz.mvp.view.InoticeView;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeListActivity extends BaseActivity<NoticePresenter> implements InoticeView,BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.rv_notice)
    PowerfulRecyclerView mRvNotice;

    protected NoticeListAdapter mAdapter;

    /**
     * The same list object is handed to the adapter in initListData, so it is changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<NoticeResponse> mList = new ArrayList<>();
    public LoadingDialog mLoadingDialog;
    private int mCurrPage = 1;
    private static int mPageSize = 10;
    private int mType=1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this, "");
        // Builds the adapter and sends the first request, so mRvNotice must already be bound and
        // mPresenter created once super.onCreate returns. The dialog is made first so the page-1
        // load can show it.
        initListData();

    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        initRefreshLayout();
        mRvNotice.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which is the adapter's data. A whetherEvaluate
                // of "1" opens the medal detail by medal_score_id; null or any other value opens
                // SelfProveActivity with the row's status, id and student id, and mType, which
                // stays 1 here.
                String flag =mList.get(position).getWhetherEvaluate();
                if(flag!=null &&flag.equals("1")){

                    MedalDertailActivity.startActivity(NoticeListActivity.this,mList.get(position).getMedal_score_id());

                }else {
                    SelfProveActivity.startActivity(NoticeListActivity.this,mList.get(position).getStatus(),mList.get(position).getId(),mType,mList.get(position).getStudent_id());
                }

            }

            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    public void initTitleBar() {

        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                onBackPressed();
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);

    }

    public void initListData() {

        mAdapter = new NoticeListAdapter(this, mList);
        mRvNotice.setAdapter(mAdapter);
        // The adapter's own load-more is turned off because paging is driven by the refresh
        // layout's load-more callback.
        mAdapter.setEnableLoadMore(false);
        loadData();
    }


    private void loadData() {
        // The blocking dialog is only for page 1; later pages show only the refresh layout's
        // loading state.
        if (mCurrPage == 1 && mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // Page and size are sent as strings; this needs a signed-in user bean for the token and
        // user id.
        mPresenter.getNoticeList("YOUR_APP_ID", "YOUR_APP_SECRET",mApp.getUserBean().getToken(),mApp.getUserBean().getUserid(),""+mCurrPage,""+mPageSize);

    }


    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, NoticeListActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //重新初始化页码
        mCurrPage = 1;
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A full last page is the only sign that more rows may exist. With mCurrPage 2 and 20
        // rows, 20 == 2*10, so page 3 is requested; with 17 rows the end has been reached and
        // false is returned.
        if(mList.size()==mCurrPage*mPageSize){
            mCurrPage ++;
            loadData();
            return true;
        }else{
            ToastUtil.show(NoticeListActivity.this,"到底了");
            return false;
        }
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        // On error the indicators are stopped and the current list is kept; a failed load-more
        // gives its page back, so it can be asked again.
        if (mCurrPage > 1 && mList.size() < mCurrPage * mPageSize) {
            // For example, after asking for page 3 while holding 20 rows, 20 < 30, so the page
            // goes back to 2. A failure on the first page leaves it at 1.
            mCurrPage--;
        }
        endRefData();
    }

    @Override
    public void onGetCount(NoticeCountResponse response) {

    }

    private void endRefData(){
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }


    @Override
    public void onGetSuc(List<NoticeResponse> response) {
        if (mCurrPage == 1) {
            // An empty later page adds nothing, so mList.size() stays below mCurrPage*mPageSize
            // and the next load-more reports the end.
            mList.clear();
        }
        mList.addAll(response);
        mAdapter.notifyDataSetChanged();
        endRefData();
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop, so this non-sticky subscriber misses a
        // SelfProveSucEvent posted while the screen is stopped.
        registerEventBus(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompletedEvent(SelfProveSucEvent event) {
        // Reloads from page 1 after a self-prove succeeds, so onGetSuc replaces the list.
        mCurrPage = 1;
        loadData();
    }
}
