package com.dalvolor.zhsz.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {

    private TextView mView;

    /**
     *
     * @param millisInFuture  The number of millis in the future from the call to {@link #start()}
     *                        until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     * @param view 验证按钮
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval,TextView view) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept unclickable on every tick so a new code can't be requested mid-countdown.
        mView.setClickable(false);
        // Integer division truncates: 59,999 ms left shows "59s".
        mView.setText(millisUntilFinished/1000 + "s");

    }

    @Override
    public void onFinish() {
        mView.setText("发送验证码");
        // Re-enabled only when the countdown ends.
        mView.setClickable(true);
    }
}
