/*
 * Loads the students of a class by its old class id and passes the result to an
 * IgetStudentListView. The single request method hands the API call and a callback to
 * addSubscription. The callback sends a successful list to onGetStudentSuc, the no-argument error
 * to onError, and completion to onFinish. The Throwable and failure variants are left to the
 * parent callback's handling.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.module.StudentInfoResponse;
import com.dalvolor.zhsz.mvp.view.IgetStudentListView;

import java.util.List;

public class StudentPresenter extends BasePresenter<IgetStudentListView> {
    public StudentPresenter(IgetStudentListView view) {
        super(view);
    }

    /**
     * All four strings go to the API call unchanged; nothing is checked here.
     */
    public void getStudentsByOldClassId(String appId,String appKey,String token , String oldClassId) {
        addSubscription(mApiService.getStudentsByOldClassId(appId, appKey, token, oldClassId) , new SubscriberCallBack<List<StudentInfoResponse>>() {
            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(List<StudentInfoResponse> list) {
                mView.onGetStudentSuc(list);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
