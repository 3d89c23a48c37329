/*
 * Lets the user bind or change the phone number on the cached user. Sending a code validates the
 * typed number, asks the presenter for an SMS code and starts a countdown on the send button;
 * onGetCodeSuc keeps the returned code and enables confirm. Confirm compares the typed code with
 * that kept code, checks the number again and asks the presenter to change the binding. onBindSuc
 * then writes the number back to the cached user, and every request shows the loading dialog,
 * which onFinish or onError dismisses.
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
import android.widget.LinearLayout;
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

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements IbindPhoneView {
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @Bind(R.id.et_sms_code)
    EditText mEtSms;
    @Bind(R.id.tv_send_message)
    TextView mTvSendMsg;
    @Bind(R.id.lyt_bind_info)
    LinearLayout mLytBindInfo;
    @Bind(R.id.lyt_change)
    LinearLayout mLytChange;
    @Bind(R.id.tv_change)
    TextView mTvChange;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;

    private MyCountDownTimer myCountDownTimer;
    /**
     * Code received in onGetCodeSuc; confirm compares the typed code against it, so a code has to
     * arrive before confirm is used.
     */
    private String mIdentifyCode;
    /**
     * Number captured at confirm time and reused in onBindSuc to update the user and the masked
     * display.
     */
    private String mPhoneNumber;
    public LoadingDialog mLoadingDialog;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_phone;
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
        // Sixty seconds in one-second ticks, driven on mTvSendMsg; it is started only after a code
        // request passes validation.
        myCountDownTimer = new MyCountDownTimer(1000 * 60, 1000, mTvSendMsg);
        // A stored number counts as bound only when it is non-null, non-empty and exactly 11
        // characters; then the masked number is shown and the change panel is hidden, otherwise
        // the change panel is shown.
        if (mApp.getUserBean().getPhone() != null && !mApp.getUserBean().getPhone().equals("") && mApp.getUserBean().getPhone().length() == 11) {
            mLytBindInfo.setVisibility(View.VISIBLE);
            mTvPhone.setText(AppTools.getHidePhone(mApp.getUserBean().getPhone()));

            mLytChange.setVisibility(View.GONE);
        } else {
            mLytChange.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.tv_send_message, R.id.tv_confirm, R.id.tv_change})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_change:
                mLytChange.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_send_message:
                // The trimmed number is checked for emptiness and then for format before any
                // request, so an invalid entry never starts the countdown.
                String phone = mEtPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(BindPhoneActivity.this, "手机号不能为空");
                    return;
                }
                if (!AppTools.isMobileNO(phone)) {
                    ToastUtil.show(BindPhoneActivity.this, "请输入有效的手机号码！");
                    return;
                }
                if (mLoadingDialog != null)
                    mLoadingDialog.show();
                mPresenter.getCodePhone("eas", "YOUR_APP_KEY", mApp.getUserBean().getToken(), mApp.getUserBean().getUserid(), phone);
                // The countdown starts as soon as the request is sent, without waiting for
                // onGetCodeSuc or onGetCodeError.
                myCountDownTimer.start();
                break;
            case R.id.tv_confirm:
                // Saved before validation so onBindSuc can reuse it; a rejected attempt still
                // overwrites it.
                mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
                String smsCode = mEtSms.getText().toString().trim();
                // Codes shorter than 3 characters are turned away before the match check: for
                // example "12" gets the prompt toast, while "123" goes on to be compared.
                if (smsCode.length() < 3) {
                    ToastUtil.show(BindPhoneActivity.this, "请输入手机验证码！");
                    return;
                }
                if (!mIdentifyCode.equals(smsCode)) {
                    ToastUtil.show(BindPhoneActivity.this, "手机验证码不正确！");
                    return;
                }
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    ToastUtil.show(BindPhoneActivity.this, "手机号不能为空");
                    return;
                }
                if (!AppTools.isMobileNO(mPhoneNumber)) {
                    ToastUtil.show(BindPhoneActivity.this, "请输入有效的手机号码！");
                    return;
                }
                if (mLoadingDialog != null)
                    mLoadingDialog.show();
                mPresenter.changeBindingPhone("eas", "YOUR_APP_KEY", mApp.getUserBean().getToken(), mApp.getUserBean().getUserid(), mPhoneNumber, smsCode);
                break;
        }
    }

    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onError() {
        ToastUtil.show(BindPhoneActivity.this, "手机号绑定失败");
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onBindSuc(ResultResponse response) {
        // Only a response code of "200" changes anything; any other code leaves the screen and the
        // cached user as they were, with no message.
        if (response.getCode().equals("200")) {
            ToastUtil.show(BindPhoneActivity.this, "手机号绑定成功");
            mApp.getUserBean().setPhone(mPhoneNumber);
            // The changed bean is handed back to mApp so whatever setUserBean does with it sees
            // the new phone.
            mApp.setUserBean(mApp.getUserBean());
            mTvPhone.setText(AppTools.getHidePhone(mPhoneNumber));
            mLytChange.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetCodeSuc(SmsResponse response) {
        if (response != null && response.getCode() != null) {
            mIdentifyCode = response.getCode().trim();
            // Confirm is enabled only for a trimmed code longer than one character; a null
            // response or a shorter code leaves the button as it was.
            if (mIdentifyCode.length() > 1) {
                mTvConfirm.setEnabled(true);
            }
        }
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onGetCodeError() {
        // A failed code request disables confirm, so the code kept from an earlier request cannot
        // be submitted after a newer request fails.
        mTvConfirm.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown holds this screen's send button; it stops with the screen.
        myCountDownTimer.cancel();
    }
}
