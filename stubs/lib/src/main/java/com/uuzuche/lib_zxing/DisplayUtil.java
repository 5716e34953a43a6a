// Stand-in for lib_zxing (not on Maven Central): only the members this app calls.
package com.uuzuche.lib_zxing;

import android.content.Context;

/** Stand-in for android-zxingLibrary (not on Maven Central): screen sizes and dp conversion. */
public class DisplayUtil {

    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;
    public static int densityDPI;

    /** dpValue in dp as whole px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** pxValue in px as whole dp, rounded. */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
