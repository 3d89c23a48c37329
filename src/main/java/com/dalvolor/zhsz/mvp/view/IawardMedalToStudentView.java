/*
 * Callbacks telling a view that a medal award succeeded, failed or finished.
 */
package com.dalvolor.zhsz.mvp.view;

public interface IawardMedalToStudentView {
    void onAddSuc();

    void onError();

    void onFinish();
}
