/*
 * Sends either a change that needs the token, username and old password, or a reset that needs
 * phone and identifyCode but no token, and passes each reply to the same view callbacks. Both use
 * a plain rx Subscriber, whose contract delivers either onCompleted or onError but never both, so
 * each error path calls onFinish itself.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.view.IchangePwdView;

import rx.Subscriber;

public class ChangePwdPresenter extends BasePresenter<IchangePwdView> {
    public ChangePwdPresenter(IchangePwdView view) {
        super(view);
    }

    public void changePwd(String appId, String appKey, String token, String username,String oldpwd, String newpwd){
        // Uses a plain rx Subscriber rather than SubscriberCallBack, so a refused reply reaches
        // onAddSuc too (the view reads its code) and only a failed request arrives in onError.
        addSubscription(mApiService.changePwd(appId, appKey,token,username, oldpwd, newpwd), new Subscriber<ResultResponse>() {
            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
                mView.onFinish();
            }

            @Override
            public void onNext(ResultResponse changePwdResponse) {
                mView.onAddSuc(changePwdResponse);
            }
        });
    }

    /**
     * Uses the same onAddSuc, onError and onFinish as changePwd, so the view cannot tell from the
     * callback which request replied.
     */
    public void resetPassword(String appId, String appKey,String phone, String identifyCode, String newpwd){
        addSubscription(mApiService.resetPassword(appId, appKey, phone,identifyCode, newpwd), new Subscriber<ResultResponse>() {
            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                // Without this call the view would get no finish on failure, since onCompleted
                // does not follow an error.
                mView.onError();
                mView.onFinish();
            }

            @Override
            public void onNext(ResultResponse changePwdResponse) {
                mView.onAddSuc(changePwdResponse);
            }
        });
    }
}
