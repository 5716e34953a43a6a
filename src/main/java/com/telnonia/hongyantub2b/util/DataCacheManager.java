package com.telnonia.hongyantub2b.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnonia.hongyantub2b.App;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide data cache (kept in memory and written to its own preferences file): the team screens
 * save it after a member is removed and clear it after a group is deleted.
 */
public class DataCacheManager {

    private static final String FILE_NAME = "hyt_data_cache";
    private static DataCacheManager instance;
    private final Map<String, String> cache = new HashMap<>();

    private DataCacheManager() {
    }

    public static synchronized DataCacheManager getInstance() {
        if (instance == null) {
            instance = new DataCacheManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes the cached entries to the file.
     */
    public void save() {
        SharedPreferences.Editor editor = sp().edit();
        for (Map.Entry<String, String> entry : cache.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * Empties the cache and the file.
     */
    public void clear() {
        cache.clear();
        sp().edit().clear().apply();
    }
}
