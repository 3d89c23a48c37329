/*
 * Fetches a teacher's common medals for one class and medal type and reports them to an
 * IteacherCommonMedalView. The request and its callback are registered through addSubscription. A
 * successful list goes to onGetSuc, and completion goes to onFinish.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.TeacherCommonMedalResponse;
import com.dalvolor.zhsz.mvp.view.IteacherCommonMedalView;

import java.util.List;

public class TeacherCommonMedalPresenter extends BasePresenter<IteacherCommonMedalView> {
    public TeacherCommonMedalPresenter(IteacherCommonMedalView view) {
        super(view);
    }

    public void getTeacherCommonMedal(String appId,String appKey,String token,
                                      String teacherId,String classId,String medalType ){
        addSubscription(mApiService.getTeacherCommonMedal(appId, appKey, token, teacherId, classId, medalType), new SubscriberCallBack<List<TeacherCommonMedalResponse>>() {

            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(List<TeacherCommonMedalResponse> response) {
                mView.onGetSuc(response);
            }

            @Override
            protected void onError() {
                // This error path calls onError and then onFinish, so the view's end-of-request
                // handling runs here as well as in onCompleted.
                mView.onError();
                mView.onFinish();
            }
        });
    }
}
