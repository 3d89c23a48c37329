/*
 * Reply that BindPhonePresenter.getCodePhone passes whole to the view's onGetCodeSuc.
 */
package com.dalvolor.zhsz.mvp.module;

public class SmsResponse {

    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
