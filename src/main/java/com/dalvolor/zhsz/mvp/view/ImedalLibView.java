/*
 * Callbacks for the medal library: loaded medals, an error, completion, and the result of adding a
 * medal to the common set.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.MedalLibResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;

import java.util.List;

public interface ImedalLibView {
    void  onGetSuc(List<MedalLibResponse> data);
    void  onError();
    void  onFinish();
    void onAddMedalToCommonSuc(ResultResponse resultResponse);
}
