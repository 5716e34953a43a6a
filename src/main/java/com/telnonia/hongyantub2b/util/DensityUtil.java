package com.telnonia.hongyantub2b.util;

import android.content.Context;

/**
 * dp to pixels and the screen height, from a Context's display metrics.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
