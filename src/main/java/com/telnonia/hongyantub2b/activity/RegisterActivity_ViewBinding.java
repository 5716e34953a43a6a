/*
 * Binds the register screen's views to fields of a RegisterActivity and sends clicks on six of
 * them to its onViewClicked method, then undoes both in unbind. The constructor looks up each view
 * by id under the source view, casts it to the field's type and assigns it. For the clickable
 * views it also keeps the raw view in a private field, so that unbind can detach the listener
 * later. unbind is meant to follow the constructor once: it clears the target's fields and the
 * listeners, then calls the parent binding's unbind. A second call throws IllegalStateException.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the target; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private RegisterActivity activity;

  /**
   * Views that get click listeners are kept here only so unbind can remove those listeners after
   * the target's own fields have been nulled.
   */
  private View actionBarRightView;
  private View actionBarLeftView;
  private View imgVcodeView;
  private View sendVcodeView;
  private View nextView;
  private View protocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so each id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The parent binding's constructor runs before any register view is looked up.
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredView fails if the id is not found under source; the description string names the
    // field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'mTvActionbarRight' and method 'onViewClicked'");
    target.mTvActionbarRight = Utils.castView(view, R.id.tv_actionbar_right, "field 'mTvActionbarRight'", TextView.class);
    actionBarRightView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once. All six clickable views share that one handler, which
    // receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no extra reference is kept
    // for them here.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'mLlCompanyName'", LinearLayout.class);
    target.mLlCPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlCPhone'", LinearLayout.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mTlRegister = Utils.findRequiredViewAsType(source, R.id.tl_register, "field 'mTlRegister'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_actionbar_left, "field 'mIbtnActionbarLeft' and method 'onViewClicked'");
    target.mIbtnActionbarLeft = Utils.castView(view, R.id.ibtn_actionbar_left, "field 'mIbtnActionbarLeft'", ImageButton.class);
    actionBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'mTvActionbarTitle'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mIvphoneLine = Utils.findRequiredViewAsType(source, R.id.iv_phone_line, "field 'mIvphoneLine'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtImageVcode = Utils.findRequiredViewAsType(source, R.id.et_image_vcode, "field 'mEtImageVcode'", EditText.class);
    // Same steps as for the action-bar views: look up, cast into the target field, keep the raw
    // view for unbind, and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_img_vcode, "field 'mIvImgVcode' and method 'onViewClicked'");
    target.mIvImgVcode = Utils.castView(view, R.id.iv_img_vcode, "field 'mIvImgVcode'", ImageView.class);
    imgVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'mBtnSendVcode' and method 'onViewClicked'");
    target.mBtnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'mBtnSendVcode'", Button.class);
    sendVcodeView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.activity;
    // Once the bindings have been cleared, a further unbind call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the target's fields means the activity no longer holds references to these views
    // after unbind.
    target.mTvActionbarRight = null;
    target.mLlStatusBar = null;
    target.mLlCompanyName = null;
    target.mLlCPhone = null;
    target.mEtCompanyName = null;
    target.mTlRegister = null;
    target.mIbtnActionbarLeft = null;
    target.mTvActionbarTitle = null;
    target.mIvArrow = null;
    target.mIvphoneLine = null;
    target.mEtPhone = null;
    target.mEtImageVcode = null;
    target.mIvImgVcode = null;
    target.mEtSmsVcode = null;
    target.mBtnSendVcode = null;
    target.mBtnNext = null;
    target.mTvProtocol = null;

    // Listeners are detached through the saved views, not through the target's fields, because
    // those fields were just set to null.
    actionBarRightView.setOnClickListener(null);
    actionBarRightView = null;
    actionBarLeftView.setOnClickListener(null);
    actionBarLeftView = null;
    imgVcodeView.setOnClickListener(null);
    imgVcodeView = null;
    sendVcodeView.setOnClickListener(null);
    sendVcodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    // The parent's unbind runs last, after this class has cleared everything it set.
    super.unbind();
  }
}
