/*
 * Callbacks for a class list screen: loaded classes, a scanned-code result, an error, and request
 * completion.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.ClassInfoResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;

import java.util.List;

public interface IgetClassListView {
    void onGetClassSuc(List<ClassInfoResponse> classInfoResponses);
    void onScanCodeSuc(ResultResponse resultResponse);
    void onError();

    void onFinish();
}
