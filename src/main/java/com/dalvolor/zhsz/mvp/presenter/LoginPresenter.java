/*
 * Sends a username and password and passes the returned UserResponse to onLoginSuc. The error
 * handling is split: onError(Throwable) tells the view onError before the base class runs, while
 * the protected onError hook only calls onFinish.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.UserResponse;
import com.dalvolor.zhsz.mvp.view.IloginView;

public class LoginPresenter extends BasePresenter<IloginView>{

    public LoginPresenter(IloginView view) {
        super(view);
    }

    public void login(String appId, String appKey, String username, String pwd){
        addSubscription(mApiService.login(appId, appKey, username, pwd), new SubscriberCallBack<UserResponse>() {

            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
                // Runs after the view call, so the base class's own error handling still happens.
                super.onError(e);
            }

            @Override
            protected void onSuccess(UserResponse response) {
                mView.onLoginSuc(response);
            }

            @Override
            protected void onError() {
                mView.onFinish();
            }
        });
    }

}
