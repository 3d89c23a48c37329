// Stand-in for TipView of com.chaychan.uikit (not served here): a TextView for tips in layouts.
package com.chaychan.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TipView extends TextView {

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
