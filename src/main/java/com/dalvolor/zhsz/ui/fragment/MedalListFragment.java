/*
 * Teacher's medal tab: shows the commonly used medals of one type, praise or criticism, for the
 * user's current class, followed by an "add" tile that opens the full medal list. Each type keeps
 * its own cached list. The buttons switch medalType and the adapter, fetching only when the chosen
 * list holds nothing but that tile. Fetches go through TeacherCommonMedalPresenter and land in
 * onGetSuc, which refills the list of whichever type is selected when the response arrives.
 * Tapping a medal marks it and opens publishing for that type; a class change or an
 * AddMedalSucEvent triggers a reload.
 */
package com.dalvolor.zhsz.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.MedalAdapter;
import com.dalvolor.zhsz.event.AddMedalSucEvent;
import com.dalvolor.zhsz.mvp.module.TeacherCommonMedalResponse;
import com.dalvolor.zhsz.mvp.presenter.TeacherCommonMedalPresenter;
import com.dalvolor.zhsz.mvp.view.IteacherCommonMedalView;
import com.dalvolor.zhsz.ui.activity.AllMedalListActivity;
import com.dalvolor.zhsz.ui.activity.MainActivity;
import com.dalvolor.zhsz.ui.activity.PublishiMedalActivity;
import com.dalvolor.zhsz.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 奖章列表页
 */
public class MedalListFragment extends BaseFragment<TeacherCommonMedalPresenter> implements IteacherCommonMedalView {
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.rv_medal_list)
    PowerfulRecyclerView mRvMedalList;
    /**
     * Replaced with a new adapter whenever the shown list changes, so it wraps the list of the
     * current medalType.
     */
    protected MedalAdapter mAdapter;
    private MainActivity mMainActivity;
    /**
     * Once filled by onGetSuc, each list ends with the "add" entry. The item click reads these
     * lists by position, so they must match what the shown adapter displays.
     */
    private ArrayList<TeacherCommonMedalResponse> mPraiseList = new ArrayList<>();
    private ArrayList<TeacherCommonMedalResponse> mCriticismList = new ArrayList<>();
    /**
     * The type is sent in requests as a string; for example, PRAISE_TYPE becomes "1".
     */
    private final static int CRITICISM_TYPE = 0;
    private final static int PRAISE_TYPE = 1;
    /**
     * Starts as PRAISE_TYPE, matching the praise list that initData attaches first.
     */
    private int medalType = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires MainActivity as host; the title-bar callbacks below rely on it.
        mMainActivity = (MainActivity) getActivity();
        initTitleBar();
        return view;
    }

    public void initTitleBar() {
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (mApp.getUserBean().getClassname() != null) {
            mTitleBar.getRightTv().setText(mApp.getUserBean().getClassname());
        }
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                mMainActivity.scanCode();
            }

            @Override
            public void OnRightTvClick() {
                super.OnRightTvClick();
                mMainActivity.chooseClass();
            }
        });
    }

    @Override
    protected View initContentLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_medal, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus(this);
    }

    @Override
    protected int provideContentViewId() {
        return 0;
    }

    @Override
    protected TeacherCommonMedalPresenter createPresenter() {
        return new TeacherCommonMedalPresenter(this);
    }

    @Override
    public void initData() {
        // The first adapter wraps the still-empty praise list, which fills in after the first
        // fetch.
        mAdapter = new MedalAdapter(mActivity, mPraiseList);
        mRvMedalList.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void refClass() {
        // Comparing the shown title with the current class name makes a call without a real change
        // do nothing. For example, title "Class 1" with class "Class 2" updates the title and
        // reloads.
        if (mApp.getUserBean().getClassname() != null && !mTitleBar.getRightTv().getText().equals(mApp.getUserBean().getClassname())) {
            mTitleBar.getRightTv().setText(mApp.getUserBean().getClassname());
            // The other type's cached list belonged to the old class; the shown one is reloaded.
            (medalType == PRAISE_TYPE ? mCriticismList : mPraiseList).clear();
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // Without a class id or a user id no request is sent, and the dialog is not shown.
        if (mApp.getUserBean().getClassid() != null && mApp.getUserBean().getUserid() != null) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            // The selected type goes out as a string, e.g. "0" for criticism; the result arrives
            // in onGetSuc.
            mPresenter.getTeacherCommonMedal("YOUR_APP_ID", "YOUR_APP_SECRET", mApp.getUserBean().getToken(), mApp.getUserBean().getUserid(), mApp.getUserBean().getClassid(), "" + medalType);
        }
    }

    @Override
    public void initView(View rootView) {

        // Positions index into the list of the current medalType, which is the list the shown
        // adapter wraps.
        mRvMedalList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherCommonMedalResponse data = null;
                if (medalType == PRAISE_TYPE) {
                    data = mPraiseList.get(position);
                } else if (medalType == CRITICISM_TYPE) {
                    data = mCriticismList.get(position);
                }
                // The trailing tile is recognized by its "add" type rather than by position; real
                // medals go on to publishing.
                if (data.getType() != null && data.getType().equals("add")) {
                    //跳到全部的奖章列表
                    AllMedalListActivity.startActivity(mActivity, "" + medalType);
                } else {
                    // The checked position is set before notifyDataSetChanged so the redraw marks
                    // the tapped medal.
                    mAdapter.setCheckPostion(position);
                    mAdapter.notifyDataSetChanged();
                    //发布这个小奖章
                    PublishiMedalActivity.startActivity(mActivity, medalType, data);
                }
            }

            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @OnClick({R.id.btn_praise, R.id.btn_criticism})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_praise:
                medalType = PRAISE_TYPE;
                // The type's own list shows at once, so a tap never looks up the other type's
                // list. A size under 2 means at most the trailing "add" tile, so nothing is cached
                // yet and it fetches. Otherwise the cached list is shown without a request.
                mAdapter = new MedalAdapter(mActivity, mPraiseList);
                mRvMedalList.setAdapter(mAdapter);
                if (mPraiseList.size() < 2) {
                    //重新加载一下
                    loadData();
                }
                break;
            case R.id.btn_criticism:
                medalType = CRITICISM_TYPE;
                mAdapter = new MedalAdapter(mActivity, mCriticismList);
                mRvMedalList.setAdapter(mAdapter);
                if (mCriticismList.size() < 2) {
                    //重新加载一下
                    loadData();
                }
                break;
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

    }

    @Override
    public void onGetSuc(List<TeacherCommonMedalResponse> response) {
        // The tile carries only the type "add" and is appended after the server entries, so it is
        // last. For example, 3 medals give a list of 4 with the tile at index 3.
        TeacherCommonMedalResponse addData = new TeacherCommonMedalResponse();
        addData.setType("add");
        if (medalType == PRAISE_TYPE) {
            mAdapter = null;
            // Clearing and refilling the same list object keeps the cached list field pointing at
            // current data; a fresh adapter then wraps it.
            mPraiseList.clear();
            mPraiseList.addAll(response);
            mPraiseList.add(addData);
            mAdapter = new MedalAdapter(mActivity, mPraiseList);
        } else if (medalType == CRITICISM_TYPE) {
            mAdapter = null;
            mCriticismList.clear();
            mCriticismList.addAll(response);
            mCriticismList.add(addData);
            mAdapter = new MedalAdapter(mActivity, mCriticismList);
        }
        // Attaching the new adapter redraws the list from the refilled data.
        mRvMedalList.setAdapter(mAdapter);

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AddMedalSucEvent event) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in onCreate.
        unregisterEventBus(this);
    }
}
