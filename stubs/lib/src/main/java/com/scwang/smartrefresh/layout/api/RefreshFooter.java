// Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): the view shown below the content while loading more. */
public interface RefreshFooter {

    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Called when loading starts; height is the footer's height in px. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** Called when loading ends; returns the delay in ms before the footer hides. */
    int onFinish(RefreshLayout layout, boolean success);
}
