/*
 * Sends two requests: getCodePhone asks the service for a code for a phone number, and
 * changeBindingPhone submits that phone together with identifyCode. Each reply goes to its own
 * view callback, and both methods call onFinish on completion.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.module.SmsResponse;
import com.dalvolor.zhsz.mvp.view.IbindPhoneView;

public class BindPhonePresenter extends BasePresenter<IbindPhoneView> {
    public BindPhonePresenter(IbindPhoneView view) {
        super(view);
    }

    public void getCodePhone(String appId, String appKey, String token, String userid, String phone){
        addSubscription(mApiService.getCodePhone(appId, appKey, token, userid, phone), new SubscriberCallBack<SmsResponse>() {

            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(SmsResponse response) {
                // The whole SmsResponse goes to the view, so it can read the returned code field.
                mView.onGetCodeSuc(response);
            }

            @Override
            protected void onError() {
                // On this path only onGetCodeError is called; onFinish is not.
                mView.onGetCodeError();
            }
        });
    }

    public void changeBindingPhone(String appId, String appKey, String token, String userid,String phone, String identifyCode){
        addSubscription(mApiService.changeBindingPhone(appId, appKey, token, userid, phone, identifyCode), new SubscriberCallBack<ResultResponse>() {

            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(ResultResponse response) {
                mView.onBindSuc(response);
            }

            @Override
            protected void onError() {
                mView.onError();
                // onFinish is called here as well, so the view's finish step also runs on failure.
                mView.onFinish();

            }
        });
    }
}
