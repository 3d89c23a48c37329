/*
 * Connects SelfProveActivity's layout to its code: bind stores title_bar, et_comment and rg_score
 * in their fields and routes clicks on btn_submit to Onclick, and unbind clears the three fields.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class SelfProveActivity$$ViewBinder<T extends SelfProveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.mEtComment = (EditText) finder.castView(view, R.id.et_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.rg_score, "field 'mRgScore'");
    target.mRgScore = (RadioGroup) finder.castView(view, R.id.rg_score, "field 'mRgScore'");
    // btn_submit is not kept in a field; only its listener holds the target, and unbind leaves
    // that listener in place.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'Onclick'");
    // Debounced, so a second tap right after the first is dropped and one tap gives one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtComment = null;
    target.mRgScore = null;
  }
}
