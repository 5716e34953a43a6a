package com.telnonia.hongyantub2b.util;

import android.app.Activity;

import com.telnonia.hongyantub2b.App;

/**
 * Access to App's list of open activities for screens outside the base classes.
 */
public class ActivityStackUtil {

    public static void removeActivity(Activity activity) {
        App.getInstance().removeActivity(activity);
    }
}
