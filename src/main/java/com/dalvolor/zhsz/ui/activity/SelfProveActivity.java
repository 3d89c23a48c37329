/*
 * Lets a teacher grade one student's self-proof. initView reads the record id and student id from
 * the extras that startActivity wrote. Onclick checks the comment, derives the score from the
 * checked radio button, opens the loading dialog and hands everything to the presenter. The
 * presenter answers through onAddSuc, which posts SelfProveSucEvent and then closes this screen,
 * or through onError and onFinish, which close the dialog.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.event.SelfProveSucEvent;
import com.dalvolor.zhsz.mvp.presenter.EvaluateStudentSelfProvePresenter;
import com.dalvolor.zhsz.mvp.view.IevaluateStudentSelfProveView;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.LoadingDialog;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价自我证明: a comment and a score 1 to 5 for one student's self-proof.
 */
public class SelfProveActivity extends BaseActivity<EvaluateStudentSelfProvePresenter> implements IevaluateStudentSelfProveView {
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.et_comment)
    EditText mEtComment;
    @Bind(R.id.rg_score)
    RadioGroup mRgScore;

    /**
     * Both come from the intent extras and stay null if there were none; they go into the request
     * as they are.
     */
    private String mSelfProveId;
    private String mStudentId;
    public LoadingDialog mLoadingDialog;

    @Override
    protected EvaluateStudentSelfProvePresenter createPresenter() {
        return new EvaluateStudentSelfProvePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_self_prove;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this, "");
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSelfProveId = bundle.getString("id");
            mStudentId = bundle.getString("student_id");
        }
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

    @OnClick(R.id.btn_submit)
    public void Onclick(View v) {
        // Whitespace alone counts as empty, so no request is sent for it.
        String comment = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show(this, "请输入评价内容");
            return;
        }
        // The buttons are the group's children in order, so the first is score 1.
        int score = mRgScore.indexOfChild(mRgScore.findViewById(mRgScore.getCheckedRadioButtonId())) + 1;
        // With no button checked, the lookup finds no child, indexOfChild gives -1 and the score
        // is 0, which is raised to 1; with the third button checked, index 2 gives 3.
        if (score < 1) {
            score = 1;
        }
        if (mLoadingDialog != null)
            mLoadingDialog.show();
        // The score goes as a string, and the empty part map sends the evaluation without files.
        mPresenter.evaluateStudentSelfByTeacher("eas", "YOUR_APP_KEY", mApp.getUserBean().getToken(), comment,
                mApp.getUserBean().getUserid(), mSelfProveId, "" + score, mStudentId, new HashMap<String, RequestBody>());
    }

    /**
     * The notice list passes status and type too; this screen needs neither.
     */
    public static void startActivity(Activity fromActivity, String status, String id, int type, String studentId) {
        Intent intent = new Intent(fromActivity, SelfProveActivity.class);
        Bundle bundle = new Bundle();
        // These keys are the ones initView reads.
        bundle.putString("id", id);
        bundle.putString("student_id", studentId);
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onAddSuc() {
        ToastUtil.show(this, "评价成功");
        // Posted before finish so subscribers learn of the new evaluation.
        EventBus.getDefault().post(new SelfProveSucEvent());
        finish();
    }

    @Override
    public void onError() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }
}
