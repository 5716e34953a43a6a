/*
 * Connects ForgetUpdatePwdActivity's fields to views in the inflated layout and sends
 * submit-button clicks to onViewClicked. The constructor does the lookups and unbind undoes them.
 */
package com.telnonia.hongyantub2b.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class ForgetUpdatePwdActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    /**
     * Kept so unbind can null the activity's view fields.
     */
    private ForgetUpdatePwdActivity target;
    private View btnSubmitView;

    @UiThread
    public ForgetUpdatePwdActivity_ViewBinding(final ForgetUpdatePwdActivity target, View source) {
        super(target, source);
        this.target = target;


        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);

        View view;
        // The submit button is looked up once and serves both as the mBtnSubmit field and as the
        // click source. The description string is what the lookup reports if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        // The debouncing listener collapses rapid repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind so the fields can still be cleared
        // afterwards.
        ForgetUpdatePwdActivity target = this.target;
        super.unbind();

        target.mLlStatusBar = null;
        target.mEtPwd = null;
        target.mEtPwdConfirm = null;
        target.mBtnSubmit = null;

        // btnSubmitView is held separately so its listener can be detached even after mBtnSubmit
        // is nulled.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

    }
}
