/*
 * Binds the invoice-details activity's view fields to views found under a root view, and routes
 * clicks on five of those views to the activity's onViewClicked(View). The one-argument
 * constructor uses the window's decor view as the root and delegates to the two-argument
 * constructor. That constructor looks up each view by resource id, casts it into the activity
 * field, and also keeps the five clickable views in private fields. unbind() may run only once
 * after construction: it nulls every bound field on the activity, then removes each click listener
 * through the saved views, so the listeners no longer reach the activity.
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

/**
 * 完善发票资料页面
 */
public class CompleteInvoiceInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind() sets it to null, which is how a second
     * unbind() is detected.
     */
    private CompleteInvoiceInfoActivity target;

    /**
     * Raw views that received click listeners. They are kept only so unbind() can remove those
     * listeners after the activity's own fields have been nulled.
     */
    private View rlBackView;
    private View llTitleView;
    private View tvEditInvoiceView;
    private View llCompanyTypeView;
    private View tvSaveView;

    @UiThread
    public CompleteInvoiceInfoActivity_ViewBinding(CompleteInvoiceInfoActivity target) {
        // Searches the whole window decor view, so the activity's content must already be set when
        // this runs; otherwise each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteInvoiceInfoActivity_ViewBinding(final CompleteInvoiceInfoActivity target, View source) {
        // Stored first so unbind() can reach the activity later.
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted text only names the field in that error message.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.content_view =Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", NestedScrollView.class);
        target.mLlEmptyView =Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        // Clickable views are first looked up untyped, so the same instance can be cast into the
        // activity field and also saved for unbind().
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // posted, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share this one handler. It receives the tapped view, so
                // the activity must tell the views apart by id.
                target.onViewClicked(v);
            }
        });
        target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        // The whole title row is clickable, while the title text and arrow bound just above get no
        // listener of their own.
        view = Utils.findRequiredView(source, R.id.ll_title, "field 'mLlTitle' and method 'onViewClicked'");
        target.mLlTitle = Utils.castView(view, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        llTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_invoice, "field 'mTvEditInvoice' and method 'onViewClicked'");
        target.mTvEditInvoice = Utils.castView(view, R.id.tv_edit_invoice, "field 'mTvEditInvoice'", TextView.class);
        tvEditInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPersonalRise = Utils.findRequiredViewAsType(source, R.id.et_personal_rise, "field 'mEtPersonalRise'", EditText.class);
        target.mLlPersonalRise = Utils.findRequiredViewAsType(source, R.id.ll_personal_rise, "field 'mLlPersonalRise'", LinearLayout.class);
        target.mTvPersonalType = Utils.findRequiredViewAsType(source, R.id.tv_personal_type, "field 'mTvPersonalType'", TextView.class);
        target.mLlPersonalType = Utils.findRequiredViewAsType(source, R.id.ll_personal_type, "field 'mLlPersonalType'", LinearLayout.class);
        target.mEtCompanyRise = Utils.findRequiredViewAsType(source, R.id.et_company_rise, "field 'mEtCompanyRise'", EditText.class);
        target.mLlCompanyRise = Utils.findRequiredViewAsType(source, R.id.ll_company_rise, "field 'mLlCompanyRise'", LinearLayout.class);
        target.mTvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'mTvCompanyType'", TextView.class);
        // The company-type row gets a listener, unlike the personal-type row bound a few lines
        // above.
        view = Utils.findRequiredView(source, R.id.ll_company_type, "field 'mLlCompanyType' and method 'onViewClicked'");
        target.mLlCompanyType = Utils.castView(view, R.id.ll_company_type, "field 'mLlCompanyType'", LinearLayout.class);
        llCompanyTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtTaxCardNum = Utils.findRequiredViewAsType(source, R.id.et_tax_card_num, "field 'mEtTaxCardNum'", EditText.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
        target.mEtRegisterPlace = Utils.findRequiredViewAsType(source, R.id.et_register_place, "field 'mEtRegisterPlace'", EditText.class);
        target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtRegisterPhone'", EditText.class);
        // The save button is the last of the five clickable views and reaches the same
        // onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining rows and the *_start labels are bound without listeners. They are only for
        // the activity to read or change.
        target.mLlTaxCardNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_card_num, "field 'mLlTaxCardNum'", LinearLayout.class);
        target.mLlBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mLlBankName'", LinearLayout.class);
        target.mLlBankAccount = Utils.findRequiredViewAsType(source, R.id.ll_bank_account, "field 'mLlBankAccount'", LinearLayout.class);
        target.mLlRegisterPlace = Utils.findRequiredViewAsType(source, R.id.ll_register_place, "field 'mLlRegisterPlace'", LinearLayout.class);
        target.mLlRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'mLlRegisterPhone'", LinearLayout.class);
        target.tax_start = Utils.findRequiredViewAsType(source, R.id.tax_start, "field 'tax_start'", TextView.class);
        target.bank_name_start = Utils.findRequiredViewAsType(source, R.id.bank_name_start, "field 'bank_name_start'", TextView.class);
        target.bank_account_start = Utils.findRequiredViewAsType(source, R.id.bank_account_start, "field 'bank_account_start'", TextView.class);
        target.register_place_start = Utils.findRequiredViewAsType(source, R.id.register_place_start, "field 'register_place_start'", TextView.class);
        target.register_phone_start = Utils.findRequiredViewAsType(source, R.id.register_phone_start, "field 'register_phone_start'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteInvoiceInfoActivity target = this.target;
        // A second call throws here instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above fails on every later call.
        this.target = null;

        // Any activity code that touches these fields after unbind() will see null.
        target.mLlStatusBar = null;
        target.content_view = null;
        target.mLlEmptyView = null;
        target.mRlBack = null;
        target.mTvTypeTitle = null;
        target.mIvArrow = null;
        target.mLlTitle = null;
        target.mTvEditInvoice = null;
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
        target.tax_start = null;
        target.bank_name_start = null;
        target.bank_account_start = null;
        target.register_place_start = null;
        target.register_phone_start = null;


        // Listeners are removed through the saved views because the activity fields were nulled
        // above. Each anonymous listener captures the activity, so detaching them keeps the views
        // from reaching it.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        llTitleView.setOnClickListener(null);
        llTitleView = null;
        tvEditInvoiceView.setOnClickListener(null);
        tvEditInvoiceView = null;
        llCompanyTypeView.setOnClickListener(null);
        llCompanyTypeView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;


    }
}
