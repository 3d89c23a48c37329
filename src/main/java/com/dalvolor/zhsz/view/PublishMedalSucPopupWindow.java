/*
 * Shows a full-screen, translucent success notice with the medal name as its title, sliding it up
 * from the bottom. The constructor stores the name and calls initViewSet, which sets the text,
 * starts a 1000 ms slide-in, and configures the window's size, focus and background. A touch on
 * the root view triggers the animated close. A dismiss is also posted for one second after
 * construction.
 */
package com.dalvolor.zhsz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.util.DensityUtil;

/**
 * 发布勋章成功提示
 */

public class PublishMedalSucPopupWindow extends PopupWindow {


    private View mMenuView;
    private String title;
    private TextView mTitle;

    private int shareHeight;
    private LinearLayout popLayout;
    /**
     * 1000 ms, used for both the slide-in and the slide-out in close().
     */
    private int translateTime=1000;
    private Context mContext;

    public PublishMedalSucPopupWindow(Activity context, String moedalName) {
        super(context);
        mContext = context;
        // Must be assigned before initViewSet, which reads it into the title view.
        title = moedalName;
        initViewSet();
    }


    public void initViewSet(){
        //加载弹出窗体的布局
        mMenuView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.publish_medal_suc_popupwindow_item, null);


        popLayout = mMenuView.findViewById(R.id.pop_layout);
        mTitle = mMenuView.findViewById(R.id.tv_title);
        mTitle.setText(title);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //弹出动画的位移高度
        shareHeight = DensityUtil.dip2px(mContext, 350);

        // The slide-in runs for 1000 ms, the same length as the auto-dismiss delay, so the window
        // can disappear as soon as the panel reaches its place.
        Animation translateAnimation =new TranslateAnimation(0, 0, shareHeight, 0);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


        //触摸弹出框任意位置时带动画关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Consumes every touch that reaches the root view and starts the sliding close.
            public boolean onTouch(View v, MotionEvent event) {
                close();
                return true;
            }
        });
        //显示一秒后自动关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The one-second delay counts from construction, not from when the window is
                // shown. If the window is shown later than that, the dismiss may already have run.
                dismiss();
            }
        }, 1000);

    }

    /*关闭弹出框*/
    public void close(){
        // Slides the panel down by shareHeight over 1000 ms, then dismisses after the same delay.
        // This can overlap with the auto-dismiss posted in initViewSet.
        Animation translateAnimation =new TranslateAnimation(0, 0, 0, shareHeight);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, translateTime);
    }
}
