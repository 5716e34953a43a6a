/*
 * Connects the activity's @BindView fields to views found by id in a source view, and routes
 * clicks on the back, get-code and next views to onViewClicked. Each clickable view is kept in its
 * own field so unbind can detach its listener. unbind clears every field and may run only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class SetPhone4ChangeAccountActivity_ViewBinding implements Unbinder {
    private SetPhone4ChangeAccountActivity target;

    /**
     * The three clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131296915;
    private View view2131297257;
    private View view2131296378;

    @UiThread
    public SetPhone4ChangeAccountActivity_ViewBinding(SetPhone4ChangeAccountActivity target) {
        // Uses the window's decor view as the search root. The activity itself binds against its
        // inflated layout through the two-argument form.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPhone4ChangeAccountActivity_ViewBinding(final SetPhone4ChangeAccountActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the given field or method if the id is absent or
        // the view has the wrong type.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        view2131296915 = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mEtNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mEtNewPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        view2131297257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'mTvContactUs'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPhone4ChangeAccountActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mEtNewPhone = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        target.mBtnNext = null;
        target.mTvContactUs = null;

        // Detaching each listener drops the reference it holds to the activity.
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131297257.setOnClickListener(null);
        view2131297257 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
    }
}
