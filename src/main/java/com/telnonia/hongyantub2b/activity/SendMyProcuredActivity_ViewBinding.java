/*
 * Binds SendMyProcuredActivity's annotated view fields to views found under a source view, and
 * routes clicks on back, address, pay type and publish to onViewClicked. unbind undoes this by
 * nulling every bound field and detaching the four click listeners. A second unbind call fails.
 * The clicked views are also kept in fields of their own, so their listeners can be removed after
 * the target's fields are cleared.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class SendMyProcuredActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private SendMyProcuredActivity target;

  /**
   * These keep the clickable views after unbind has nulled the matching target fields, so the
   * listeners can still be removed.
   */
  private View viewRlBack;
  private View viewRlAddress;
  private View viewRlPayType;
  private View viewTvPublicNow;

  @UiThread
  public SendMyProcuredActivity_ViewBinding(SendMyProcuredActivity target) {
    // Looks up views under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMyProcuredActivity_ViewBinding(final SendMyProcuredActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field, or the field and method, in the error raised when the id is
    // missing or the view has another type.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only assigned.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
    target.mEtExpectPrice = Utils.findRequiredViewAsType(source, R.id.et_expect_price, "field 'mEtExpectPrice'", EditText.class);
    target.mEtBuyCount = Utils.findRequiredViewAsType(source, R.id.et_buy_count, "field 'mEtBuyCount'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mRlBusinessType = Utils.findRequiredViewAsType(source, R.id.rl_business_type, "field 'mRlBusinessType'", RelativeLayout.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "field 'mRlPayType' and method 'onViewClicked'");
    target.mRlPayType = Utils.castView(view, R.id.rl_pay_type, "field 'mRlPayType'", RelativeLayout.class);
    viewRlPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mEtContactTel = Utils.findRequiredViewAsType(source, R.id.et_contact_tel, "field 'mEtContactTel'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_public_now, "field 'mTvPublicNow' and method 'onViewClicked'");
    target.mTvPublicNow = Utils.castView(view, R.id.tv_public_now, "field 'mTvPublicNow'", TextView.class);
    viewTvPublicNow = view;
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
    SendMyProcuredActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mEtExpectPrice = null;
    target.mEtBuyCount = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mTvBusinessType = null;
    target.mRlBusinessType = null;
    target.mTvPayType = null;
    target.mRlPayType = null;
    target.mEtContact = null;
    target.mEtContactTel = null;
    target.mScrollView = null;
    target.mTvPublicNow = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlPayType.setOnClickListener(null);
    viewRlPayType = null;
    viewTvPublicNow.setOnClickListener(null);
    viewTvPublicNow = null;
  }
}
