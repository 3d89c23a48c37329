/*
 * Shows a short Android toast with the given text from any context.
 */
package com.dalvolor.zhsz.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Shows a short toast.
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
