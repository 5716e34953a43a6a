/*
 * Attaches the login screen's views to a LoginActivity's fields and sends clicks on the right
 * action-bar text and the left action-bar button to its onViewClicked. The superclass binding does
 * its own lookups before these. The two-argument constructor does all the lookups, and the
 * one-argument form uses the window's decor view as the root. unbind reverses everything once: it
 * clears the fields and listeners, then the superclass bindings, and it throws if it is called
 * again.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;

public class LoginActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LoginActivity target;

    private View viewActionbarRight;

    /**
     * The left button has no field on the target, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    private View viewActionbarLeft;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // One view serves both a field and a click method, so the lookup message names both in any
        // missing-view error.
        view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'mTvActionbarRight' and method 'onViewClicked'");
        target.mTvActionbarRight = Utils.castView(view, R.id.tv_actionbar_right, "field 'mTvActionbarRight'", TextView.class);
        viewActionbarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mVpLogin = Utils.findRequiredViewAsType(source, R.id.vp_login, "field 'mVpLogin'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.ibtn_actionbar_left, "method 'onViewClicked'");
        viewActionbarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mTvActionbarRight = null;
        target.mTabLayout = null;
        target.mVpLogin = null;

        viewActionbarRight.setOnClickListener(null);
        viewActionbarRight = null;
        viewActionbarLeft.setOnClickListener(null);
        viewActionbarLeft = null;

        // The superclass bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
