/*
 * Binds the phone-binding screen's nine views to its fields by id, casting each one to the field's
 * type. It hooks the send-code, change and confirm views to Onclick through debouncing listeners,
 * and unbind clears the same nine fields. bind must run once the layout is in source and before
 * the activity uses any field.
 */
package com.dalvolor.zhsz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.view.CustomTextView;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is overwritten on each lookup, so each cast and listener applies to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CustomTextView) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = (EditText) finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'mEtSms'");
    target.mEtSms = (EditText) finder.castView(view, R.id.et_sms_code, "field 'mEtSms'");
    // This view is both a field and a click source; the one Onclick handler later tells the three
    // sources apart by view id.
    view = finder.findRequiredView(source, R.id.tv_send_message, "field 'mTvSendMsg' and method 'Onclick'");
    target.mTvSendMsg = (TextView) finder.castView(view, R.id.tv_send_message, "field 'mTvSendMsg'");
    // Clicks arriving while an earlier one is still pending are dropped, so a double tap on send
    // reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_bind_info, "field 'mLytBindInfo'");
    target.mLytBindInfo = (LinearLayout) finder.castView(view, R.id.lyt_bind_info, "field 'mLytBindInfo'");
    view = finder.findRequiredView(source, R.id.lyt_change, "field 'mLytChange'");
    target.mLytChange = (LinearLayout) finder.castView(view, R.id.lyt_change, "field 'mLytChange'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'Onclick'");
    target.mTvChange = (TextView) finder.castView(view, R.id.tv_change, "field 'mTvChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'Onclick'");
    target.mTvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the listeners set in bind remain on the views.
    target.mTitleBar = null;
    target.mEtPhoneNumber = null;
    target.mEtSms = null;
    target.mTvSendMsg = null;
    target.mLytBindInfo = null;
    target.mLytChange = null;
    target.mTvChange = null;
    target.mTvConfirm = null;
    target.mTvPhone = null;
  }
}
