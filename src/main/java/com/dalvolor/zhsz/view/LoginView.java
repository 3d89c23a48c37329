/*
 * Callback contract for reporting login success, with its response, or failure.
 */
package com.dalvolor.zhsz.view;

import com.dalvolor.zhsz.mvp.module.LoginResultResponse;

public interface LoginView {
    void onLoginSuc(LoginResultResponse loginResult);
    void onError();
}
