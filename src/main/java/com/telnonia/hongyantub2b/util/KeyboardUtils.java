package com.telnonia.hongyantub2b.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Shows the keyboard for editText.
     */
    public static void showSoftInput(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard opened for editText.
     */
    public static void hideSoftInput(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard from the activity's focused view.
     */
    public static void hideKeyboardFromFocus(Context context, Activity activity) {
        if (context == null || activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null && focus.getWindowToken() != null) {
            imm(context).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the keyboard from the activity's window, whatever has the focus.
     */
    public static void hideKeyboard(Context context, Activity activity) {
        if (context == null || activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        imm(context).hideSoftInputFromWindow(decor.getWindowToken(), 0);
    }
}
