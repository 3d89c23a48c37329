/*
 * Callbacks telling a view that a medal revocation succeeded or failed; there is no completion
 * signal.
 */
package com.dalvolor.zhsz.mvp.view;

public interface IrevocationMedalView {
    void onRevovationSuc();
    void onError();
}
