/*
 * Wires LoginByPswFragment's fields to the views of its inflated layout and sends clicks on six of
 * them to the fragment's onViewClicked(View) method. The constructor resolves every field by id
 * with a class check, so a missing or mistyped view fails at bind time rather than later. unbind
 * then nulls those fields and removes the listeners through the view references this class keeps.
 * Binding is one-shot: unbind clears target first, and a second call throws IllegalStateException.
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

public class LoginByPswFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is the flag the guard in unbind checks.
     */
    private LoginByPswFragment target;

    /**
     * These references exist so that unbind can still reach the clickable views after the
     * fragment's fields have been nulled.
     */
    private View viewBtnLogin;
    private View viewTvAccountAppeal;
    private View viewTvForgetPwd;
    private View viewLlEyes;
    private View viewLlLoginWechat;
    private View viewIvImgCode;

    @UiThread
    public LoginByPswFragment_ViewBinding(final LoginByPswFragment target, View source) {
        this.target = target;

        View view;
        // Each clickable view follows the same steps: fetch once, cast into the field, remember
        // the view locally, then attach a debouncing listener that forwards to onViewClicked.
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
        // Views the fragment only reads or changes get a typed lookup and no listener.
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mIvEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
        // Clicks land on ll_eyes, while the fragment records password visibility in mIvEye's
        // selected state.
        view = Utils.findRequiredView(source, R.id.ll_eyes, "field 'mLlEyes' and method 'onViewClicked'");
        target.mLlEyes = Utils.castView(view, R.id.ll_eyes, "field 'mLlEyes'", LinearLayout.class);
        viewLlEyes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'mEtPicCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'mIvImgCode' and method 'onViewClicked'");
        target.mIvImgCode = Utils.castView(view, R.id.iv_img_code, "field 'mIvImgCode'", ImageView.class);
        viewIvImgCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
        target.mLlPicCode = Utils.findRequiredViewAsType(source, R.id.ll_pic_code, "field 'mLlPicCode'", LinearLayout.class);
        // The layout id ll_login_wechart binds to field mLLoginWechat, so both names have to stay
        // matched with the layout and the fragment.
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
        LoginByPswFragment target = this.target;
        // Throws on a second call, so clearViews must unbind each binding only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the old view tree be collected; the fragment must not touch them
        // afterwards.
        target.mBtnLogin = null;
        target.mTvAccountAppeal = null;
        target.mTvForgetPwd = null;
        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mIvEye = null;
        target.mLlEyes = null;
        target.mEtPicCode = null;
        target.mIvImgCode = null;
        target.mIvLine = null;
        target.mLlPicCode = null;
        target.mLLoginWechat = null;

        // Listeners are removed through the kept references, which also drops each listener's link
        // back to the fragment.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvAccountAppeal.setOnClickListener(null);
        viewTvAccountAppeal = null;
        viewTvForgetPwd.setOnClickListener(null);
        viewTvForgetPwd = null;
        viewLlEyes.setOnClickListener(null);
        viewLlEyes = null;
        viewIvImgCode.setOnClickListener(null);
        viewIvImgCode = null;
        viewLlLoginWechat.setOnClickListener(null);
        viewLlLoginWechat = null;
    }
}
