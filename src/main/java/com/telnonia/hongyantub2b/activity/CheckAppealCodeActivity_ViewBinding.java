/*
 * Connects a CheckAppealCodeActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and sends taps on the back row, the get-code text and
 * the complete button to the single onViewClicked method, which tells them apart by view id.
 * unbind clears those fields and the three listeners, and may run only once per binding.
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

public class CheckAppealCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private CheckAppealCodeActivity target;

  /**
   * Kept only so unbind can detach the back row's listener.
   */
  private View rlBackView;

  /**
   * Kept only so unbind can detach the get-code listener.
   */
  private View tvGetCodeView;

  /**
   * Kept only so unbind can detach the complete button's listener.
   */
  private View completeView;

  @UiThread
  public CheckAppealCodeActivity_ViewBinding(CheckAppealCodeActivity target) {
    // Searches from the window's decor view, so every view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAppealCodeActivity_ViewBinding(final CheckAppealCodeActivity target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtImageVcode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtImageVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing wrapper swallows rapid repeat taps, on top of the activity's own countingDown
    // guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWarmPhone = Utils.findRequiredViewAsType(source, R.id.tv_warm_phone, "field 'mTvWarmPhone'", TextView.class);
    target.mTvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'mTvContactUs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAppealCodeActivity target = this.target;
    // A second call fails fast instead of touching listeners that are already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mEtImageVcode = null;
    target.mTvGetCode = null;
    target.mBtnComplete = null;
    target.mTvWarmPhone = null;
    target.mTvContactUs = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
