/*
 * Shows the account settings screen, which has no presenter and offers two rows leading to phone
 * binding and password change. Views are bound through ButterKnife. initView styles the title bar
 * and makes its left image go back, and Onclick routes row clicks by view id. Other screens open
 * it through the static startActivity.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.presenter.BasePresenter;
import com.dalvolor.zhsz.view.CustomTextView;

public class AccountSettingActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account_setting;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
    }

    //设置titlebar的点击事件
    public void initTitleBar(){
        // Bolds the centre title. The left image handler runs the base handler first and then goes
        // back with onBackPressed.
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.lyt_bind_phone, R.id.lyt_modify_password})
    public void Onclick(View view){
        // Ids other than the two rows fall to the default branch and do nothing.
        switch (view.getId()){
            case R.id.lyt_bind_phone:
                BindPhoneActivity.startActivity(this);
                break;
            case R.id.lyt_modify_password:
                ModifyPasswardActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the screen from the given activity with an empty extras bundle, so no arguments are
     * passed.
     */
    public static void startActivity(Activity fromActivity) {
        final Intent intent = new Intent(fromActivity, AccountSettingActivity.class);
        final Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }
}
