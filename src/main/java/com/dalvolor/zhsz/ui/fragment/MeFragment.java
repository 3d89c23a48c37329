/*
 * Profile tab. It shows the class, nickname, avatar and sex of the user held by the application,
 * plus a notice-count badge fetched through NoticePresenter. After the base class builds the view,
 * onCreateView wires the title bar; its buttons call back into the hosting MainActivity to scan or
 * to choose a class. The count is fetched each time the fragment becomes visible and whenever an
 * AddMedalSucEvent arrives. The result comes back through onGetCount, and onFinish or onError
 * closes the loading dialog. Event-bus registration spans onCreate to onDestroy.
 */
package com.dalvolor.zhsz.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.event.AddMedalSucEvent;
import com.dalvolor.zhsz.mvp.module.NoticeCountResponse;
import com.dalvolor.zhsz.mvp.module.NoticeResponse;
import com.dalvolor.zhsz.mvp.presenter.NoticePresenter;
import com.dalvolor.zhsz.mvp.view.InoticeView;
import com.dalvolor.zhsz.ui.activity.MainActivity;
import com.dalvolor.zhsz.ui.activity.NoticeListActivity;
import com.dalvolor.zhsz.ui.activity.SettingActivity;
import com.dalvolor.zhsz.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */
public class MeFragment extends BaseFragment<NoticePresenter> implements InoticeView {
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.img_icon)
    CircleImageView mImgIcon;
    @Bind(R.id.img_sex)
    ImageView mImgSex;
    @Bind(R.id.tv_username)
    TextView mTvUserName;
    @Bind(R.id.tv_notice_count)
    TextView mTvNoticeCount;

    /**
     * Set in onCreateView by a cast, so the fragment must be hosted by MainActivity; any other
     * host throws ClassCastException.
     */
    private MainActivity mMainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerEventBus(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Cached before initTitleBar so the title-bar callbacks can reach scanCode and chooseClass
        // on the host.
        mMainActivity = (MainActivity) getActivity();
        initTitleBar();
        return view;
    }

    public void initTitleBar() {
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A user must already be stored in the application when the view is created, because
        // getUserBean() is dereferenced directly. With no class name, the right text keeps its
        // layout default.
        if (mApp.getUserBean().getClassname() != null) {
            mTitleBar.getRightTv().setText(mApp.getUserBean().getClassname());
        }
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                super.OnLeftImgClick();
               mMainActivity.scanCode();
            }

            @Override
            public void OnRightTvClick() {
                super.OnRightTvClick();
                mMainActivity.chooseClass();
            }
        });

    }

    @Override
    protected View initContentLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from this inflate call; provideContentViewId returns 0 in this class.
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    protected int provideContentViewId() {
        return 0;
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter(this);
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        if (mApp.getUserBean().getClassname() != null) {
            mTitleBar.getRightTv().setText(mApp.getUserBean().getClassname());
        }

        if (mApp.getUserBean().getNickname() != null) {
            mTvUserName.setText(mApp.getUserBean().getNickname());
        }
        // The avatar loads only for a non-empty URL; otherwise the circle image keeps its layout
        // default. Glide shows the default avatar while loading and on failure, crops the image to
        // fill the view, and caches both the original and resized data on disk.
        if (mApp.getUserBean().getImgurl() != null && !mApp.getUserBean().getImgurl().equals("")) {
            mTvUserName.setText(mApp.getUserBean().getNickname());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.login_icon_avatar_default)
                    .error(R.mipmap.login_icon_avatar_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(getActivity()).load(mApp.getUserBean().getImgurl()).apply(options).into(mImgIcon);
        }

        // Only the value "0" switches the icon to the women image; any other or missing value
        // leaves the layout's icon.
        if (mApp.getUserBean().getSex() != null && mApp.getUserBean().getSex().equals("0")) {
            mImgSex.setImageResource(R.mipmap.women);
        }

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refetches only on becoming visible, so returning to this tab refreshes the notice count.
        if (isVisible) {
            loadData();
        }
    }


    @Override
    public void refClass() {
        // Updates only the right title text from the current class name; no request is made here.
        if (mApp.getUserBean().getClassname() != null) {
            mTitleBar.getRightTv().setText(mApp.getUserBean().getClassname());
        }
    }

    @Override
    protected void loadData() {
        // The dialog may not exist yet, hence the null check; onFinish or onError dismisses it
        // again.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // Asks the presenter for the count using the user's token and id; the answer arrives in
        // onGetCount.
        mPresenter.getCount("YOUR_APP_ID", "YOUR_APP_SECRET", mApp.getUserBean().getToken(), mApp.getUserBean().getUserid());
    }

    @OnClick({R.id.lyt_notice, R.id.lyt_setting})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.lyt_notice:
                //消息提醒
                NoticeListActivity.startActivity(mActivity);
                break;
            case R.id.lyt_setting:
                SettingActivity.startActivity(mActivity);
                break;
        }
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onGetSuc(List<NoticeResponse> response) {

    }

    @Override
    public void onGetCount(NoticeCountResponse response) {
        // A count of 3 shows "3". A count of 0 or less hides the badge with GONE and clears its
        // text, so the row collapses.
        if (response.getNoticeCount() > 0) {
            mTvNoticeCount.setText(""+response.getNoticeCount());
            mTvNoticeCount.setVisibility(View.VISIBLE);
        } else {
            mTvNoticeCount.setVisibility(View.GONE);
            mTvNoticeCount.setText("");
        }
    }


    /**
     * Sticky delivery means an event posted before registerEventBus still arrives once registered.
     * Main-thread delivery lets loadData show the dialog safely on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AddMedalSucEvent event) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate registration, so events still arrive while the fragment is
        // hidden but not yet destroyed.
        unregisterEventBus(this);
    }
}
