package com.telnonia.hongyantub2b.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings in the app's default SharedPreferences (the phone of the last SMS login).
 */
public class PreferenceUtils {

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
