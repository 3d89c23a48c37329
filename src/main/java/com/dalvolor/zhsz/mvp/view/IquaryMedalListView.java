/*
 * Callbacks for a medal list: query results, an error and completion, plus a result and a separate
 * end signal for removal.
 */
package com.dalvolor.zhsz.mvp.view;

import com.dalvolor.zhsz.mvp.module.MedalListResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;

import java.util.List;

public interface IquaryMedalListView {
    void onQuerySuc(List<MedalListResponse> response);

    void onError();

    void onFinish();

    void onRemoverSuc(ResultResponse response);

    void onRemoverEnd();
}
