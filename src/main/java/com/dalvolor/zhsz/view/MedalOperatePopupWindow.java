/*
 * Shows a full-screen, translucent confirmation popup with yes and no buttons, sliding in from the
 * bottom. The constructor calls initViewSet to inflate the layout, start the slide-in and set the
 * window's size, focus and background. It then attaches the caller's click listener to the yes
 * button. The no button dismisses at once, and a touch on the root view calls close, which slides
 * the panel back down before dismissing.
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
 * 勋章分发确认提示信息
 */

public class MedalOperatePopupWindow extends PopupWindow {


    private View mMenuView;
    private int shareHeight;
    private LinearLayout popLayout;
    private int translateTime=500;

    /**
     * The yes button's behaviour comes only from the constructor's listener. The popup does not
     * dismiss itself when yes is tapped.
     */
    private TextView yes,no;//确认，取消
    private Context mContext;

    View.OnClickListener mOnClick;

    public MedalOperatePopupWindow(Activity context, View.OnClickListener onClick) {
        super(context);
        mContext = context;
        initViewSet();
        // A null listener leaves yes with no click action.
        if(onClick!= null){
            yes.setOnClickListener(onClick);
        }
    }


    /**
     * Expects mContext to be set already, because it inflates the layout through the context's
     * inflater service.
     */
    public void initViewSet(){
        //加载弹出窗体的布局
        mMenuView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_warn, null);

        popLayout = mMenuView.findViewById(R.id.pop_layout);
        yes = mMenuView.findViewById(R.id.yes);
        no = mMenuView.findViewById(R.id.no);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //弹出动画的位移高度
        shareHeight = DensityUtil.dip2px(mContext, 350);

        // Slides the panel up from shareHeight pixels below its place to offset 0 over 500 ms.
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

        //取消按钮直接关闭弹出框
        no.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
        //触摸弹出框任意位置时带动画关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Consumes the touch and starts the animated close. Touches taken by the buttons do
            // not reach this listener.
            public boolean onTouch(View v, MotionEvent event) {
                close();
                return true;
            }
        });

    }

    /*关闭弹出框*/
    public void close(){
        // Moves the panel from 0 down to shareHeight over translateTime. The dismiss posted below
        // waits the same 500 ms, so the window closes as the slide ends.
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
