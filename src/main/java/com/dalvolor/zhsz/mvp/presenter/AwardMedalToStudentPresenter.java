/*
 * Passes its arguments and the file parts in file_params to mApiService.awardMedalToStudent in one
 * request and reports the outcome to the view. A successful reply triggers onAddSuc, the error
 * hook triggers onError then onFinish, and completion triggers onFinish.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.view.IawardMedalToStudentView;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Description:授予学生证明Presenter
 */

public class AwardMedalToStudentPresenter extends BasePresenter<IawardMedalToStudentView> {

    public AwardMedalToStudentPresenter(IawardMedalToStudentView view) {
        super(view);
    }

    /**
     * students is passed on as a single string, so any list of students must already be joined
     * into it by the caller.
     */
    public void awardMedalToStudent(String appid, String appkey, String token, String teacherId, String medalId, String students, String classId, String score, String description, String source, Map<String, RequestBody> file_params) {
        addSubscription(mApiService.awardMedalToStudent(appid, appkey, token, teacherId, medalId, students, classId, score, description, source, file_params), new SubscriberCallBack<ResultResponse>() {
            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(ResultResponse response) {
                mView.onAddSuc();
            }

            @Override
            protected void onError() {
                mView.onError();
                mView.onFinish();
            }
        });
    }
}
