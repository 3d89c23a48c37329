/*
 * Binds the medal screen's views to its fields. bind looks up each id in source through the
 * finder, casts the found view to the field's type and stores it on the target. The five
 * horizontal medal lists also get a click listener that forwards to onMdealClick, and unbind
 * clears the same eleven fields. bind has to run once the layout exists in source and before the
 * target touches any of these fields.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.ListViewLinearLayoutHorizontal;

/**
 * T is bound to AllMedalListActivity so the fields and onMdealClick are reached without casts; the
 * fields it writes must not be private for these direct assignments to compile.
 */
public class AllMedalListActivity$$ViewBinder<T extends AllMedalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and each listener below applies to the
    // view found just before it.
    View view;
    // A required lookup fails with the quoted description when the id is absent from source, so a
    // layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.listview_pd, "field 'mListViewPd' and method 'onMdealClick'");
    target.mListViewPd = (ListViewLinearLayoutHorizontal) finder.castView(view, R.id.listview_pd, "field 'mListViewPd'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onMdealClick once; p0 is the list view the listener was set on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMdealClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_xy, "field 'mListViewXy' and method 'onMdealClick'");
    target.mListViewXy = (ListViewLinearLayoutHorizontal) finder.castView(view, R.id.listview_xy, "field 'mListViewXy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMdealClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_sx, "field 'mListViewSx' and method 'onMdealClick'");
    target.mListViewSx = (ListViewLinearLayoutHorizontal) finder.castView(view, R.id.listview_sx, "field 'mListViewSx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMdealClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_xq, "field 'mListViewXq' and method 'onMdealClick'");
    target.mListViewXq = (ListViewLinearLayoutHorizontal) finder.castView(view, R.id.listview_xq, "field 'mListViewXq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMdealClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_sj, "field 'mListViewSj' and method 'onMdealClick'");
    target.mListViewSj = (ListViewLinearLayoutHorizontal) finder.castView(view, R.id.listview_sj, "field 'mListViewSj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMdealClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle1'");
    target.mTvTitle1 = (TextView) finder.castView(view, R.id.tv_title1, "field 'mTvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = (TextView) finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'mTvTitle3'");
    target.mTvTitle3 = (TextView) finder.castView(view, R.id.tv_title3, "field 'mTvTitle3'");
    view = finder.findRequiredView(source, R.id.tv_title4, "field 'mTvTitle4'");
    target.mTvTitle4 = (TextView) finder.castView(view, R.id.tv_title4, "field 'mTvTitle4'");
    view = finder.findRequiredView(source, R.id.tv_title5, "field 'mTvTitle5'");
    target.mTvTitle5 = (TextView) finder.castView(view, R.id.tv_title5, "field 'mTvTitle5'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the click listeners set in bind stay attached to the views.
    target.mTitleBar = null;
    target.mListViewPd = null;
    target.mListViewXy = null;
    target.mListViewSx = null;
    target.mListViewXq = null;
    target.mListViewSj = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mTvTitle3 = null;
    target.mTvTitle4 = null;
    target.mTvTitle5 = null;
  }
}
