/*
 * Connects MyCaptureActivity's view fields and its back-click handler to the layout, and undoes
 * that in unbind. The constructor looks up the status bar, back row, title text and zxing
 * container by id, throwing if any is missing, and puts a debouncing listener on the back row. The
 * back view is kept so unbind can remove its listener after clearing the target and the activity's
 * fields.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class MyCaptureActivity_ViewBinding implements Unbinder {
    private MyCaptureActivity target;

    private View backView;

    @UiThread
    public MyCaptureActivity_ViewBinding(MyCaptureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCaptureActivity_ViewBinding(final MyCaptureActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, since the back row is the only clickable view
                // bound here.
                target.onViewClicked();
            }
        });
        // mTvTitle is filled from the view with id tv_order_name.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
        target.mFlZxingContainer = Utils.findRequiredViewAsType(source, R.id.fl_zxing_container, "field 'mFlZxingContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCaptureActivity target = this.target;
        // Calling unbind twice throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mFlZxingContainer = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
