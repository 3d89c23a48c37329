/*
 * Runs the common start of every screen. It records the screen in a shared list, creates the
 * presenter, sets and binds the layout, then calls initView and initData; onDestroy undoes these
 * steps. It also wraps EventBus registration, starts the update check and can finish every open
 * screen.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.allenliu.versionchecklib.core.AVersionService;
import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.presenter.BasePresenter;
import com.dalvolor.zhsz.service.UpdateService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: sets the layout, binds the views, makes the presenter and releases
 * it when the screen is destroyed.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Every open screen, so exitApp can close them all.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    protected App mApp;
    protected P mPresenter;

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
        mApp = App.getInstance();
        // The presenter exists before initView and initData run, so both can use it.
        mPresenter = createPresenter();
        setContentView(provideContentViewId());
        // Must follow setContentView, since binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void registerEventBus(Object subscriber) {
        // EventBus throws when a subscriber is registered twice, so this check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Finishes every open screen, this one included.
     */
    public void exitApp() {
        // Iterates over a copy, since each screen removes itself from the shared list in
        // onDestroy.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Asks UpdateService to read the version file; it offers the update when the server's
     * version is newer.
     */
    public void checkVersion() {
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra(AVersionService.URL_KEY, getString(R.string.version_url));
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        // Without this, the static list would keep destroyed screens alive.
        sActivities.remove(this);
    }
}
