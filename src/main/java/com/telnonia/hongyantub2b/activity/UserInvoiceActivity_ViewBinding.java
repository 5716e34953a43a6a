/*
 * Connects UserInvoiceActivity's @BindView fields and click handler to the views under a given
 * root. The constructor looks up each id in source, checks its type and stores it on the target.
 * The three clickable views also get a debouncing listener that forwards to onViewClicked, and
 * they are remembered in fields. unbind reverses all of this once, nulling the target's view
 * fields and detaching the three listeners; a second call throws.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class UserInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private UserInvoiceActivity target;

  /**
   * These three fields exist only so unbind can remove the listeners the constructor set.
   */
  private View rlBackView;
  private View editInvoiceView;
  private View completeNowView;

  @UiThread
  public UserInvoiceActivity_ViewBinding(UserInvoiceActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view; the
    // activity's own bind call passes its inflated layout to the two-argument form instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInvoiceActivity_ViewBinding(final UserInvoiceActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so each is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description text, when the
    // id is missing or the view has another type, so binding fails at once instead of leaving a
    // null field.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Clickable views are fetched untyped first so the same View can take a listener, then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one before clicks are
    // re-enabled on the main thread, so a double tap does not call finish or start
    // CompleteInvoiceInfoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed along so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", NestedScrollView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.company_rise_star = Utils.findRequiredViewAsType(source, R.id.company_rise_star, "field 'company_rise_star'", TextView.class);
    target.company_type_star = Utils.findRequiredViewAsType(source, R.id.company_type_star, "field 'company_type_star'", TextView.class);
    target.tax_start = Utils.findRequiredViewAsType(source, R.id.tax_start, "field 'tax_start'", TextView.class);
    target.bank_name_start = Utils.findRequiredViewAsType(source, R.id.bank_name_start, "field 'bank_name_start'", TextView.class);
    target.bank_account_start = Utils.findRequiredViewAsType(source, R.id.bank_account_start, "field 'bank_account_start'", TextView.class);
    target.register_place_start = Utils.findRequiredViewAsType(source, R.id.register_place_start, "field 'register_place_start'", TextView.class);
    target.register_phone_start = Utils.findRequiredViewAsType(source, R.id.register_phone_start, "field 'register_phone_start'", TextView.class);
    target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_invoice, "field 'mTvEditInvoice' and method 'onViewClicked'");
    target.mTvEditInvoice = Utils.castView(view, R.id.tv_edit_invoice, "field 'mTvEditInvoice'", TextView.class);
    editInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_now, "field 'mTvCompleteNow' and method 'onViewClicked'");
    target.mTvCompleteNow = Utils.castView(view, R.id.tv_complete_now, "field 'mTvCompleteNow'", TextView.class);
    completeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining fields are plain lookups with no listeners, so their order here does not
    // matter.
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
    target.mEtPersonalRise = Utils.findRequiredViewAsType(source, R.id.et_personal_rise, "field 'mEtPersonalRise'", EditText.class);
    target.mLlPersonalRise = Utils.findRequiredViewAsType(source, R.id.ll_personal_rise, "field 'mLlPersonalRise'", LinearLayout.class);
    target.mTvPersonalType = Utils.findRequiredViewAsType(source, R.id.tv_personal_type, "field 'mTvPersonalType'", TextView.class);
    target.mLlPersonalType = Utils.findRequiredViewAsType(source, R.id.ll_personal_type, "field 'mLlPersonalType'", LinearLayout.class);
    target.mEtCompanyRise = Utils.findRequiredViewAsType(source, R.id.et_company_rise, "field 'mEtCompanyRise'", EditText.class);
    target.mLlCompanyRise = Utils.findRequiredViewAsType(source, R.id.ll_company_rise, "field 'mLlCompanyRise'", LinearLayout.class);
    target.mTvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'mTvCompanyType'", TextView.class);
    target.mLlCompanyType = Utils.findRequiredViewAsType(source, R.id.ll_company_type, "field 'mLlCompanyType'", LinearLayout.class);
    target.mEtTaxCardNum = Utils.findRequiredViewAsType(source, R.id.et_tax_card_num, "field 'mEtTaxCardNum'", EditText.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
    target.mEtRegisterPlace = Utils.findRequiredViewAsType(source, R.id.et_register_place, "field 'mEtRegisterPlace'", EditText.class);
    target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtRegisterPhone'", EditText.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mLlTaxCardNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_card_num, "field 'mLlTaxCardNum'", LinearLayout.class);
    target.mLlBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mLlBankName'", LinearLayout.class);
    target.mLlBankAccount = Utils.findRequiredViewAsType(source, R.id.ll_bank_account, "field 'mLlBankAccount'", LinearLayout.class);
    target.mLlRegisterPlace = Utils.findRequiredViewAsType(source, R.id.ll_register_place, "field 'mLlRegisterPlace'", LinearLayout.class);
    target.mLlRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'mLlRegisterPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInvoiceActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared first, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; onViewClicked or initData running after this
    // would meet null fields.
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.content_view = null;
    target.mIvArrow = null;
    target.company_rise_star = null;
    target.company_type_star = null;
    target.tax_start = null;
    target.bank_name_start = null;
    target.bank_account_start = null;
    target.register_place_start = null;
    target.register_phone_start = null;
    target.mIvRightArrow = null;
    target.mLlTitle = null;
    target.mLlEmptyView = null;
    target.mTvEditInvoice = null;
    target.mTvCompleteNow = null;
    target.mTvTypeTitle = null;
    target.mEtPersonalRise = null;
    target.mLlPersonalRise = null;
    target.mTvPersonalType = null;
    target.mLlPersonalType = null;
    target.mEtCompanyRise = null;
    target.mLlCompanyRise = null;
    target.mTvCompanyType = null;
    target.mLlCompanyType = null;
    target.mEtTaxCardNum = null;
    target.mEtBankName = null;
    target.mEtBankAccount = null;
    target.mEtRegisterPlace = null;
    target.mEtRegisterPhone = null;
    target.mTvSave = null;
    target.mLlTaxCardNum = null;
    target.mLlBankName = null;
    target.mLlBankAccount = null;
    target.mLlRegisterPlace = null;
    target.mLlRegisterPhone = null;

    // Listeners are removed from the stored views so no click reaches the target after unbind,
    // then the stored references are dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    editInvoiceView.setOnClickListener(null);
    editInvoiceView = null;
    completeNowView.setOnClickListener(null);
    completeNowView = null;
  }
}
