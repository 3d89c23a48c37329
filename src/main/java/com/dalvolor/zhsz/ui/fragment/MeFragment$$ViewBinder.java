/*
 * Binds MeFragment's five display views (title bar, avatar, sex icon, user name and notice count)
 * by id from the fragment's root view. It routes clicks on the notice and setting rows to the
 * fragment's single Onclick handler, which switches on the clicked view's id. unbind nulls the
 * five fields again so the fragment drops its view references.
 */
package com.dalvolor.zhsz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout lacks the id. castView
    // fails the same way if the view's type differs from the field's.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'mImgIcon'");
    target.mImgIcon = finder.castView(view, R.id.img_icon, "field 'mImgIcon'");
    view = finder.findRequiredView(source, R.id.img_sex, "field 'mImgSex'");
    target.mImgSex = finder.castView(view, R.id.img_sex, "field 'mImgSex'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_notice_count, "field 'mTvNoticeCount'");
    target.mTvNoticeCount = finder.castView(view, R.id.tv_notice_count, "field 'mTvNoticeCount'");
    view = finder.findRequiredView(source, R.id.lyt_notice, "method 'Onclick'");
    // Debounced, so a quick double tap on a row starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_setting, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mImgIcon = null;
    target.mImgSex = null;
    target.mTvUserName = null;
    target.mTvNoticeCount = null;
  }
}
