/*
 * Sets up only its title bar: bold center text and a back arrow that calls onBackPressed. It has
 * no presenter and sends no requests.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.presenter.BasePresenter;
import com.dalvolor.zhsz.view.CustomTextView;

public class NoticeSettingActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void initTitleBar() {

        // Called from initView after super.initView, by which point mTitleBar must already be
        // bound.
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                onBackPressed();
            }
        });
    }

    /**
     * Starts this screen with an empty Bundle of extras.
     */
    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, NoticeSettingActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }
}
