/*
 * Connects a ModifyPasswardActivity to its layout for ButterKnife. bind looks up each required
 * view by id in source, casts it and stores it in the matching field of target. It then sends the
 * checkbox's check changes to target.onCheckedChanged and clicks on the confirm view to
 * target.Onclick. unbind clears only the four view fields, so the two listeners stay attached to
 * their views. bind must run before the activity touches any of those fields.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class ModifyPasswardActivity$$ViewBinder<T extends ModifyPasswardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed layout id breaks here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'mEtOldPassword'");
    target.mEtOldPassword = (EditText) finder.castView(view, R.id.et_old_password, "field 'mEtOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_passward, "field 'mEtNewPassword'");
    target.mEtNewPassword = (EditText) finder.castView(view, R.id.et_new_passward, "field 'mEtNewPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    target.mEtConfirmPassword = (EditText) finder.castView(view, R.id.et_confirm_password, "field 'mEtConfirmPassword'");
    view = finder.findRequiredView(source, R.id.cbx_record, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0,p1);
        }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'Onclick'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap starts Onclick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.Onclick(p0);
        }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirmPassword = null;
  }
}
