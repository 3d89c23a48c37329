/*
 * Wires AccountSettingActivity's views. bind finds the title bar by id and stores it in mTitleBar.
 * It then gives the bind-phone and modify-password rows click listeners that both pass the clicked
 * view to the activity's Onclick. unbind clears only mTitleBar.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.zhsz.R;

public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lyt_bind_phone, "method 'Onclick'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not open the next screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_modify_password, "method 'Onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
