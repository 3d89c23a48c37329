/*
 * Connects MainActivity's layout to its code: bind finds the rg_tab view in the given source,
 * casts it to RadioGroup and stores it in mRgTab, and unbind sets the field back to null.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalvolor.zhsz.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'mRgTab'");
    target.mRgTab = (RadioGroup) finder.castView(view, R.id.rg_tab, "field 'mRgTab'");
  }

  @Override
  public void unbind(T target) {
    target.mRgTab = null;
  }
}
