/*
 * Converts dp to screen pixels using the display density.
 */
package com.dalvolor.zhsz.util;

import android.content.Context;

public class DensityUtil {
    /**
     * dp to pixels, rounded; for example 350 dp on a 2.0 density screen gives 700.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 1 dp at 1.5 gives 2.
        return (int) (dpValue * scale + 0.5f);
    }
}
