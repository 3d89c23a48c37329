/*
 * Shows a paged list of medal records for the user's current class, fetched through the presenter
 * and drawn by the adapter from mList. Pull-to-refresh, a class change and a sticky publish event
 * all reset to page 1 through refData, while load-more moves mCurrPage forward only when the last
 * page came back full. The presenter reports back through onQuerySuc or onError, which update the
 * list and stop the refresh indicators, and through onFinish, which closes the loading dialog. An
 * item's button opens a popup whose action asks the presenter to delete that record, and
 * onRemoverSuc then drops the row from the list.
 */
package com.dalvolor.zhsz.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.MedalListAdapter;
import com.dalvolor.zhsz.event.RefreshPublishMedalSucEvent;
import com.dalvolor.zhsz.mvp.module.MedalListResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.presenter.QueryMedalListPresenter;
import com.dalvolor.zhsz.mvp.view.IquaryMedalListView;
import com.dalvolor.zhsz.ui.activity.MainActivity;
import com.dalvolor.zhsz.ui.activity.MedalDertailActivity;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.MedalOperatePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 勋章记录
 */
public class MedalRecordFragment extends BaseFragment<QueryMedalListPresenter>
        implements IquaryMedalListView, BGARefreshLayout.BGARefreshLayoutDelegate {

    protected MedalListAdapter mAdapter;

    /**
     * Sent as the page size with each request, and also used to tell a full page from the last
     * one, e.g. 20 items on page 2 means more may follow.
     */
    private static int mPageSize = 10; //每页条数
    private MainActivity mMainActivity;

    /**
     * Given to the adapter in initData and then changed in place, with each change followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MedalListResponse> mList = new ArrayList<>();
    /**
     * A 1-based page number sent to the server; when page 1 loads successfully the list is
     * replaced rather than added to.
     */
    private int mCurrPage = 1; //第一页

    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout; //刷新控件
    @Bind(R.id.rv_medal_record)
    PowerfulRecyclerView mRvMedalRecord;
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;

    @Override
    protected int provideContentViewId() {
        return 0;
    }

    @Override
    protected QueryMedalListPresenter createPresenter() {
        return new QueryMedalListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events reach the fragment for
        // its whole lifetime, and a sticky event posted earlier is delivered on registration.
        registerEventBus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires a MainActivity host, and the title bar's click handlers pass scanning
        // and class choice on to it.
        mMainActivity = (MainActivity) getActivity();
        initTitleBar();
        return view;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);

        mRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
    }

    public void initTitleBar() {
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The class name is shown on the right only when the user has one; otherwise the text is
        // left unchanged.
        if (mApp.getUserBean().getClassname() != null) {
            mTitleBar.getRightTv().setText(mApp.getUserBean().getClassname());
        }
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                //扫码
                mMainActivity.scanCode();
            }

            @Override
            public void OnRightTvClick() {
                super.OnRightTvClick();
                //选择班级
                mMainActivity.chooseClass();
            }
        });
    }

    @Nullable
    @Override
    protected View initContentLayout(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_medal, container, false);
    }

    @Override
    protected void loadData() {

        // Without both a class id and a user id, no request is sent.
        if (mApp.getUserBean().getClassid() == null || mApp.getUserBean().getUserid() == null) {
            return;
        }
        // The dialog appears only for a first-page load into an empty list, so a pull-to-refresh
        // over existing records shows just the refresh header.
        if (mCurrPage == 1 && mLoadingDialog != null && mList.size() < 1) {
            mLoadingDialog.show();
        }
        // Page number and size are sent as strings, e.g. page 3 with size 10 becomes "3" and "10".
        mPresenter.getMedalRecord("eas",
                "YOUR_APP_SECRET",
                mApp.getUserBean().getToken(),
                mApp.getUserBean().getClassid(),
                mApp.getUserBean().getUserid(),
                mCurrPage + "",
                mPageSize + "");
    }


    @Override
    public void initData() {
        mAdapter = new MedalListAdapter(mActivity, mList, itemClicks);
        mRvMedalRecord.setAdapter(mAdapter);

    }

    @Override
    public void refClass() {
        // Reloads only when the stored class name differs from the title bar text, so choosing the
        // same class again sends no request.
        if (mApp.getUserBean() != null &&
                mApp.getUserBean().getClassname() != null &&
                !mTitleBar.getRightTv().getText().equals(mApp.getUserBean().getClassname())) {

            mTitleBar.getRightTv().setText(mApp.getUserBean().getClassname());
            refData();
        }
    }

    private void refData() {
        // Resetting to page 1 makes onQuerySuc clear the list before adding the new results.
        mCurrPage = 1;
        loadData();
    }

    @Override
    public void onError() {
        // A failed load-more gives its page back, so it can be asked again.
        if (mCurrPage > 1 && mList.size() < mCurrPage * mPageSize) {
            mCurrPage--;
        }
        endRefData();
    }

    @Override
    public void onQuerySuc(List<MedalListResponse> response) {
        // Page 1 replaces the list; later pages are appended to it.
        if (mCurrPage == 1) {
            mList.clear();
        }
        mList.addAll(response);
        mAdapter.notifyDataSetChanged();
        endRefData();
    }

    private int mDelPostion = -1;

    @Override
    public void onRemoverSuc(ResultResponse response) {
        // Only code "200" removes the row; any other code leaves the list as it is and shows no
        // message.
        if (response.getCode().equals("200")) {
            ToastUtil.show(getActivity(), "撤销成功");

            // mDelPostion holds the row whose popup action was clicked.
            mList.remove(mDelPostion);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRemoverEnd() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // Closes the operation popup once the delete request has ended.
        if (pop != null) {
            pop.dismiss();
        }
    }

    private void endRefData() {
        // Both are ended because this same path finishes either a pull-to-refresh or a load-more.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A list exactly filling the pages loaded so far suggests more records: 20 items on page 2
        // leads to a request for page 3, while 17 stops here with a toast. The return value tells
        // the layout whether a load was started.
        if (mList.size() == mCurrPage * mPageSize) {
            mCurrPage++;
            loadData();
            return true;
        } else {
            ToastUtil.show(getActivity(), "到底了");
            return false;
        }
    }


    /**
     * The most recently opened popup, kept so onRemoverEnd can close it.
     */
    MedalOperatePopupWindow pop;

    MedalListAdapter.IMyViewHolderClicks itemClicks = new MedalListAdapter.IMyViewHolderClicks() {
        @Override
        public void onButtonClick(final int position) {
            pop = new MedalOperatePopupWindow(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is stored because the delete result arrives later, through
                    // onRemoverSuc.
                    mDelPostion = position;
                    if (mLoadingDialog != null) {
                        mLoadingDialog.show();
                    }
                    mPresenter.deleteMedal("eas",
                            "YOUR_APP_SECRET",
                            mApp.getUserBean().getToken(),
                            mAdapter.getItem(mDelPostion).getMedalscore_id(),
                            mApp.getUserBean().getUserid());
                }
            });

            // Shown at the bottom centre, anchored on the activity's lyt_main view.
            pop.showAtLocation((View) getActivity().findViewById(R.id.lyt_main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void onItemClick(int position) {
            MedalListResponse bean = mAdapter.getItem(position);
            // A row with no item or no record id opens nothing.
            if (bean == null || bean.getMedalscore_id() == null)
                return;
            MedalDertailActivity.startActivity(getActivity(), bean.getMedalscore_id());
        }
    };

    /**
     * Because it is sticky, a publish that happened before registration still causes a reload once
     * the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshPublishMedalSucEvent event) {
        refData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
