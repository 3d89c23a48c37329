/*
 * Binds the title bar, the phone and code inputs, and the send-code and next buttons to the
 * activity by id. Taps on both buttons go to the activity's Onclick, which tells them apart by
 * view id. A missing or mistyped view throws with the quoted field or method name, and unbind
 * clears the five fields.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class ForgetPasswardActivity$$ViewBinder<T extends ForgetPasswardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = (EditText) finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'mEtSmsCode'");
    target.mEtSmsCode = (EditText) finder.castView(view, R.id.et_sms_code, "field 'mEtSmsCode'");
    view = finder.findRequiredView(source, R.id.tv_send_message, "field 'mTvSendMsg' and method 'Onclick'");
    target.mTvSendMsg = (TextView) finder.castView(view, R.id.tv_send_message, "field 'mTvSendMsg'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a fast double tap on send does not fire two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.Onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'Onclick'");
    target.mTvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.Onclick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtPhoneNumber = null;
    target.mEtSmsCode = null;
    target.mTvSendMsg = null;
    target.mTvNext = null;
  }
}
