/*
 * Looks up the views of a ChooseRegisterTypeActivity by id, stores them in the activity's fields,
 * and sends clicks on the back area, the two type images and the next-step text to the activity's
 * onViewClicked through debouncing listeners. The single-argument constructor searches the
 * activity's window decor view, and the two-argument one searches any given root. The private view
 * fields keep the clicked views so unbind can detach their listeners after nulling the activity's
 * fields. unbind works once: it clears target, and a second call throws.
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

public class ChooseRegisterTypeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that bindings were already
     * cleared.
     */
    private ChooseRegisterTypeActivity target;

    /**
     * Held apart from the activity's fields so unbind can still reach the views to remove their
     * click listeners after nulling those fields.
     */
    private View viewRlBack;
    private View viewIvCompany;
    private View viewIvPersonal;
    private View viewTvNextStep;

    @UiThread
    public ChooseRegisterTypeActivity_ViewBinding(ChooseRegisterTypeActivity target) {
        // The decor view is the search root, so the layout must already be set on the activity
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseRegisterTypeActivity_ViewBinding(final ChooseRegisterTypeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists under source, or if it is not a LinearLayout.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onViewClicked, which must tell the views apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_company, "field 'mIvCompany' and method 'onViewClicked'");
        target.mIvCompany = Utils.castView(view, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
        viewIvCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal, "field 'mIvPersonal' and method 'onViewClicked'");
        target.mIvPersonal = Utils.castView(view, R.id.iv_personal, "field 'mIvPersonal'", ImageView.class);
        viewIvPersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
        target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
        viewTvNextStep = view;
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
        ChooseRegisterTypeActivity target = this.target;
        // Guards against a second unbind, since every field below is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the resets below, so any later call fails the check above.
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mIvCompany = null;
        target.mIvPersonal = null;
        target.mTvNextStep = null;

        // Removing the listeners drops their captured reference to the activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewIvCompany.setOnClickListener(null);
        viewIvCompany = null;
        viewIvPersonal.setOnClickListener(null);
        viewIvPersonal = null;
        viewTvNextStep.setOnClickListener(null);
        viewTvNextStep = null;
    }
}
