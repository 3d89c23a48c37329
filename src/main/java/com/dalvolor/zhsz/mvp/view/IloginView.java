/*
 * Callbacks for login: the user returned on success, an error, and completion.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.UserResponse;

public interface IloginView {
    void onLoginSuc(UserResponse userResponse);
    void onError();
    void onFinish();
}
