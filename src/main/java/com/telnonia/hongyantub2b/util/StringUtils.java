package com.telnonia.hongyantub2b.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * String checks and coloured text for the lists.
 */
public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" or only whitespace.
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * The text with [start, end) in firstColor and everything else in otherColor.
     */
    public static SpannableStringBuilder buildColoredText(String text, int start, int end, int firstColor, int otherColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(otherColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (start >= 0 && end <= text.length() && start < end) {
            builder.setSpan(new ForegroundColorSpan(firstColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The text with the found keyword [start, end) in highlightColor and the rest in textColor.
     */
    public static SpannableStringBuilder highlightText(String text, int start, int end, int highlightColor, int textColor) {
        return buildColoredText(text, start, end, highlightColor, textColor);
    }
}
