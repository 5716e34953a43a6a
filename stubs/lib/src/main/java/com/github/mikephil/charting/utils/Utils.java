// Stand-in for MPAndroidChart 2.x (not on Maven Central): only the members this app calls.
package com.github.mikephil.charting.utils;

import java.util.Locale;

/** Stand-in for MPAndroidChart 2.2.x (JitPack only, not on Maven Central): number formatting for chart labels. */
public abstract class Utils {

    /** number rounded to digitCount decimals, with thousands separators when separateThousands. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        String pattern = "%" + (separateThousands ? "," : "") + "." + Math.max(0, digitCount) + "f";
        return String.format(Locale.US, pattern, number);
    }
}
