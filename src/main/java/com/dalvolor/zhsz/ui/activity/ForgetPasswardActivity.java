/*
 * Runs the first step of password recovery: send an SMS code to a phone number, check the code the
 * user types, then open ResetPasswordActivity. Both buttons go through Onclick. The send branch
 * validates the number, shows the loading dialog, calls BindPhonePresenter and starts a resend
 * countdown, and the presenter answers through onGetCodeSuc, onGetCodeError and onFinish. The next
 * branch compares the typed code with the one stored from the reply and passes the phone and code
 * on.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.module.SmsResponse;
import com.dalvolor.zhsz.mvp.presenter.BindPhonePresenter;
import com.dalvolor.zhsz.mvp.view.IbindPhoneView;
import com.dalvolor.zhsz.util.AppTools;
import com.dalvolor.zhsz.util.MyCountDownTimer;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.LoadingDialog;

public class ForgetPasswardActivity extends BaseActivity<BindPhonePresenter> implements IbindPhoneView {
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @Bind(R.id.et_sms_code)
    EditText mEtSmsCode;
    @Bind(R.id.tv_send_message)
    TextView mTvSendMsg;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    /**
     * The code from the last SMS reply, trimmed; it stays null until onGetCodeSuc receives a
     * non-null code.
     */
    private String mIdentifyCode;
    /**
     * The number the code was sent to; the next step checks and passes this value, not whatever
     * the field holds when next is tapped.
     */
    private String mPhoneNumer;
    private MyCountDownTimer myCountDownTimer;
    public LoadingDialog mLoadingDialog;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this, "");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_passward;
    }


    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        // Countdown of 60000 ms in 1000 ms steps tied to the send button; it is created here, so
        // initView must run before any send tap or onDestroy.
        myCountDownTimer = new MyCountDownTimer(60000L, 1000L, mTvSendMsg);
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

    @OnClick({R.id.tv_send_message, R.id.tv_next})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_message:

                mPhoneNumer = mEtPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNumer)) {
                    ToastUtil.show(this, "手机号不能为空");
                    return;
                }

                if (!AppTools.isMobileNO(mPhoneNumer)) {
                    ToastUtil.show(this, "请输入有效的手机号码！");
                 return;
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                mPresenter.getCodePhone("YOUR_APP_ID", "YOUR_APP_SECRET", "", "", mPhoneNumer);
                // The countdown starts as soon as the request is sent, not when the reply arrives,
                // so it runs even if sending fails.
                myCountDownTimer.start();
                break;
            case R.id.tv_next:
                String smsCode = mEtSmsCode.getText().toString().trim();
                // Fewer than three characters counts as no code. After that the text must match
                // mIdentifyCode exactly, which relies on a code reply having arrived.
                if (smsCode.length() < 3) {
                    ToastUtil.show(this, "请输入手机验证码！");
                    return;
                }
                if (!mIdentifyCode.equals(smsCode)) {
                    ToastUtil.show(this, "手机验证码不正确！");
                    return;
                }   if (TextUtils.isEmpty(mPhoneNumer)) {
                    ToastUtil.show(this, "手机号不能为空");
                    return;
                }

                if (!AppTools.isMobileNO(mPhoneNumer)) {
                    ToastUtil.show(this, "请输入有效的手机号码！");
                    return;
                }
                // Finishing here takes this screen off the back stack, so going back from the
                // reset screen does not return to it.
                ResetPasswordActivity.startActivity(this, mPhoneNumer, smsCode);
                finish();
                break;

        }
    }

    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, ForgetPasswardActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onBindSuc(ResultResponse response) {

    }

    @Override
    public void onGetCodeSuc(SmsResponse response) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (response != null && response.getCode() != null) {
            mIdentifyCode = response.getCode().trim();
            // Next is enabled only for a non-empty code, and onGetCodeError disables it again.
            if (mIdentifyCode.length()>0){
                mTvNext.setEnabled(true);
            }
        }
    }

    @Override
    public void onGetCodeError() {
        mTvNext.setEnabled(false);
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown holds this screen's send button; it stops with the screen.
        myCountDownTimer.cancel();
    }
}
