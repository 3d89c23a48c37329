/*
 * Copies the five views used by the recording dialog from its inflated layout into the activity's
 * fields, and clears them again later. bind looks up each id with findRequiredView, which fails
 * with the quoted field description if the view is absent, then castView turns it into the field's
 * declared type. unbind sets the same five fields back to null so the activity no longer holds
 * references to the views.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvolor.zhsz.R;

public class RecordAudioDialogActivity$$ViewBinder<T extends com.dalvolor.zhsz.ui.activity.RecordAudioDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_main, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.lyt_main, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.tv_quit, "field 'mTvQuit'");
    target.mTvQuit = finder.castView(view, R.id.tv_quit, "field 'mTvQuit'");
    view = finder.findRequiredView(source, R.id.rc_audio_state_image, "field 'mStateIV'");
    target.mStateIV = finder.castView(view, R.id.rc_audio_state_image, "field 'mStateIV'");
    view = finder.findRequiredView(source, R.id.rc_audio_state_text, "field 'mStateTV'");
    target.mStateTV = finder.castView(view, R.id.rc_audio_state_text, "field 'mStateTV'");
    view = finder.findRequiredView(source, R.id.rc_audio_timer, "field 'mTimerTV'");
    target.mTimerTV = finder.castView(view, R.id.rc_audio_timer, "field 'mTimerTV'");
  }

  @Override public void unbind(T target) {
    target.mRoot = null;
    target.mTvQuit = null;
    target.mStateIV = null;
    target.mStateTV = null;
    target.mTimerTV = null;
  }
}
