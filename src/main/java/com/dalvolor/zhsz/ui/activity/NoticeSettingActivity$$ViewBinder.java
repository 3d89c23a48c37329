/*
 * Binds the title bar of a NoticeSettingActivity for ButterKnife: bind finds it by id in source
 * and stores it on target, failing with the quoted name if it is missing, and unbind clears the
 * field.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class NoticeSettingActivity$$ViewBinder<T extends NoticeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
