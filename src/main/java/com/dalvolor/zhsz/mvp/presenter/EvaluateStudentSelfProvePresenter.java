/*
 * Passes comment, score, ids and file parts to evaluateStudentSelfByTeacher in one request and
 * reports the result to the view. Success calls onAddSuc; the error hook calls onError and then
 * onFinish, and completion calls onFinish.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.view.IevaluateStudentSelfProveView;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Description:老师评价学生自我证明presenter
 */

public class EvaluateStudentSelfProvePresenter extends BasePresenter<IevaluateStudentSelfProveView> {

    public EvaluateStudentSelfProvePresenter(IevaluateStudentSelfProveView view) {
        super(view);
    }

    /**
     * All values, including score, are strings passed through unchanged, so any range check on
     * score is left to the caller or the service.
     */
    public void evaluateStudentSelfByTeacher(String appId, String appKey, String token, String comment, String teacher_id, String student_self_id, String score, String student_id, Map<String, RequestBody> file_params) {
        addSubscription(mApiService.evaluateStudentSelfByTeacher(appId, appKey, token, comment, teacher_id, student_self_id, score, student_id, file_params), new SubscriberCallBack<ResultResponse>() {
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
