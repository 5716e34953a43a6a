// Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): the view shown above the content while refreshing. */
public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Called when the refresh starts; height is the header's height in px. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** Called when the refresh ends; returns the delay in ms before the header hides. */
    int onFinish(RefreshLayout layout, boolean success);
}
