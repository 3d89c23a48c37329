/*
 * Callbacks for a teacher's common medal list, an error signal or completion, called by
 * TeacherCommonMedalPresenter.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.TeacherCommonMedalResponse;

import java.util.List;

public interface IteacherCommonMedalView {
    void onGetSuc(List<TeacherCommonMedalResponse> response);
    void onError();
    void onFinish();
}
