/*
 * Only binds an IrevocationMedalView to the base presenter and defines no requests of its own.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.mvp.view.IrevocationMedalView;

/**
 * Description:撤销授予学生勋章presenter
 */

public class RevocationMedalPresenter extends BasePresenter<IrevocationMedalView> {

    public RevocationMedalPresenter(IrevocationMedalView view) {
        super(view);
    }
}
