/*
 * Connects RegisterFragment's annotated fields and handlers to the views in its layout: each view
 * is looked up by id, cast to the field's type and assigned, and listeners are attached that
 * forward focus, click and check events to the fragment's methods. The views carrying listeners
 * are also kept here so unbind() can detach them. unbind() nulls all thirteen view fields on the
 * target and removes the listeners; calling it a second time throws.
 */
package com.telnonia.hongyantub2b.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the focus listener from the phone field.
   */
  private View phoneFocusView;

  private View imgVcodeClickView;

  private View sendVcodeView;

  private View protocolCheckView;

  private View protocolTextView;

  private View registerView;

  /**
   * Runs on the UI thread with the inflated layout as source; a missing id or wrong view type
   * makes ButterKnife's Utils throw, naming the field in the given description.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'OnFocusChange'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    phoneFocusView = view;
    // Forwards to OnFocusChange, which checks the phone with the server when focus leaves the
    // field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.OnFocusChange(v, hasFocus);
      }
    });
    target.mEtImgVcode = Utils.findRequiredViewAsType(source, R.id.et_img_vcode, "field 'mEtImgVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_vcode, "field 'mIvImgVcode' and method 'onViewClicked'");
    target.mIvImgVcode = Utils.castView(view, R.id.iv_img_vcode, "field 'mIvImgVcode'", ImageView.class);
    imgVcodeClickView = view;
    // ButterKnife's debouncing listener drops a click that follows too quickly after another, so a
    // double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'mBtnSendVcode' and method 'onViewClicked'");
    target.mBtnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'mBtnSendVcode'", Button.class);
    sendVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_protocol, "field 'mCbProtocol' and method 'onCheckedChanged'");
    target.mCbProtocol = Utils.castView(view, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    protocolCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mLlCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'mLlCompanyName'", LinearLayout.class);
    target.mEtInviterNum = Utils.findRequiredViewAsType(source, R.id.et_inviter_num, "field 'mEtInviterNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtImgVcode = null;
    target.mIvImgVcode = null;
    target.mEtSmsVcode = null;
    target.mBtnSendVcode = null;
    target.mEtPwd = null;
    target.mEtPwdConfirm = null;
    target.mCbProtocol = null;
    target.mTvProtocol = null;
    target.mBtnRegister = null;
    target.mEtCompanyName = null;
    target.mLlCompanyName = null;
    target.mEtInviterNum = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    phoneFocusView.setOnFocusChangeListener(null);
    phoneFocusView = null;
    imgVcodeClickView.setOnClickListener(null);
    imgVcodeClickView = null;
    sendVcodeView.setOnClickListener(null);
    sendVcodeView = null;
    ((CompoundButton) protocolCheckView).setOnCheckedChangeListener(null);
    protocolCheckView = null;
    protocolTextView.setOnClickListener(null);
    protocolTextView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    // Clearing the target is what makes a later unbind call throw.
    this.target = null;
  }
}
