/*
 * Binds ForgetPwdActivity's views by id into its fields and casts each one to its declared type.
 * It routes clicks on the action-bar text, picture-code image, send-code button and next button to
 * onViewClicked through debouncing listeners. unbind later clears the fields and removes those
 * listeners. The constructor has to run before the activity touches any bound field, and unbind
 * may run only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    private ForgetPwdActivity activity;
    private View actionbarRightView;
    private View imageCodeView;
    private View sendCodeView;
    private View nextView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity activity) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        super(target, source);
        this.activity = target;

        View view;
        // findRequiredView throws when the id is absent; the description string only names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'mTvActionbarRight' and method 'onViewClicked'");
        target.mTvActionbarRight = Utils.castView(view, R.id.tv_actionbar_right, "field 'mTvActionbarRight'", TextView.class);
        // The view is kept so unbind can remove its click listener later.
        actionbarRightView = view;
        // The debouncing listener ignores repeated clicks that arrive before it re-enables, so a
        // fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mRlWarm = Utils.findRequiredViewAsType(source, R.id.rl_warm, "field 'mRlWarm'", RelativeLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtImgVcode = Utils.findRequiredViewAsType(source, R.id.et_image_vcode, "field 'mEtImgVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_img_vcode, "field 'mIvImgVcode' and method 'onViewClicked'");
        target.mIvImgVcode = Utils.castView(view, R.id.iv_img_vcode, "field 'mIvImgVcode'", ImageView.class);
        imageCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'mBtnSendVcode' and method 'onViewClicked'");
        target.mBtnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'mBtnSendVcode'", Button.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = activity;
        // Clearing the reference first makes a second unbind throw instead of clearing everything
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mTvActionbarRight = null;
        target.mLlStatusBar = null;
        target.mRlWarm = null;
        target.mEtPhone = null;
        target.mEtImgVcode = null;
        target.mIvImgVcode = null;
        target.mEtSmsVcode = null;
        target.mBtnSendVcode = null;
        target.mBtnNext = null;

        // Removing the listeners stops these views from holding the anonymous listeners that
        // reference the activity.
        actionbarRightView.setOnClickListener(null);
        actionbarRightView = null;
        imageCodeView.setOnClickListener(null);
        imageCodeView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // The base binding is released last, after this class's own fields have been cleared.
        super.unbind();
    }
}
