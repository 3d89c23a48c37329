/*
 * Wires the views of the medal-publishing screen into the activity's fields and routes their
 * clicks to its single Onclick handler. bind looks up each required view in the source by id,
 * casts it to the field's type and stores it on the target; eight of those views also get a click
 * listener. unbind later clears only the fields, so it must run after bind for the same target.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.zhsz.R;

/**
 * Typed to PublishiMedalActivity so the fields and Onclick it touches are reachable directly on
 * the target.
 */
public class PublishiMedalActivity$$ViewBinder<T extends PublishiMedalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the layout; the quoted text names
   * the field or method in that error, so bind either wires every view or stops at the first
   * missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is found first and then cast to the type of the field it fills, such as
    // CustomTextView for mTitleBar.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_photo, "field 'mRecyclerPhoto'");
    target.mRecyclerPhoto = finder.castView(view, R.id.recycler_photo, "field 'mRecyclerPhoto'");
    view = finder.findRequiredView(source, R.id.lyt_main, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.lyt_main, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.rv_medal_audio, "field 'mRvMedalAudio'");
    target.mRvMedalAudio = finder.castView(view, R.id.rv_medal_audio, "field 'mRvMedalAudio'");
    view = finder.findRequiredView(source, R.id.iv_medal, "field 'mIvMedal'");
    target.mIvMedal = finder.castView(view, R.id.iv_medal, "field 'mIvMedal'");
    view = finder.findRequiredView(source, R.id.tv_medal, "field 'mTvMedal'");
    target.mTvMedal = finder.castView(view, R.id.tv_medal, "field 'mTvMedal'");
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'mTvWordNum'");
    target.mTvWordNum = finder.castView(view, R.id.tv_word_num, "field 'mTvWordNum'");
    view = finder.findRequiredView(source, R.id.tv_student, "field 'mTvStudent'");
    target.mTvStudent = finder.castView(view, R.id.tv_student, "field 'mTvStudent'");
    // The five score buttons are both stored and clickable, so Onclick can tell them apart by id
    // and call setRadio with 1 to 5.
    view = finder.findRequiredView(source, R.id.btn1, "field 'mRb1' and method 'Onclick'");
    target.mRb1 = finder.castView(view, R.id.btn1, "field 'mRb1'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so one fast double tap reaches Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn2, "field 'mRb2' and method 'Onclick'");
    target.mRb2 = finder.castView(view, R.id.btn2, "field 'mRb2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn3, "field 'mRb3' and method 'Onclick'");
    target.mRb3 = finder.castView(view, R.id.btn3, "field 'mRb3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn4, "field 'mRb4' and method 'Onclick'");
    target.mRb4 = finder.castView(view, R.id.btn4, "field 'mRb4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn5, "field 'mRb5' and method 'Onclick'");
    target.mRb5 = finder.castView(view, R.id.btn5, "field 'mRb5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.hint, "field 'mHint'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
    // These three views are looked up only to attach the click listener; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.lyt_student, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_audio, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null but leaves the click listeners in place; the listener-only
   * views are not touched.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerPhoto = null;
    target.mRoot = null;
    target.mRvMedalAudio = null;
    target.mIvMedal = null;
    target.mTvMedal = null;
    target.mTvWordNum = null;
    target.mTvStudent = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRb5 = null;
    target.mHint = null;
    target.mEtDesc = null;
  }
}
