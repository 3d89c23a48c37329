/*
 * Lets a signed-in user change their password. The confirm click checks the three fields locally,
 * shows the loading dialog and hands the request to ChangePwdPresenter. The presenter reports back
 * through onError, onAddSuc and onFinish. A checkbox switches all three fields between masked and
 * visible text. After an accepted change, the stored user is cleared and the user is sent to
 * LoginActivity.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.presenter.ChangePwdPresenter;
import com.dalvolor.zhsz.mvp.view.IchangePwdView;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.LoadingDialog;

public class ModifyPasswardActivity extends BaseActivity<ChangePwdPresenter> implements IchangePwdView {


    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;

    @Bind(R.id.et_old_password)
    EditText mEtOldPassword;
    @Bind(R.id.et_new_passward)
    EditText mEtNewPassword;
    @Bind(R.id.et_confirm_password)
    EditText mEtConfirmPassword;


    /**
     * Created in onCreate, shown when a request starts, and dismissed by onError or onFinish.
     */
    public LoadingDialog mLoadingDialog;

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_modify_password;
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

    public void initTitleBar(){

        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                onBackPressed();
            }
        });
    }

    @OnCheckedChanged(R.id.cbx_record)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            //显示密码
            mEtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        }else{
            mEtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(value = {R.id.tv_confirm})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:

                // Each trimmed field must hold at least six characters. For example, an old
                // password typed as "  abc  " trims to length 3 and is rejected. The single |
                // operator evaluates all three checks.
                if (mEtOldPassword.getText().toString().trim().length()<6|
                        mEtNewPassword.getText().toString().trim().length()<6|
                        mEtConfirmPassword.getText().toString().trim().length()<6){
                    ToastUtil.show(ModifyPasswardActivity.this,"请将内容填写完整");
                }else {
                    // The match test compares the untrimmed texts, so "abcdef" and "abcdef " both
                    // pass the length check yet count as different.
                    if(!mEtNewPassword.getText().toString().equals(mEtConfirmPassword.getText().toString())){
                        ToastUtil.show(ModifyPasswardActivity.this,"两次输入的新密码不一致");
                    }else {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.show();
                        }
                        // Needs a signed-in user bean in mApp for the token and username; the old
                        // and new passwords are sent untrimmed.
                        mPresenter.changePwd("YOUR_APP_ID", "YOUR_APP_SECRET",mApp.getUserBean().getToken(),mApp.getUserBean().getUsername(),mEtOldPassword.getText().toString(),mEtNewPassword.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * The attached Bundle is empty, so this screen reads no extras.
     */
    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, ModifyPasswardActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onError() {
        ToastUtil.show(ModifyPasswardActivity.this,"密码修改失败");
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onAddSuc(ResultResponse response) {
        // A refused change (e.g. a wrong old password) keeps the user signed in.
        if (response == null || !"200".equals(response.getCode())) {
            // A null response still shows the failure toast, with an empty message after the
            // colon.
            ToastUtil.show(ModifyPasswardActivity.this, "密码修改失败:" + (response != null ? response.getMsg() : ""));
            return;
        }
        // Only a response whose code equals the string "200" reaches this point. The stored user
        // bean is cleared before exitApp runs and LoginActivity starts, and finish closes this
        // screen last.
        ToastUtil.show(ModifyPasswardActivity.this, "密码修改成功，请重新登录!");
        mApp.setUserBean(null);
        exitApp();
        LoginActivity.startActivity();
        finish();
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
