/*
 * Shows the teacher's classes in a list and returns the one tapped to the screen that opened it. A
 * caller starts it through startActivity with the currently chosen class id and a request code.
 * onCreate then builds the adapter around mList with that id marked, shows the loading dialog and
 * asks ClassPresenter for the classes. The presenter answers through onGetClassSuc, which fills
 * the shared list, and onFinish, which hides the dialog. A tap puts class_id and class_name into
 * the result intent with RESULT_OK and closes the screen.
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
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.ClassListAdapter;
import com.dalvolor.zhsz.mvp.module.ClassInfoResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.presenter.ClassPresenter;
import com.dalvolor.zhsz.mvp.view.IgetClassListView;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassActity extends BaseActivity<ClassPresenter> implements IgetClassListView{
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.rv_class)
    PowerfulRecyclerView mRvClass;
    public LoadingDialog mLoadingDialog;
    /**
     * Class id passed in by the caller, handed to the adapter as the preselected class; it stays
     * null when the intent has no extras or no class_id.
     */
    private String mCheckClassId;
    protected ClassListAdapter mAdapter;
    private ArrayList<ClassInfoResponse> mList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this, "");
        initListData();
    }
    @Override
    protected ClassPresenter createPresenter() {
        return new ClassPresenter(this);
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choose_class;
    }



    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        mRvClass.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setmClassId(mAdapter.getItem(position).getClass_id());
                mAdapter.notifyDataSetChanged();
                // The result uses the same class_id key the caller passed in, plus the class
                // nickname under class_name.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("class_id",mAdapter.getItem(position).getClass_id());
                bundle.putString("class_name",mAdapter.getItem(position).getClass_nickname());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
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
    /**
     * Uses mRvClass, mPresenter and mApp, so all three must be set before onCreate calls this; the
     * token and user id come from the stored user bean.
     */
    public void initListData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            mCheckClassId = bundle.getString("class_id");
        }
        mAdapter = new ClassListAdapter(this, mList,mCheckClassId);
        mRvClass.setAdapter(mAdapter);
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        mPresenter.getClassInfoByTeacherId("YOUR_APP_ID","YOUR_APP_SECRET",mApp.getUserBean().getToken(),mApp.getUserBean().getUserid());
    }

    /**
     * The caller receives the reply in onActivityResult under this request code; class_id may be
     * null, which starts the list with nothing marked.
     */
    public static void startActivity(Activity fromActivity, String class_id, int request_code) {
        Intent intent = new Intent(fromActivity, ChooseClassActity.class);
        Bundle bundle = new Bundle();
        bundle.putString("class_id", class_id);
        intent.putExtras(bundle);
        fromActivity.startActivityForResult(intent, request_code);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onScanCodeSuc(ResultResponse response) {

    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onGetClassSuc(List<ClassInfoResponse> response) {
        // Appends rather than replaces, so a second response adds its classes after the first.
        // mList is the list given to the adapter, which is why notifying the adapter is enough to
        // show the rows.
        mList.addAll(response);
        mAdapter.notifyDataSetChanged();
    }
}
