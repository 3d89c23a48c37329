/*
 * Lets the user pick several students from the current user's class and returns their ids and
 * names. initView builds a StudentsAdapter over mDatas, wraps it in a header adapter, and hangs a
 * suspended-header decoration and an index bar off the same list. onCreate then restores the
 * earlier selection from the intent and asks StudentPresenter for the class's students.
 * onGetStudentSuc turns the reply into StudentBean rows and pushes them to the adapter, index bar
 * and decoration, while the title bar's right text hands back the selection.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.dalvolor.zhsz.adapter.StudentsAdapter;
import com.dalvolor.zhsz.adapter.ViewHolder;
import com.dalvolor.zhsz.bean.StudentBean;
import com.dalvolor.zhsz.mvp.module.StudentInfoResponse;
import com.dalvolor.zhsz.mvp.presenter.StudentPresenter;
import com.dalvolor.zhsz.mvp.view.IgetStudentListView;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.DividerItemDecoration;
import com.dalvolor.zhsz.view.LoadingDialog;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseStudentActivity extends BaseActivity<StudentPresenter> implements IgetStudentListView {

    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.rv)
    PowerfulRecyclerView mRv;

    @Bind(R.id.indexBar)
    IndexBar mIndexBar;
    @Bind(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private StudentsAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * Shared by the adapter, the suspension decoration and the index bar, and refilled in place by
     * onGetStudentSuc.
     */
    private List<StudentBean> mDatas = new ArrayList<>();
    /**
     * Created only when initListData sends a request, which is the only path that reaches
     * onGetStudentSuc clearing it.
     */
    private List<StudentInfoResponse> mDataList;
    public LoadingDialog mLoadingDialog;
    private ArrayList<String> mIds = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This block reaches mAdapter, which only initView creates, so initView must already have
        // run inside super.onCreate or this throws. The names are applied only when the id list is
        // non-empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIds = bundle.getStringArrayList("ids");
            mNames = bundle.getStringArrayList("names");
            if (mIds != null && mIds.size() > 0) {
                mAdapter.setmCheckChild(mIds);
            }
            if (mIds != null && mIds.size() > 0) {
                mAdapter.setmCheckNames(mNames);
            }
            mAdapter.notifyDataSetChanged();
        }
        mLoadingDialog = new LoadingDialog(this, "");
        initListData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        mAdapter = new StudentsAdapter(this, mDatas);
        // The header adapter is what the list actually shows, so later refreshes notify it rather
        // than mAdapter; each header item is bound by casting its object to a String for tv_name.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.tv_name, (String) o);
            }

        };
        mRv.setAdapter(mHeaderAdapter);
        // Given the header count so the suspended letter headers line up with data rows and not
        // with header items.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        mRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The cast requires the list's layout manager to be a LinearLayoutManager, which the index
        // bar uses to scroll the list.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//指示器TextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager((LinearLayoutManager) mRv.getLayoutManager());

    }

    public void initTitleBar() {
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {

            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                onBackPressed();
            }

            // Returns the adapter's current selection under the same ids and names keys the caller
            // passed in, so the result can be fed straight back into the next startActivity call.
            @Override
            public void OnRightTvClick() {
                super.OnRightTvClick();
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("ids", mAdapter.getmCheckChild());
                bundle.putStringArrayList("names", mAdapter.getmNames());
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected StudentPresenter createPresenter() {
        return new StudentPresenter(this);
    }

    public void initListData() {
        // Without a class id on the stored user, no request is made, the list stays empty and only
        // a toast asks the user to choose a class first.
        if (mApp.getUserBean().getClassid() != null) {
            mDataList = new ArrayList<>();
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            mPresenter.getStudentsByOldClassId("YOUR_APP_ID", "YOUR_APP_SECRET", mApp.getUserBean().getToken(),mApp.getUserBean().getClassid());
        } else {
            ToastUtil.show(this, "请先选择班级，再来选择学生吧!");
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choose_student;
    }

    public static void startActivity(Activity fromActivity, ArrayList<String> ids, ArrayList<String> names, int request_code) {
        Intent intent = new Intent(fromActivity, ChooseStudentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ids", ids);
        bundle.putStringArrayList("names", names);
        intent.putExtras(bundle);
        fromActivity.startActivityForResult(intent, request_code);
    }


    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onGetStudentSuc(List<StudentInfoResponse> response) {
        mDataList.clear();
        mDataList.addAll(response);
        mDatas.clear();
        // mDatas is emptied at once but refilled only when this task runs on a later pass of the
        // main thread; the zero delay posts the task rather than running it inline.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Copies each response entry's name, id and image value into a new StudentBean; an
                // empty response leaves mDatas empty.
                for (int i = 0; i < mDataList.size(); i++) {
                    StudentBean student = new StudentBean();
                    student.setName(mDataList.get(i).getStudent_name());
                    student.setId(mDataList.get(i).getId());
                    student.setUser_avatar(mDataList.get(i).getImgurl());
                    mDatas.add(student);
                }
                mIndexBar.setmSourceDatas(mDatas)//设置数据
                        .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())//设置HeaderView 数量
                         .invalidate();
                mAdapter.setDatas(mDatas);
                mHeaderAdapter.notifyDataSetChanged();
                mDecoration.setmDatas(mDatas);
            }
        }, 0);

    }

}
