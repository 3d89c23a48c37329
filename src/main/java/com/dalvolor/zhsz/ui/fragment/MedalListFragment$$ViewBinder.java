/*
 * Binds MedalListFragment's medal list and title bar by id. Clicks on the praise and criticism
 * buttons go to its Onclick handler, which picks the type by view id. unbind clears the two
 * fields.
 */
package com.dalvolor.zhsz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class MedalListFragment$$ViewBinder<T extends MedalListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view whose type differs from the field's, fails the bind with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.rv_medal_list, "field 'mRvMedalList'");
    target.mRvMedalList = finder.castView(view, R.id.rv_medal_list, "field 'mRvMedalList'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.btn_praise, "method 'Onclick'");
    // The debouncing listener ignores a second tap that lands before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_criticism, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRvMedalList = null;
    target.mTitleBar = null;
  }
}
