/*
 * Loads a page of medal records for a class and teacher, and deletes one record by id through
 * revocationMedal. The two methods finish differently: getMedalRecord's completion calls onFinish,
 * while deleteMedal's completion calls onRemoverEnd and only its error hook calls onFinish.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.MedalListResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.view.IquaryMedalListView;

import java.util.List;

/**
 * Description:我的勋章列表或授予学生勋章列表
 */

public class QueryMedalListPresenter extends BasePresenter<IquaryMedalListView> {

    public QueryMedalListPresenter(IquaryMedalListView view) {
        super(view);
    }

    public void getMedalRecord(String appId, String appKey, String token, String classId, String teacherId, String curpage, String pagesize) {
        // Arguments go to queryMedalByTime with classId before teacherId, matching this method's
        // own parameter order.
        addSubscription(mApiService.queryMedalByTime(appId, appKey, token, classId, teacherId, curpage, pagesize), new SubscriberCallBack<List<MedalListResponse>>() {
            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(List<MedalListResponse> response) {
                mView.onQuerySuc(response);
            }

            @Override
            protected void onError() {
                mView.onError();
                mView.onFinish();
            }
        });
    }

    /**
     * id names the record to remove; teacherId is sent with it, and the reply reaches
     * onRemoverSuc.
     */
    public void deleteMedal(String appId, String appKey, String token, String id, String teacherId) {
        addSubscription(mApiService.revocationMedal(appId, appKey, token, id, teacherId), new SubscriberCallBack<ResultResponse>() {
            @Override
            public void onCompleted() {
                mView.onRemoverEnd();
            }

            @Override
            protected void onSuccess(ResultResponse response) {
                mView.onRemoverSuc(response);
            }

            @Override
            protected void onError() {
                // On failure the view gets onFinish instead of onRemoverEnd.
                mView.onError();
                mView.onFinish();
            }
        });
    }
}
