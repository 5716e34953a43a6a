/*
 * Connects an InvoiceDetailActivity to its layout: the constructor looks up each required view by
 * id, casts it to the field's widget type and stores it on the activity. It also routes taps on
 * the back row to the activity's onViewClicked(View). unbind reverses this by nulling each field
 * it set and detaching that click listener, and it may run only once per binding. The activity's
 * view fields are therefore valid only between construction and unbind.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards, which is how a second unbind is detected.
   */
  private InvoiceDetailActivity target;

  /**
   * Kept apart from target.mRlBack so unbind can still remove the click listener after the
   * activity's fields have been cleared.
   */
  private View rlBackView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required-view lookups throw.
   */
  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field (the quoted text) when the id is
   * missing from source or the view has another type, so a layout change fails here rather than as
   * a later null.
   */
  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted
    // re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReciverName = Utils.findRequiredViewAsType(source, R.id.tv_reciver_name, "field 'mTvReciverName'", TextView.class);
    target.mTvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'mTvInvoicePrice'", TextView.class);
    target.mTvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'mTvInvoiceTime'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderNum'", TextView.class);
    target.mTvReciverAddress = Utils.findRequiredViewAsType(source, R.id.tv_reciver_address, "field 'mTvReciverAddress'", TextView.class);
    target.mTvReciverPhone = Utils.findRequiredViewAsType(source, R.id.tv_reciver_phone, "field 'mTvReciverPhone'", TextView.class);
    target.mLlChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'mLlChooseAddress'", LinearLayout.class);
    target.mTvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'mTvBillType'", TextView.class);
    target.mTvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'mTvInvoiceRise'", TextView.class);
    target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    target.mTvTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_num, "field 'mTvTaxNum'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvRegisterPlace = Utils.findRequiredViewAsType(source, R.id.tv_register_place, "field 'mTvRegisterPlace'", TextView.class);
    target.mTvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'mTvRegisterPhone'", TextView.class);
    target.mLlTaxNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_num, "field 'mLlTaxNum'", LinearLayout.class);
    target.mLlBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mLlBankName'", LinearLayout.class);
    target.mLlBankAccount = Utils.findRequiredViewAsType(source, R.id.ll_bank_account, "field 'mLlBankAccount'", LinearLayout.class);
    target.mLlRegisterPlace = Utils.findRequiredViewAsType(source, R.id.ll_register_place, "field 'mLlRegisterPlace'", LinearLayout.class);
    target.mLlRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'mLlRegisterPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvReciverName = null;
    target.mTvInvoicePrice = null;
    target.mTvInvoiceTime = null;
    target.mTvOrderNum = null;
    target.mTvReciverAddress = null;
    target.mTvReciverPhone = null;
    target.mLlChooseAddress = null;
    target.mTvBillType = null;
    target.mTvInvoiceRise = null;
    target.mTvInvoiceType = null;
    target.mTvTaxNum = null;
    target.mTvBankName = null;
    target.mTvBankAccount = null;
    target.mTvRegisterPlace = null;
    target.mTvRegisterPhone = null;
    target.mLlTaxNum = null;
    target.mLlBankName = null;
    target.mLlBankAccount = null;
    target.mLlRegisterPlace = null;
    target.mLlRegisterPhone = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the back
    // view no longer keeps it reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
