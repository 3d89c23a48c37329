/*
 * Builds the bar in code. The constructor reads three attributes, then adds an ImageView pinned
 * left, a TextView centred in the parent and a TextView pinned right. Clicks on the image and on
 * the right text go to a single OnTextViewClickListener. Screens reach the texts through
 * getCenterTv and getRightTv, for example to bold the title, and set the listener afterwards.
 */
package com.dalvolor.zhsz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.util.DensityUtil;

/**
 * Title bar: an image on the left, a title in the centre and a text on the right, taken from
 * app:ctv_leftImage, app:ctv_centerText and app:ctv_rightText. Without a left image the left
 * side stays empty.
 */
public class CustomTextView extends RelativeLayout {

    private ImageView mLeftImg;
    private TextView mCenterTv;
    private TextView mRightTv;
    private OnTextViewClickListener mListener;

    public CustomTextView(Context context) {
        // A null attribute set gives every attribute its default: no image and no texts.
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // 0 means the attribute is absent, which the left image check below relies on.
        int leftImage = a.getResourceId(R.styleable.CustomTextView_ctv_leftImage, 0);
        String centerText = a.getString(R.styleable.CustomTextView_ctv_centerText);
        String rightText = a.getString(R.styleable.CustomTextView_ctv_rightText);
        // Recycled once all three values are read; the array must not be used after this.
        a.recycle();

        // 12 dp of padding around the image and beside the right text, for example 36 px at
        // density 3.0.
        int padding = DensityUtil.dip2px(context, 12);
        int textColor = ContextCompat.getColor(context, R.color.text_color);
        // The bar is at least 48 dp tall even when both texts are empty.
        setMinimumHeight(DensityUtil.dip2px(context, 48));

        mLeftImg = new ImageView(context);
        mLeftImg.setPadding(padding, padding, padding, padding);
        if (leftImage != 0) {
            mLeftImg.setImageResource(leftImage);
        } else {
            mLeftImg.setVisibility(View.GONE);
        }
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftImg, leftParams);

        mCenterTv = new TextView(context);
        mCenterTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterTv.setTextColor(textColor);
        mCenterTv.setSingleLine(true);
        mCenterTv.setText(centerText);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not on the space between the side views, so the title stays in
        // the middle whether or not the image is shown.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterTv, centerParams);

        mRightTv = new TextView(context);
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightTv.setTextColor(textColor);
        mRightTv.setSingleLine(true);
        mRightTv.setGravity(Gravity.CENTER_VERTICAL);
        mRightTv.setPadding(padding, 0, padding, 0);
        // A null right text leaves an empty view that still takes its padding and its clicks.
        mRightTv.setText(rightText);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightTv, rightParams);

        mLeftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set do nothing.
                if (mListener != null) {
                    mListener.OnLeftImgClick();
                }
            }
        });
        mRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnRightTvClick();
                }
            }
        });
    }

    public TextView getCenterTv() {
        return mCenterTv;
    }

    public TextView getRightTv() {
        return mRightTv;
    }

    public void setOnTextViewClickListener(OnTextViewClickListener listener) {
        mListener = listener;
    }

    /**
     * Override only the clicks a screen handles; the others do nothing.
     */
    public static class OnTextViewClickListener {
        public void OnLeftImgClick() {
        }

        public void OnRightTvClick() {
        }
    }
}
