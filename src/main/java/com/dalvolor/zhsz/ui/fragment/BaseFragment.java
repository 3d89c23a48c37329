/*
 * Gives each main-screen tab a shared lifecycle. onAttach keeps the activity and App, onCreate
 * makes the presenter, and onCreateView inflates, binds the views, creates the loading dialog and
 * then calls initView and initData. Visibility arrives two ways: through onResume for a tab that
 * is not hidden, and through onHiddenChanged for show and hide. Both lead to onShown, which runs
 * loadData once per fragment instance and onFragmentVisibleChange after that. onDestroyView closes
 * the dialog and unbinds the views; onDestroy detaches the presenter.
 */
package com.dalvolor.zhsz.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.mvp.presenter.BasePresenter;
import com.dalvolor.zhsz.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the main screen's tabs. MainActivity shows and hides them; loadData runs the first time
 * a tab is visible and onFragmentVisibleChange on every show or hide after that.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected App mApp;
    protected Activity mActivity;
    protected P mPresenter;
    protected LoadingDialog mLoadingDialog;

    /**
     * Set on the first show and never cleared, so a view rebuilt for the same instance does not
     * load again.
     */
    private boolean mDataLoaded;

    protected abstract P createPresenter();

    /**
     * Not used: every fragment inflates its layout in initContentLayout and returns 0 here.
     */
    protected abstract int provideContentViewId();

    protected abstract View initContentLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity; mActivity is set here, before onCreateView uses it for
        // the dialog.
        mActivity = (Activity) context;
        mApp = App.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initContentLayout(inflater, container, savedInstanceState);
        // Bound before initView so subclasses can use their @Bind fields there.
        ButterKnife.bind(this, view);
        mLoadingDialog = new LoadingDialog(mActivity, "");
        initView(view);
        initData();
        return view;
    }

    public void initView(View root) {
    }

    public void initData() {
    }

    /**
     * Runs once, the first time the fragment is visible.
     */
    protected void loadData() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Called by MainActivity after the class was changed.
     */
    public void refClass() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab added without hide() is visible from the start; a shown tab shows again when its
        // screen comes back to the front.
        if (!isHidden()) {
            onShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Leaving the screen does not report the tab hidden; only hide() does.
        if (hidden) {
            onFragmentVisibleChange(false);
        } else if (isResumed()) {
            onShown();
        }
    }

    /**
     * The first show loads the data; every later one reports the tab visible again.
     */
    private void onShown() {
        if (!mDataLoaded) {
            mDataLoaded = true;
            loadData();
        } else {
            onFragmentVisibleChange(true);
        }
    }

    public void registerEventBus(Object subscriber) {
        // The check makes a second register of the same subscriber harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Views are unbound after the dialog is closed; the fields stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
