/*
 * Counts down on a TextView, showing the whole seconds left while blocking clicks, then restores
 * the prompt text and makes the view clickable again.
 */
package com.dalvolor.zhsz.util;

import android.os.CountDownTimer;
import android.widget.TextView;

//倒计时类
public class MyCountDownTimer extends CountDownTimer {

    private TextView mView;

    /**
     * @param millisInFuture    总时间毫秒数
     * @param countDownInterval 回调间隔，毫秒数
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        mView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setClickable(false);
        // Integer division drops the remainder, e.g. 59,800 ms left shows "59s".
        mView.setText(millisUntilFinished / 1000 + "s");
    }

    // 倒计时完成回调
    @Override
    public void onFinish() {
        mView.setText("发送验证码");
        mView.setClickable(true);
    }


}
