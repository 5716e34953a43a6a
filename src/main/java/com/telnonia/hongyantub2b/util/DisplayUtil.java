package com.telnonia.hongyantub2b.util;

import android.content.res.Resources;

/**
 * dp to pixels and the screen width, from the system display metrics (no Context needed).
 */
public class DisplayUtil {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
