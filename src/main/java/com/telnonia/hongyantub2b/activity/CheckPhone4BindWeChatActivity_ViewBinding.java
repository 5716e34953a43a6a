/*
 * Connects the CheckPhone4BindWeChatActivity layout to the activity's fields. It also sends taps
 * on four views to the activity's one onViewClicked handler: the back area, the send-SMS-code
 * button, the next button and the image-code picture. The two-argument constructor looks up every
 * view under the root view it is given. The one-argument form uses the activity window's decor
 * view as that root. The four private view fields exist so that unbind can detach the click
 * listeners later, and unbind may run only once.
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

public class CheckPhone4BindWeChatActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private CheckPhone4BindWeChatActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnSendVcodeView;

  private View btnNextView;

  private View rlBackView;

  private View ivImgVcodeView;

  @UiThread
  public CheckPhone4BindWeChatActivity_ViewBinding(CheckPhone4BindWeChatActivity target) {
    // Each required lookup throws if its id is missing under the decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPhone4BindWeChatActivity_ViewBinding(final CheckPhone4BindWeChatActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is absent or has another type; the quoted text
    // is used only in that error message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mIvBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_back_arrow, "field 'mIvBackArrow'", ImageView.class);
    // For views that also take clicks, lookup and cast are done in two steps so the plain view can
    // be kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a tap that comes right after another handled tap, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, and the activity tells them apart by the view
        // it passes in.
        target.onViewClicked(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'mBtnSendVcode' and method 'onViewClicked'");
    target.mBtnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'mBtnSendVcode'", Button.class);
    btnSendVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlWarm = Utils.findRequiredViewAsType(source, R.id.rl_warm, "field 'mRlWarm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img_vcode, "field 'mIvImgVcode' and method 'onViewClicked'");
    target.mIvImgVcode = Utils.castView(view, R.id.iv_img_vcode, "field 'mIvImgVcode'", ImageView.class);
    ivImgVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtImageVcode = Utils.findRequiredViewAsType(source, R.id.et_image_vcode, "field 'mEtImageVcode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPhone4BindWeChatActivity target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that reads them after unbind
    // gets null.
    target.mLlStatusBar = null;
    target.mIvBackArrow = null;
    target.mRlBack = null;
    target.mEtPhone = null;
    target.mEtSmsVcode = null;
    target.mBtnSendVcode = null;
    target.mBtnNext = null;
    target.mRlWarm = null;
    target.mIvImgVcode = null;
    target.mEtImageVcode = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer reach it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSendVcodeView.setOnClickListener(null);
    btnSendVcodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivImgVcodeView.setOnClickListener(null);
    ivImgVcodeView = null;
  }
}
