/*
 * Wires SettingActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and attaches a click listener that forwards every tap to onViewClicked.
 * unbind undoes this by clearing those fields and detaching each listener. The constructor must
 * run before the activity reads its view fields, and unbind may run only once per binding.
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

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity. unbind sets it to null, and that null marks the binding as
     * cleared.
     */
    private SettingActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewIcon;
    private View viewLogout;
    private View viewUserAddress;
    private View viewAccountSafe;
    private View viewAboutUs;
    private View viewContactUs;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // message string names the field, which helps when tracing a failed lookup.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewBack = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
        // single handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_icon, "field 'mRlIcon' and method 'onViewClicked'");
        target.mRlIcon = Utils.castView(view, R.id.rl_icon, "field 'mRlIcon'", RelativeLayout.class);
        viewIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
        target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvNothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'mIvNothing'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_user_address, "field 'mRlUserAddress' and method 'onViewClicked'");
        target.mRlUserAddress = Utils.castView(view, R.id.rl_user_address, "field 'mRlUserAddress'", RelativeLayout.class);
        viewUserAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_account_safe, "field 'mRlAccountSafe' and method 'onViewClicked'");
        target.mRlAccountSafe = Utils.castView(view, R.id.rl_account_safe, "field 'mRlAccountSafe'", RelativeLayout.class);
        viewAccountSafe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onViewClicked'");
        target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_contact_us gets only a listener because the activity declares no field for it.
        view = Utils.findRequiredView(source, R.id.rl_contact_us, "method 'onViewClicked'");
        viewContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.root_view = null;
        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mIvIcon = null;
        target.mTvUserName = null;
        target.mRlIcon = null;
        target.mTvLogout = null;
        target.mIvNothing = null;
        target.mRlUserAddress = null;
        target.mRlAccountSafe = null;
        target.mRlAboutUs = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewIcon.setOnClickListener(null);
        viewIcon = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewUserAddress.setOnClickListener(null);
        viewUserAddress = null;
        viewAccountSafe.setOnClickListener(null);
        viewAccountSafe = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;
    }
}
