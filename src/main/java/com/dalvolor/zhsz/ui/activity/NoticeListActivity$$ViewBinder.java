/*
 * Connects a NoticeListActivity to its layout for ButterKnife. bind finds the title bar, the
 * refresh layout and the notice list by id in source, casts each one and stores it on target,
 * failing with the quoted field name if an id is missing. unbind sets the same three fields back
 * to null, after which the activity must not touch them.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_notice, "field 'mRvNotice'");
    target.mRvNotice = (PowerfulRecyclerView) finder.castView(view, R.id.rv_notice, "field 'mRvNotice'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mRefreshLayout = null;
    target.mRvNotice = null;
  }
}
