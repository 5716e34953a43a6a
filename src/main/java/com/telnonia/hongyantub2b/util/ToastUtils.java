package com.telnonia.hongyantub2b.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast; a new one replaces the one still on screen.
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
