/*
 * Callbacks for a loaded student list, an error signal or request completion, called by
 * StudentPresenter.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.StudentInfoResponse;

import java.util.List;

public interface IgetStudentListView {
    void onGetStudentSuc(List<StudentInfoResponse> studentInfoResponse);
    void onError();

    void onFinish();
}
