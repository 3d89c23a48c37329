/*
 * Fetches a count through queryUnRedSelfProveCount and a page of entries through
 * querySelfProveByTime, passing each reply to the view. Both methods share onFinish and onError,
 * so a view that runs both at once cannot tell from those calls which request ended.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.api.SubscriberCallBack;
import com.dalvolor.zhsz.mvp.module.NoticeCountResponse;
import com.dalvolor.zhsz.mvp.module.NoticeResponse;
import com.dalvolor.zhsz.mvp.view.InoticeView;

import java.util.List;

public class NoticePresenter extends BasePresenter<InoticeView> {

    public NoticePresenter(InoticeView view) {
        super(view);
    }

    public void getCount(String appId, String appKey, String token, String teacherId) {
        addSubscription(mApiService.queryUnRedSelfProveCount(appId, appKey, token, teacherId), new SubscriberCallBack<NoticeCountResponse>() {
            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(NoticeCountResponse response) {
                mView.onGetCount(response);
            }

            @Override
            protected void onError() {
                mView.onError();
                mView.onFinish();
            }
        });
    }

    /**
     * curpage and pagesize are strings passed through unchanged and this method does no paging
     * itself; for example, page 2 of size 10 is just "2" and "10" sent to the service.
     */
    public void getNoticeList(String appId, String appKey, String token, String teacherId, String curpage, String pagesize) {
        addSubscription(mApiService.querySelfProveByTime(appId, appKey, token, teacherId, curpage, pagesize), new SubscriberCallBack<List<NoticeResponse>>() {
            @Override
            public void onCompleted() {
                mView.onFinish();
            }

            @Override
            protected void onSuccess(List<NoticeResponse> response) {
                mView.onGetSuc(response);
            }

            @Override
            protected void onError() {
                mView.onError();
                mView.onFinish();
            }
        });
    }

}
