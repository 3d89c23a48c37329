/*
 * Queries getMedalModelByType for a teacher, class and medalType, and sends one medalId to
 * addModelToMedal. The first hands its list of MedalLibResponse groups to onGetSuc, the second
 * hands its reply to onAddMedalToCommonSuc, and both call onFinish on completion.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.MedalLibResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.view.ImedalLibView;

import java.util.List;

/**
 * Description:勋章管理presenter
 */

public class MedalLibPresenter extends BasePresenter<ImedalLibView> {

    public MedalLibPresenter(ImedalLibView view) {
        super(view);
    }

    public void getMedalModelByType(String appId, String appKey, String token, String teacherId, String classId, String medalType) {
        addSubscription(mApiService.getMedalModelByType(appId, appKey, token, teacherId, classId, medalType), new SubscriberCallBack<List<MedalLibResponse>>() {
            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(List<MedalLibResponse> response) {
                mView.onGetSuc(response);
            }

            @Override
            protected void onError() {
                // Calls only onError; unlike addModelToMedal, onFinish is not called on this path.
                mView.onError();
            }
        });
    }

    public void addModelToMedal(String appid, String appkey, String token, String teacherId, String medalId) {
        addSubscription(mApiService.addModelToMedal(appid, appkey, token, teacherId, medalId), new SubscriberCallBack<ResultResponse>() {
            @Override
            public void onStart() {
                // Only calls super, so the start behaviour is the base class's.
                super.onStart();
            }

            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(ResultResponse response) {
                mView.onAddMedalToCommonSuc(response);
            }

            @Override
            protected void onError() {
               mView.onError();
                // onFinish follows onError so the view's finish step runs on failure too.
                mView.onFinish();
            }
        });

    }

}
