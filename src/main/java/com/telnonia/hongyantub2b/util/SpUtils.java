/*
 * Reads and writes app settings in one private SharedPreferences file, "hyt_sp", opened anew
 * through sp(context) by every method. All writes use apply(), which updates the in-memory copy at
 * once and writes to disk later, so a read right after a put sees the new value. saveStringData
 * and getStringData simply forward to putString and getString. put chooses the typed setter from
 * the runtime type of the value. get returns whatever type was stored.
 */
package com.telnonia.hongyantub2b.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's plain settings (phone, pwd, store ids, search histories, recent
 * cities, first-run flags) in one SharedPreferences file.
 */
public class SpUtils {

    private static final String FILE_NAME = "hyt_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Stores the value by its type; null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Removing the key makes later reads fall back to their defValue.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, for example a Double or a String, is stored as its toString().
            // Putting 1.5 (a Double) therefore reads back as the String "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value stored under key, or defValue when there is none.
     */
    public static Object get(Context context, String key, Object defValue) {
        // getAll hands back the value in the type it was stored with, so a key written as an int
        // comes back as an Integer whatever type defValue has. The caller must cast to match.
        Object value = sp(context).getAll().get(key);
        return value == null ? defValue : value;
    }
}
