/** Stand-in for the in-house debug logger com.debuglog.core (no published artifact). */
package com.debuglog.core;

import android.util.Log;

/** Logs any object as a debug line. */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
