/*
 * Callbacks for phone binding: the SMS code result or a code error, bind success, a general error
 * and completion.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.module.SmsResponse;

public interface IbindPhoneView {
    void  onGetCodeSuc(SmsResponse smsResponse);
    void onGetCodeError();
    void onBindSuc(ResultResponse resultResponse);
    void onError();
    void onFinish();
}
