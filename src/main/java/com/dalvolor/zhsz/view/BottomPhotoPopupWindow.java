/*
 * Builds a full-screen, translucent popup that slides a menu list up from the bottom of the
 * screen, with a cancel button and tap-to-close. Each constructor stores the context and any
 * caller item list before calling initViewSet. initViewSet inflates the layout, fills the list
 * through initMenu, starts the slide-in animation, and sets the window's size, focus and
 * background. The constructor then attaches the caller's item listener. close() plays the reverse
 * slide and posts dismiss for when it ends, while the cancel button dismisses at once.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.BottomPopWindowAdapter;
import com.dalvolor.zhsz.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 添加照片底部弹出菜单
 */
public class BottomPhotoPopupWindow extends PopupWindow {

    private View mMenuView;
    /**
     * Pixel distance used by both the slide-in and the slide-out, so the panel leaves along the
     * same path it entered.
     */
    private int shareHeight;
    private LinearLayout popLayout;
    /**
     * Duration in milliseconds shared by both animations and by the delayed dismiss in close(),
     * which keeps the three in step.
     */
    private int translateTime=500;
    private TextView mBtnClose; //取消按钮
    private ListView mListview;
    private Context mContext;
    /**
     * Null means no caller list was given; initMenu then loads the default string array into this
     * field.
     */
    private ArrayList<String> mMenuItems = null;
    private int mTextColor;

    public BottomPhotoPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        mContext = context;
        initViewSet();
        // The caller's listener is set after initViewSet, so it replaces the empty listener that
        // initMenu installs; with a null listener, that empty one stays.
        if(itemsOnClick != null){
            mListview.setOnItemClickListener(itemsOnClick);
        }
    }

    public BottomPhotoPopupWindow(Activity context, ArrayList<String> itemList,
                                  AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        mContext = context;
        mMenuItems = itemList;
        initViewSet();
        if(itemsOnClick != null){
            mListview.setOnItemClickListener(itemsOnClick);
        }
    }

    public BottomPhotoPopupWindow(Activity context, ArrayList<String> itemList,
                                  AdapterView.OnItemClickListener itemsOnClick, int textColor) {
        super(context);
        mContext = context;
        mMenuItems = itemList;
        // Only positive values are stored, so zero or a negative argument leaves the field at its
        // default of 0.
        if(textColor > 0)
            mTextColor= textColor;
        initViewSet();
        if(itemsOnClick != null){
            mListview.setOnItemClickListener(itemsOnClick);
        }
    }

    /**
     * Needs mContext, and mMenuItems when given, to be set first, which is why every constructor
     * assigns them before calling it.
     */
    public void initViewSet(){
        //加载弹出窗体的布局
        mMenuView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.photo_popupwindow_item, null);
        mListview = mMenuView.findViewById(R.id.listview);
        mBtnClose = mMenuView.findViewById(R.id.tv_close_btn); //取消按钮
        popLayout = mMenuView.findViewById(R.id.pop_layout);

        // Runs after mListview is looked up, because initMenu sets the adapter on it.
        initMenu();
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //弹出动画的位移高度
        shareHeight = DensityUtil.dip2px(mContext, 350);
        // The panel starts shareHeight pixels below its final place and moves up by that amount to
        // offset 0. With translateTime 500, it reaches its place after half a second.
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
        mBtnClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
        //触摸弹出框任意位置时带动画关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Returning true consumes the event. Only touches that reach the root view and are not
            // handled by a child trigger the animated close.
            public boolean onTouch(View v, MotionEvent event) {

                close();
                return true;
            }
        });

    }

    /*关闭弹出框*/
    public void close(){
        // Reverse of the opening slide, moving the panel down from offset 0 to shareHeight.
        Animation translateAnimation =new TranslateAnimation(0, 0, 0, shareHeight);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);
        // The Handler is bound to the calling thread's Looper, so dismiss runs on that thread once
        // the slide-out has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, translateTime);
    }

    public void initMenu(){
        ArrayList<String> dataList = new ArrayList<>();
        // Falls back to the add_photo_type string array when no list was passed, and caches it in
        // mMenuItems.
        if(mMenuItems == null){
            String[]  menu_items= mContext.getResources().getStringArray(R.array.add_photo_type);
            mMenuItems = new ArrayList<>(Arrays.asList(menu_items));
        }
        // The adapter receives a separate list, so later changes to dataList do not alter
        // mMenuItems, and the reverse also holds.
        for(int i=0; i< mMenuItems.size(); i++){
            dataList.add(mMenuItems.get(i));
        }
        BottomPopWindowAdapter adapter = new BottomPopWindowAdapter(mContext, dataList);
        mListview.setAdapter(adapter);
        // A no-op placeholder; the constructors replace it whenever they are given a non-null
        // listener.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

}
