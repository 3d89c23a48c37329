/*
 * Shows the medal library as up to five titled horizontal lists, lets the user pick one medal and
 * submits it. onCreate asks the presenter for the medal groups of the type passed in the intent,
 * and onGetSuc pairs each returned group with a title and a list by index and gives that list an
 * adapter. A click on a list runs onMdealCheck, which restyles every item and records the picked
 * medal. The title bar's right button sends that medal, and onAddMedalToCommonSuc closes the
 * screen and posts an event; the loading dialog is shown before each request and dismissed in
 * onFinish or on success.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.ChooseMedalAdapter;
import com.dalvolor.zhsz.event.AddMedalSucEvent;
import com.dalvolor.zhsz.mvp.module.MedalLibResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.presenter.MedalLibPresenter;
import com.dalvolor.zhsz.mvp.view.ImedalLibView;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.ListViewLinearLayoutHorizontal;
import com.dalvolor.zhsz.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllMedalListActivity extends BaseActivity<MedalLibPresenter> implements ImedalLibView {
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.tv_title1)
    TextView mTvTitle1;
    @Bind(R.id.tv_title2)
    TextView mTvTitle2;
    @Bind(R.id.tv_title3)
    TextView mTvTitle3;
    @Bind(R.id.tv_title4)
    TextView mTvTitle4;
    @Bind(R.id.tv_title5)
    TextView mTvTitle5;

    @Bind(R.id.listview_pd)
    ListViewLinearLayoutHorizontal mListViewPd;
    @Bind(R.id.listview_xy)
    ListViewLinearLayoutHorizontal mListViewXy;
    @Bind(R.id.listview_sx)
    ListViewLinearLayoutHorizontal mListViewSx;
    @Bind(R.id.listview_xq)
    ListViewLinearLayoutHorizontal mListViewXq;
    @Bind(R.id.listview_sj)
    ListViewLinearLayoutHorizontal mListViewSj;
    /**
     * Lists, titles, groups and adapters are parallel by index: slot i of each refers to the same
     * medal group, and onMdealCheck relies on mAdapter.get(i) belonging to mListView.get(i).
     */
    private ArrayList<ListViewLinearLayoutHorizontal> mListView = new ArrayList<>();
    private ArrayList<TextView> mTitleArray = new ArrayList<>();

    private ArrayList<ArrayList<MedalLibResponse.MedalBean>> mGroupMedalLists = new ArrayList<>();
    private ArrayList<ChooseMedalAdapter> mAdapter =new ArrayList<>();
    /**
     * Medal currently picked; it stays null until a click finds a matching item, and the submit
     * button sends nothing while it or its id is null.
     */
    private MedalLibResponse.MedalBean mCheckMedalData;

    @Override
    protected MedalLibPresenter createPresenter() {
        return new MedalLibPresenter(this);
    }
    public LoadingDialog mLoadingDialog;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_all_medal_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built before initListData so the first request can show it.
        mLoadingDialog = new LoadingDialog(this, "");
        initListData();
    }

    @Override
    public void initView() {
        super.initView();
        mListView.add(mListViewPd);
        mListView.add(mListViewXy);
        mListView.add(mListViewSx);
        mListView.add(mListViewXq);
        mListView.add(mListViewSj);

        mTitleArray.add(mTvTitle1);
        mTitleArray.add(mTvTitle2);
        mTitleArray.add(mTvTitle3);
        mTitleArray.add(mTvTitle4);
        mTitleArray.add(mTvTitle5);
        initTitleBar();
    }

    public void initTitleBar() {
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                onBackPressed();
            }

            @Override
            public void OnRightTvClick() {
                super.OnRightTvClick();

                if (mCheckMedalData != null && mCheckMedalData.getId() != null) {
                    if (mLoadingDialog != null)
                        mLoadingDialog.show();
                    mPresenter.addModelToMedal("eas", "YOUR_APP_KEY", mApp.getUserBean().getToken(), mApp.getUserBean().getUserid(), mCheckMedalData.getId());
                } else {
                    ToastUtil.show(AllMedalListActivity.this, "请选择勋章");
                }
            }
        });
    }

    public void initListData() {
        // Default used only when the intent carries no extras at all; if extras exist without a
        // medalType key, getString returns null and that null is sent as the type.
        String mMedalType = "1";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMedalType = bundle.getString("medalType");
        }
        if (mLoadingDialog != null)
            mLoadingDialog.show();
        mPresenter.getMedalModelByType("eas", "YOUR_APP_KEY", mApp.getUserBean().getToken(), mApp.getUserBean().getUserid(), mApp.getUserBean().getClassid(), mMedalType);
    }

    @OnClick({R.id.listview_pd, R.id.listview_xy, R.id.listview_sx, R.id.listview_xq, R.id.listview_sj})
    public void onMdealClick(View v) {
        // The three views are looked up under the clicked list, so each findViewById returns the
        // first matching descendant in that list.
        TextView tvName = v.findViewById(R.id.item_name);
        RelativeLayout rlImage = v.findViewById(R.id.rl_image);
        ImageView itemCheckIcon = v.findViewById(R.id.item_check_icon);
        onMdealCheck(tvName, rlImage, itemCheckIcon);
    }

    public void onMdealCheck(TextView tv, RelativeLayout rlImage, ImageView itemCheckIcon) {
        // Every item of every list is first reset to the unpicked look (default text colour,
        // hidden icon, white frame), then any item whose name equals the clicked name gets the
        // picked look. If two items share that name, both are highlighted and the later one, by
        // list and then position, ends up in mCheckMedalData.
        for (int i = 0; i < mListView.size(); i++) {
            ListViewLinearLayoutHorizontal lyt = mListView.get(i);
            for (int j = 0; j < lyt.getChildCount(); j++) {
                TextView tmpTv = lyt.getChildAt(j).findViewById(R.id.item_name);
                RelativeLayout tmpRlImage = lyt.getChildAt(j).findViewById(R.id.rl_image);
                tmpTv.setTextColor(getResources().getColor(R.color.text_color));
                lyt.getChildAt(j).findViewById(R.id.item_check_icon).setVisibility(View.INVISIBLE);
                tmpRlImage.setBackgroundResource(R.color.white);
                if (tmpTv.getText().equals(tv.getText().toString())) {
                    // Item j of list i comes from adapter i at position j, which holds because
                    // onGetSuc gives list i the adapter built on group i.
                    mCheckMedalData = (MedalLibResponse.MedalBean) mAdapter.get(i).getItem(j);
                    tmpTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    rlImage.setSelected(true);
                    itemCheckIcon.setVisibility(View.VISIBLE);
                    tmpRlImage.setBackgroundResource(R.drawable.medal_select_bg);
                }
            }
        }
    }

    public static void startActivity(Activity fromActivity, String medalType) {
        Intent intent = new Intent(fromActivity, AllMedalListActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one read in initListData.
        bundle.putString("medalType", medalType);
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }


    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onGetSuc(List<MedalLibResponse> response) {
        // The loop stops at the shorter of the response and the five lists: with seven groups only
        // the first five show, and with three groups lists four and five get no adapter and their
        // titles keep their current text.
        for (int i = 0; i < response.size() && i < mListView.size(); i++) {
            mGroupMedalLists.add(response.get(i).getData());
            if (i < mTitleArray.size()) {
                mTitleArray.get(i).setText(response.get(i).getVeidoo_name());
            }
            mAdapter.add(new ChooseMedalAdapter(AllMedalListActivity.this, mGroupMedalLists.get(i)));
            mListView.get(i).setAdapter(mAdapter.get(i));
        }
    }


    @Override
    public void onAddMedalToCommonSuc(ResultResponse response) {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        ToastUtil.show(AllMedalListActivity.this, "添加成功");
        // finish does not end this method, so the event is still posted and subscribers elsewhere
        // learn that a medal was added.
        finish();
        EventBus.getDefault().post(new AddMedalSucEvent());
    }
}
