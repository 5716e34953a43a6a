/*
 * Connects LoginByPhoneFragment to its inflated layout. The constructor looks up each required
 * child view by id, casts it to the expected widget class and stores it in the fragment's field.
 * Clicks on six of those views go to the fragment's single onViewClicked(View) handler through
 * debouncing listeners. The clickable views are also kept here, so unbind can detach their
 * listeners after it has nulled the fragment's fields.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class LoginByPhoneFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills; unbind sets it to null, and that null marks
     * the binding as already released.
     */
    private LoginByPhoneFragment target;

    /**
     * Clickable views are kept here as well as in the fragment's fields, because unbind nulls
     * those fields before it detaches the listeners and needs these references to do so.
     */
    private View viewBtnSendVcode;
    private View viewIvImgVcode;
    private View viewBtnLogin;
    private View viewTvAccountAppeal;
    private View viewTvForgetPwd;
    private View viewLlLoginWechat;

    @UiThread
    public LoginByPhoneFragment_ViewBinding(final LoginByPhoneFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws an exception naming the field if the id is absent from source or the
        // view has another class, so a layout change shows up at bind time instead of as a later
        // null.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtImageVcode = Utils.findRequiredViewAsType(source, R.id.et_image_vcode, "field 'mEtImageVcode'", EditText.class);
        // A clickable view is fetched once, cast into the field, remembered locally and then given
        // a listener; the description names both the field and onViewClicked, so a missing view
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.iv_img_vcode, "field 'mIvImgVcode' and method 'onViewClicked'");
        target.mIvImgVcode = Utils.castView(view, R.id.iv_img_vcode, "field 'mIvImgVcode'", ImageView.class);
        viewIvImgVcode = view;
        // The debouncing listener drops taps that arrive in quick succession; every listener calls
        // the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The SMS code field only gets a typed lookup and no click listener.
        target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'mBtnSendVcode' and method 'onViewClicked'");
        target.mBtnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'mBtnSendVcode'", Button.class);
        viewBtnSendVcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_appeal, "field 'mTvAccountAppeal' and method 'onViewClicked'");
        target.mTvAccountAppeal = Utils.castView(view, R.id.tv_account_appeal, "field 'mTvAccountAppeal'", TextView.class);
        viewTvAccountAppeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        viewTvForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_wechart, "field 'mLLoginWechat' and method 'onViewClicked'");
        target.mLLoginWechat = Utils.castView(view, R.id.ll_login_wechart, "field 'mLLoginWechat'", LinearLayout.class);
        viewLlLoginWechat = view;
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
        LoginByPhoneFragment target = this.target;
        // This guard makes a second unbind throw IllegalStateException, so each binding must be
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree; the fragment
        // must not use these fields after unbind.
        target.mEtPhone = null;
        target.mEtImageVcode = null;
        target.mIvImgVcode = null;
        target.mEtSmsVcode = null;
        target.mBtnSendVcode = null;
        target.mBtnLogin = null;
        target.mTvAccountAppeal = null;
        target.mTvForgetPwd = null;
        target.mLLoginWechat = null;

        // Removing each listener also drops the anonymous listener's reference back to the
        // fragment.
        viewIvImgVcode.setOnClickListener(null);
        viewIvImgVcode = null;
        viewBtnSendVcode.setOnClickListener(null);
        viewBtnSendVcode = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvAccountAppeal.setOnClickListener(null);
        viewTvAccountAppeal = null;
        viewTvForgetPwd.setOnClickListener(null);
        viewTvForgetPwd = null;
        viewLlLoginWechat.setOnClickListener(null);
        viewLlLoginWechat = null;
    }
}
