/*
 * Shows one medal record: initView bolds the title, makes the bar's back image act as the back
 * key, and prints the id that startActivity put in the intent under medal_score_id.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.presenter.BasePresenter;
import com.dalvolor.zhsz.view.CustomTextView;

/**
 * 勋章详情. ApiService has no detail call, so it shows the record it was opened for and sends
 * nothing.
 */
public class MedalDertailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    CustomTextView mTitleBar;
    @Bind(R.id.tv_record_id)
    TextView mTvRecordId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_medal_detail;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        String medalScoreId = getIntent().getStringExtra("medal_score_id");
        // A missing extra shows the label alone rather than the text null; an id of 42 gives
        // 记录编号：42.
        mTvRecordId.setText("记录编号：" + (medalScoreId == null ? "" : medalScoreId));
    }

    public void initTitleBar() {
        mTitleBar.getCenterTv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void OnLeftImgClick() {
                // The base method is empty; onBackPressed closes the screen as the system back key
                // would.
                super.OnLeftImgClick();
                onBackPressed();
            }
        });
    }

    public static void startActivity(Activity fromActivity, String medalScoreId) {
        Intent intent = new Intent(fromActivity, MedalDertailActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one initView reads, or the screen shows an empty id.
        bundle.putString("medal_score_id", medalScoreId);
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }
}
