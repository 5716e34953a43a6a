package com.telnonia.hongyantub2b.callback;

import android.app.Activity;

/**
 * The older name of ApiCallback for an Activity's request: handleResponse gets the body while the
 * Activity is alive, and its loading dialog is hidden.
 */
public abstract class ResponseCallback extends ApiCallback {

    public ResponseCallback(Activity activity) {
        super(activity);
    }
}
