/*
 * Signs the teacher in. It checks that both fields are filled, shows a loading dialog and asks
 * LoginPresenter to log in. A returned user is saved in App, then the main screen opens and this
 * one finishes. A failure shows a message and hides the dialog. A static starter brings this
 * screen back from any context.
 */
package com.dalvolor.zhsz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.UserResponse;
import com.dalvolor.zhsz.mvp.presenter.LoginPresenter;
import com.dalvolor.zhsz.mvp.view.IloginView;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.LoadingDialog;

/**
 * 登录页, the launcher. A saved user goes straight on to the main screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements IloginView {
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_password)
    EditText mEtPassword;

    public LoadingDialog mLoadingDialog;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // By the time this returns, BaseActivity.onCreate has already set the layout and bound the
        // fields.
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this, "");
        // App restores the saved user in its own onCreate, so a returning teacher passes straight
        // on without using the form.
        if (mApp.getUserBean() != null) {
            MainActivity.startActivity(this);
            finish();
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_forget})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both values are trimmed, so input made only of spaces counts as empty.
                String username = mEtUsername.getText().toString().trim();
                String pwd = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(this, "请输入用户名和密码");
                    return;
                }
                if (mLoadingDialog != null)
                    mLoadingDialog.show();
                mPresenter.login("eas", "YOUR_APP_KEY", username, pwd);
                break;
            case R.id.tv_forget:
                //忘记密码
                ForgetPasswardActivity.startActivity(this);
                break;
        }
    }

    /**
     * Opens the sign-in screen from any screen or none: a new task, with the screens left behind
     * (a reset password leaves an old sign-in screen there) cleared.
     */
    public static void startActivity() {
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        // Started from the application context, which needs NEW_TASK; CLEAR_TASK takes effect only
        // together with it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void onLoginSuc(UserResponse userResponse) {
        // A success that carries no user still counts as a failed login.
        if (userResponse == null) {
            ToastUtil.show(this, "登录失败");
            return;
        }
        // Saved before MainActivity starts, so the next screen and later launches see the user.
        mApp.setUserBean(userResponse);
        MainActivity.startActivity(this);
        finish();
    }

    @Override
    public void onError() {
        // Only a failed request comes here; a refused login has shown the server's msg already.
        ToastUtil.show(this, "登录失败，请检查网络");
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }
}
