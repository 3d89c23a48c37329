/*
 * Shows the settings screen. initView fills in the version label and shows a badge when a newer
 * version is known. Onclick routes the four bound rows to account settings, notice settings, the
 * version check or logout. The layout id comes from provideContentViewId, and the screen has no
 * presenter.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.presenter.BasePresenter;
import com.dalvolor.zhsz.util.AppTools;
import com.dalvolor.zhsz.view.CustomTextView;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.img_version)
    ImageView mImgVersion;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();

        // The label is the version name with a "V" prefix, e.g. "1.2.0" becomes "V1.2.0".
        mTvVersion.setText("V" + AppTools.getAppVersionName(this));

        int currVersion = AppTools.getAppVersionCode(getApplicationContext());
        int serverVersion = mApp.getNewVersion();
        App.getInstance().setNewVersion(serverVersion);

        // Compares the installed version code with the version held by the application object. For
        // example, installed 5 and stored 6 makes the badge visible, while 6 and 6 hides it.
        if (serverVersion > currVersion) {
            //有新版
            mImgVersion.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift.
            mImgVersion.setVisibility(View.INVISIBLE);
        }
    }

    public void initTitleBar() {
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
                // The title bar's left image acts as back navigation.
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.lyt_account_save, R.id.lyt_notice, R.id.lyt_version, R.id.tv_logout})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.lyt_account_save:
                //账号与安全
                AccountSettingActivity.startActivity(this);
                break;
            case R.id.lyt_notice:
                //消息提醒
                NoticeSettingActivity.startActivity(this);
                break;
            case R.id.lyt_version:
                //检查新版本
                checkVersion();
                break;
            case R.id.tv_logout:
                //退出登录
                mApp.setUserBean(null);
                exitApp();
                LoginActivity.startActivity();
                finish();
                break;
        }
    }


    /**
     * Starts this screen from the given activity; the attached bundle is empty, so no arguments
     * are passed.
     */
    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, SettingActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }
}
