/*
 * Thin wrappers over android.util.Log that write every line under the tag "hyt". String.valueOf
 * turns a null message into the text "null". log writes at info level; the other methods write
 * debug or error.
 */
package com.telnonia.hongyantub2b.util;

import android.util.Log;

/**
 * App log under the tag "hyt": log/d/debug write debug lines, e/error write error lines.
 */
public class LogUtils {

    private static final String TAG = "hyt";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * The given tag only prefixes the message; the log tag stays "hyt".
     */
    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
