/** Stand-in for the in-house logging helper com.luopan.common.util (no published artifact). */
package com.luopan.common.util;

import android.util.Log;

/** Debug log lines under one tag. */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
