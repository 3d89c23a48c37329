/*
 * Connects MedalDertailActivity's layout to its fields. bind looks up title_bar and tv_record_id,
 * casts them to CustomTextView and TextView and stores them, failing with the field description if
 * either view is missing. unbind clears both fields.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class MedalDertailActivity$$ViewBinder<T extends MedalDertailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_record_id, "field 'mTvRecordId'");
    target.mTvRecordId = (TextView) finder.castView(view, R.id.tv_record_id, "field 'mTvRecordId'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvRecordId = null;
  }
}
