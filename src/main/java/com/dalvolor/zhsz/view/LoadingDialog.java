/*
 * Builds its content in code: a padded, centred LinearLayout with a rounded white background holds
 * one ProgressBar and is the dialog's only content.
 */
package com.dalvolor.zhsz.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalvolor.zhsz.util.DensityUtil;

/**
 * A small modal box with a spinner, shown while a request runs. Every caller passes an
 * empty text, so none is shown.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String text) {
        super(context);
        // Must come before setContentView; Android refuses window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside do not close it; the back key still can, since cancelable stays at its
        // default.
        setCanceledOnTouchOutside(false);

        int padding = DensityUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));

        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window lets only the rounded box show, not the dialog's default frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
