/*
 * Links the activity's annotated view fields to views found by id in a source view, and routes
 * clicks on the back area and the next button to onViewClicked. The one-argument constructor uses
 * the window's decor view as the source. unbind reverses every assignment and may succeed only
 * once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class Auth4ChangeAccountActivity_ViewBinding implements Unbinder {
    private Auth4ChangeAccountActivity target;

    /**
     * These views are kept so unbind can detach the click listeners attached here.
     */
    private View rlBackView;
    private View btnNextView;

    @UiThread
    public Auth4ChangeAccountActivity_ViewBinding(Auth4ChangeAccountActivity target) {
        // Uses the decor view, so the layout must already be the content view. The activity itself
        // calls ButterKnife.bind(this, view) with its inflated view, which reaches the
        // two-argument constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Auth4ChangeAccountActivity_ViewBinding(final Auth4ChangeAccountActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // description string names the field in that error.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View rl_back = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(rl_back, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = rl_back;
        // DebouncingOnClickListener ignores a further click that arrives before it re-enables, so
        // a fast double tap on next does not call onViewClicked twice.
        rl_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
        target.mLlIdNum = Utils.findRequiredViewAsType(source, R.id.ll_id_num, "field 'mLlIdNum'", LinearLayout.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
        target.mLlCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'mLlCompanyName'", LinearLayout.class);
        target.mEtSocialCode = Utils.findRequiredViewAsType(source, R.id.et_social_code, "field 'mEtSocialCode'", EditText.class);
        target.mLlSocialCode = Utils.findRequiredViewAsType(source, R.id.ll_social_code, "field 'mLlSocialCode'", LinearLayout.class);
        target.mLineIdCard = Utils.findRequiredViewAsType(source, R.id.line_id_card, "field 'mLineIdCard'", ImageView.class);
        target.mLineCompanyName = Utils.findRequiredViewAsType(source, R.id.line_company_name, "field 'mLineCompanyName'", ImageView.class);
        target.mLineSocialCode = Utils.findRequiredViewAsType(source, R.id.line_social_code, "field 'mLineSocialCode'", ImageView.class);
        View btn_next = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(btn_next, R.id.btn_next, "field 'mBtnNext'", Button.class);
        btnNextView = btn_next;
        btn_next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Auth4ChangeAccountActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity holds no references to these views, and any later
        // use of these fields sees null.
        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mEtName = null;
        target.mEtIdNum = null;
        target.mLlIdNum = null;
        target.mEtCompanyName = null;
        target.mLlCompanyName = null;
        target.mEtSocialCode = null;
        target.mLlSocialCode = null;
        target.mLineIdCard = null;
        target.mLineCompanyName = null;
        target.mLineSocialCode = null;
        target.mBtnNext = null;

        // Clearing the listeners stops the views from holding the anonymous classes that capture
        // target.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
