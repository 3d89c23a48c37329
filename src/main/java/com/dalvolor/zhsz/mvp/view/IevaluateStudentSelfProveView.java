/*
 * Callbacks telling a view whether the student self-prove evaluation succeeded, failed or
 * finished.
 */
package com.dalvolor.zhsz.mvp.view;

public interface IevaluateStudentSelfProveView {
    void onAddSuc();

    void onError();

    void onFinish();
}
