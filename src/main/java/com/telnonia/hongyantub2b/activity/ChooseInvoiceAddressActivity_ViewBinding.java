/*
 * Connects ChooseInvoiceAddressActivity's annotated fields and click handler to views in a layout
 * tree, and later cuts them loose again. The constructor looks up each id under the given source
 * view, fails when a view is missing or of the wrong type, and assigns it to the matching activity
 * field. The three clickable views also get a debounced listener that forwards to onViewClicked.
 * Those views are kept in fields so unbind can detach the listeners. unbind nulls every field the
 * constructor set and may run only once.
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

public class ChooseInvoiceAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value here means the bindings were already cleared.
   */
  private ChooseInvoiceAddressActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor. The same holds for the two
   * view fields below.
   */
  private View backView;

  private View chooseAddressView;

  private View sendView;

  @UiThread
  public ChooseInvoiceAddressActivity_ViewBinding(ChooseInvoiceAddressActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view. The
    // activity itself binds through the two-argument form with its inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInvoiceAddressActivity_ViewBinding(final ChooseInvoiceAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout. The
    // quoted text names the field in that error.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Clickable views are first found as plain View and then cast, so one reference serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener holds back rapid repeat clicks before passing the view on to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReciverName = Utils.findRequiredViewAsType(source, R.id.tv_reciver_name, "field 'mTvReciverName'", TextView.class);
    target.mTvReciverAddress = Utils.findRequiredViewAsType(source, R.id.tv_reciver_address, "field 'mTvReciverAddress'", TextView.class);
    target.mTvReciverPhone = Utils.findRequiredViewAsType(source, R.id.tv_reciver_phone, "field 'mTvReciverPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'mLlChooseAddress' and method 'onViewClicked'");
    target.mLlChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'mLlChooseAddress'", LinearLayout.class);
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'mTvBillType'", TextView.class);
    target.mTvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'mTvInvoiceRise'", TextView.class);
    target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    target.mTvTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_num, "field 'mTvTaxNum'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvRegisterPlace = Utils.findRequiredViewAsType(source, R.id.tv_register_place, "field 'mTvRegisterPlace'", TextView.class);
    target.mTvEmptyAddress = Utils.findRequiredViewAsType(source, R.id.tv_empty_address, "field 'mTvEmptyAddress'", TextView.class);
    target.mTvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'mTvRegisterPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTaxNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_num, "field 'mLlTaxNum'", LinearLayout.class);
    target.mLlBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mLlBankName'", LinearLayout.class);
    target.mLlBankAccount = Utils.findRequiredViewAsType(source, R.id.ll_bank_account, "field 'mLlBankAccount'", LinearLayout.class);
    target.mLlRegisterPlace = Utils.findRequiredViewAsType(source, R.id.ll_register_place, "field 'mLlRegisterPlace'", LinearLayout.class);
    target.mLlRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'mLlRegisterPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInvoiceAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object no longer reaches the activity.
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvReciverName = null;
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
    target.mTvEmptyAddress = null;
    target.mTvRegisterPhone = null;
    target.mTvSend = null;
    target.mLlTaxNum = null;
    target.mLlBankName = null;
    target.mLlBankAccount = null;
    target.mLlRegisterPlace = null;
    target.mLlRegisterPhone = null;

    // Each listener captures the target, so detaching them stops the views from reaching the
    // activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
