/*
 * Looks up the title bar and the class list by id in the given source and stores them in the
 * activity's fields. Each lookup fails with the quoted field name if the view is absent or has the
 * wrong type, and unbind clears both fields.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class ChooseClassActity$$ViewBinder<T extends ChooseClassActity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_class, "field 'mRvClass'");
    target.mRvClass = (PowerfulRecyclerView) finder.castView(view, R.id.rv_class, "field 'mRvClass'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mRvClass = null;
  }
}
