/*
 * Callbacks for a password change: success with the server's result, an error, and completion.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.ResultResponse;

public interface IchangePwdView {
    void onAddSuc(ResultResponse response);
    void onError();
    void onFinish();
}
