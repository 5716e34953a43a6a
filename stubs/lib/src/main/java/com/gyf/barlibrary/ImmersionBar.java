// Stand-in for ImmersionBar 2.x (not on Maven Central): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.WeakHashMap;
import java.util.Map;

/**
 * Stand-in for ImmersionBar 2.x (not on Maven Central): only the members this app calls. Makes an
 * activity's status bar transparent with light or dark icons, and with keyboardEnable reports
 * the soft keyboard to an OnKeyboardListener.
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> sBars = new WeakHashMap<>();

    private final Activity mActivity;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;
    private OnKeyboardListener mOnKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private boolean mKeyboardShown;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /** The one bar of this activity. */
    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = sBars.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            sBars.put(activity, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        mOnKeyboardListener = onKeyboardListener;
        return this;
    }

    /** Drops the status-bar space kept for other views; only the window flags stay. */
    public ImmersionBar removeSupportAllView() {
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Window window = mActivity.getWindow();
        View decorView = window.getDecorView();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (mLayoutListener == null) {
                mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        checkKeyboard();
                    }
                };
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            }
        }
    }

    private void checkKeyboard() {
        View decorView = mActivity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = decorView.getHeight() - visible.bottom - getNavigationBarHeight(mActivity);
        boolean shown = keyboardHeight > decorView.getHeight() / 5;
        if (shown != mKeyboardShown) {
            mKeyboardShown = shown;
            if (mOnKeyboardListener != null) {
                mOnKeyboardListener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
            }
        }
    }

    /** Removes the keyboard watch and forgets this activity's bar. */
    public void destroy() {
        if (mLayoutListener != null) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
        sBars.remove(mActivity);
    }

    /** Height in px of the system navigation bar, or 0 when the device has none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int showId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId == 0 || !res.getBoolean(showId)) {
            return 0;
        }
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
