/*
 * Callbacks for notices: the loaded notice list, a notice count result, an error, and completion.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.NoticeCountResponse;
import com.dalvolor.zhsz.mvp.module.NoticeResponse;

import java.util.List;

public interface InoticeView {
    void onGetSuc(List<NoticeResponse> noticeResponses);
    void onGetCount(NoticeCountResponse noticeResponses);
    void onError();
    void onFinish();
}
