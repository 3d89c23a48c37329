/*
 * Lets a user set a new password after verifying a phone number, and sends the request through
 * ChangePwdPresenter. The phone number and verification code arrive as the "phone" and "yzm"
 * extras written by startActivity and are read in initData. Confirming validates the two inputs,
 * shows the loading dialog and calls the presenter. The presenter's onError and onFinish callbacks
 * hide the dialog, while onAddSuc reports the outcome and returns to the login screen.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.presenter.ChangePwdPresenter;
import com.dalvolor.zhsz.mvp.view.IchangePwdView;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.LoadingDialog;

public class ResetPasswordActivity extends BaseActivity<ChangePwdPresenter> implements IchangePwdView {

    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    public LoadingDialog mLoadingDialog;

    /**
     * Both stay null when the activity is started without extras, and are then passed to the
     * presenter as null.
     */
    private String mPhoneNumer;
    private String mIdentifyCode;

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoadingDialog = new LoadingDialog(this, "");
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPhoneNumer = bundle.getString("phone");
            mIdentifyCode = bundle.getString("yzm");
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

    @OnClick(R.id.tv_confirm)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Both inputs are trimmed, so surrounding spaces neither count toward the length
                // nor break the match: "abc123" and " abc123 " compare equal here.
                String password = mEtPassword.getText().toString().trim();
                String confirmPassword = mEtConfirmPassword.getText().toString().trim();
                if (password.equals("")) {
                    ToastUtil.show(this, "请输入新密码");
                    break;
                }
                // Only a minimum length is checked: "abc12" (5 characters) is rejected and
                // "abc123" passes.
                if (password.length() < 6) {
                    ToastUtil.show(this, "密码格式有误,正确的密码为6-12位包含字母和小数");
                    break;
                }
                if (!password.equals(confirmPassword)) {
                    ToastUtil.show(this, "两次输入的密码不一致");
                    break;
                }
                // The null check keeps a click from failing if the dialog has not been created
                // yet.
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                mPresenter.resetPassword("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", mPhoneNumer, mIdentifyCode, password);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onAddSuc(ResultResponse response) {
        // Success needs a non-null response whose code is the string "200"; a null response shows
        // the failure text with an empty reason.
        if (response != null && response.getCode() != null && response.getCode().equals("200")) {
            ToastUtil.show(this, "密码重置成功");
        } else {
            ToastUtil.show(this, "密码重置失败:" + (response != null ? response.getMsg() : ""));
        }
        // The login screen opens and this screen finishes whether the reset succeeded or not.
        LoginActivity.startActivity();
        finish();
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The keys written here must match the ones read in initData.
     */
    public static void startActivity(Activity fromActivity,String phone,String yzm) {
        Intent intent = new Intent(fromActivity, ResetPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        bundle.putString("yzm",yzm);
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

}
