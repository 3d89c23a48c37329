/*
 * Attaches the student list, the letter index bar, the hint label the bar shows while pressed, and
 * the title bar to the activity's fields by id. It throws with the quoted field name when a view
 * is missing or has the wrong type. Unbind sets all four back to null, after which the activity
 * must not touch them.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ChooseStudentActivity$$ViewBinder<T extends ChooseStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (PowerfulRecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'mIndexBar'");
    target.mIndexBar = (IndexBar) finder.castView(view, R.id.indexBar, "field 'mIndexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
    target.mTvSideBarHint = (TextView) finder.castView(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.mTitleBar = null;
  }
}
