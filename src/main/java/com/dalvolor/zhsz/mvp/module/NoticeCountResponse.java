/*
 * Holds the count NoticePresenter.getCount passes to the view; 0 until set.
 */
package com.dalvolor.zhsz.mvp.module;

public class NoticeCountResponse {

    int noticeCount;

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }
}
