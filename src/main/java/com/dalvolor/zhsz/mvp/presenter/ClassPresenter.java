/*
 * Fetches the classes for a teacher id and sends infoStrs to receiveQrCode, passing each reply to
 * the view. getClassInfoByTeacherId overrides onError(Throwable) and onFailure only to call the
 * base class, so the base SubscriberCallBack handling of those paths is kept; its own error hook
 * reports onError and then onFinish.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.ClassInfoResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.view.IgetClassListView;

import java.util.List;

public class ClassPresenter extends BasePresenter<IgetClassListView> {
    public ClassPresenter(IgetClassListView view) {
        super(view);
    }

    public void getClassInfoByTeacherId(String appId, String appKey, String token, String teacherId) {
        addSubscription(mApiService.getClassInfoByTeacherId(appId, appKey, token, teacherId), new SubscriberCallBack<List<ClassInfoResponse>>() {

            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                // Only delegates to super, so the behaviour on this path is the base class's.
                super.onError(e);
            }

            @Override
            protected void onSuccess(List<ClassInfoResponse> response) {
                mView.onGetClassSuc(response);
            }


            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
            }

            @Override
            protected void onError() {
                mView.onError();
                mView.onFinish();

            }
        });

    }

    /**
     * infoStrs goes to the service as given; this method does not parse or check it.
     */
    public void receiveQrCode(String appId, String appKey, String token, String userid, String infoStrs) {
        addSubscription(mApiService.receiveQrCode(appId, appKey, token, userid, infoStrs), new SubscriberCallBack<ResultResponse>() {

            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(ResultResponse response) {
                mView.onScanCodeSuc(response);

            }


            @Override
            protected void onError() {
                // Reports onError but, unlike the class-list request, never calls onFinish.
                mView.onError();
            }
        });
    }

}
