/*
 * Binds the fragment's four annotated view fields to their layout views by id, and sets them back
 * to null on unbind.
 */
package com.dalvolor.zhsz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvolor.zhsz.R;

public class MedalRecordFragment$$ViewBinder<T extends com.dalvolor.zhsz.ui.fragment.MedalRecordFragment>  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // source, so all four views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_medal_record, "field 'mRvMedalRecord'");
    target.mRvMedalRecord = finder.castView(view, R.id.rv_medal_record, "field 'mRvMedalRecord'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields hold null until bind runs again.
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mRvMedalRecord = null;
    target.mTitleBar = null;
  }
}
