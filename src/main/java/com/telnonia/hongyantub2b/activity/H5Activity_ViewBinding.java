/*
 * Binds H5Activity's view fields to the layout by id, sends the back and reload clicks to its
 * onViewClicked, and undoes all of this in unbind. The constructor must run after the layout is
 * attached, and unbind may run only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;

public class H5Activity_ViewBinding implements Unbinder {
    private H5Activity target;

    /**
     * The two clickable views are kept here so that unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View viewRlBack;
    private View viewTvReload;

    @UiThread
    public H5Activity_ViewBinding(H5Activity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5Activity_ViewBinding(final H5Activity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type, and the
        // message names the field.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing listener ignores clicks that come too close together, so a double tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        target.mIvBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_back_arrow, "field 'mIvBackArrow'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomBridgeWebView.class);
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
        target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
        viewTvReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'mLlErrorView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Activity target = this.target;
        // target is cleared on the first call, so a second call hits this check and throws instead
        // of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mIvLine = null;
        target.mRlTitleBar = null;
        target.mIvBackArrow = null;
        target.mTvTitle = null;
        target.mWebView = null;
        target.mTvReload = null;
        target.mLlErrorView = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewTvReload.setOnClickListener(null);
        viewTvReload = null;
    }
}
