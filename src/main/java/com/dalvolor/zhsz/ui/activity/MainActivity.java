/*
 * Runs the main screen. initView puts the three tab fragments into fl_content under fixed tags,
 * and the RadioGroup listener switches between them through showTab, which hides the current tab
 * and shows the chosen one. scanCode and chooseClass start other screens for a result.
 * onActivityResult then either sends the scanned text through the presenter with the loading
 * dialog up, or saves the chosen class on the shared user and tells every tab through refClass.
 * The presenter answers through the IgetClassListView callbacks, where onFinish and onError close
 * the dialog. TAGS, mFragments and the tab indices 0 to 2 must stay in the same order.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.ClassInfoResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.module.UserResponse;
import com.dalvolor.zhsz.mvp.presenter.ClassPresenter;
import com.dalvolor.zhsz.mvp.view.IgetClassListView;
import com.dalvolor.zhsz.ui.fragment.BaseFragment;
import com.dalvolor.zhsz.ui.fragment.MeFragment;
import com.dalvolor.zhsz.ui.fragment.MedalListFragment;
import com.dalvolor.zhsz.ui.fragment.MedalRecordFragment;
import com.dalvolor.zhsz.util.ToastUtil;
import com.dalvolor.zhsz.view.LoadingDialog;

import java.util.List;

/**
 * 主页: three tabs (medals, records, me); scanning a code and choosing the class for every tab.
 */
public class MainActivity extends BaseActivity<ClassPresenter> implements IgetClassListView {
    @Bind(R.id.rg_tab)
    RadioGroup mRgTab;

    /**
     * Request codes for startActivityForResult; they differ so onActivityResult can tell a class
     * choice (REQUEST_CODE) from a scan (REQUEST_SCAN).
     */
    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_SCAN = 1002;
    /**
     * Fragment tags in tab order; index i here is index i in mFragments and in showTab, so 0 is
     * medals, 1 records and 2 me.
     */
    private static final String[] TAGS = {"medal", "record", "me"};

    /**
     * Tab fragments in tab order; added once, then shown and hidden.
     */
    private BaseFragment[] mFragments = new BaseFragment[3];
    /**
     * Index of the tab now shown; it starts at 0 on each creation, so initView shows the medal tab
     * and hides the rest.
     */
    private int mCurrTab = 0;
    public LoadingDialog mLoadingDialog;

    @Override
    protected ClassPresenter createPresenter() {
        return new ClassPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this, "");
        checkVersion();
    }

    @Override
    public void initView() {
        super.initView();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each tab is either found by its tag or created and added, then shown or hidden, so
        // exactly one tab is visible after the commit.
        for (int i = 0; i < TAGS.length; i++) {
            // A recreated screen gets its fragments back from the manager.
            mFragments[i] = (BaseFragment) fm.findFragmentByTag(TAGS[i]);
            if (mFragments[i] == null) {
                if (i == 0) {
                    mFragments[i] = new MedalListFragment();
                } else if (i == 1) {
                    mFragments[i] = new MedalRecordFragment();
                } else {
                    mFragments[i] = new MeFragment();
                }
                ft.add(R.id.fl_content, mFragments[i], TAGS[i]);
            }
            if (i == mCurrTab) {
                ft.show(mFragments[i]);
            } else {
                ft.hide(mFragments[i]);
            }
        }
        ft.commit();
        // Radio ids map to tab indices; any other id leaves the tab unchanged.
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_medal) {
                    showTab(0);
                } else if (checkedId == R.id.rb_record) {
                    showTab(1);
                } else if (checkedId == R.id.rb_me) {
                    showTab(2);
                }
            }
        });
    }

    /**
     * Re-selecting the shown tab returns at once, so the fragment is not hidden and shown again.
     * commitAllowingStateLoss lets the switch go through even after the activity state was saved.
     * mCurrTab is updated last, because hide() still needs the old index.
     */
    private void showTab(int index) {
        if (index == mCurrTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(mFragments[mCurrTab]);
        ft.show(mFragments[index]);
        ft.commitAllowingStateLoss();
        mCurrTab = index;
    }

    /**
     * 扫码: asks a barcode scanner app for a code; the result comes back in onActivityResult.
     */
    public void scanCode() {
        // startActivityForResult throws ActivityNotFoundException when no installed app answers
        // this action, and the user gets a toast instead.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            startActivityForResult(intent, REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(this, "请先安装扫码应用");
        }
    }

    /**
     * 选择班级, with the current class ticked.
     */
    public void chooseClass() {
        // The choice comes back under REQUEST_CODE with class_id and class_name in its extras.
        ChooseClassActity.startActivity(this, mApp.getUserBean().getClassid(), REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or choice sends and changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        UserResponse user = mApp.getUserBean();
        if (requestCode == REQUEST_SCAN) {
            // A missing or empty scan text sends nothing and never opens the dialog.
            String text = data.getStringExtra("SCAN_RESULT");
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            mPresenter.receiveQrCode("eas", "YOUR_APP_KEY", user.getToken(), user.getUserid(), text);
        } else if (requestCode == REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Both the id and the name are overwritten; a missing key stores null.
            user.setClassid(bundle.getString("class_id"));
            user.setClassname(bundle.getString("class_name"));
            // Saved, so the class stays chosen after a restart.
            mApp.setUserBean(user);
            // Every tab hears of the change, hidden ones included, so each can reload for the new
            // class.
            for (BaseFragment fragment : mFragments) {
                if (fragment != null) {
                    fragment.refClass();
                }
            }
        }
    }

    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, MainActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onGetClassSuc(List<ClassInfoResponse> classInfoResponses) {

    }

    @Override
    public void onScanCodeSuc(ResultResponse resultResponse) {
        ToastUtil.show(this, "扫码成功");
    }

    @Override
    public void onError() {
        // A refused code has shown the server's msg already. receiveQrCode skips onFinish on
        // errors, so the dialog is closed here too.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
