/*
 * Connects the views of the inquiry-publishing screen to fields of PublishInquiryActivity, and
 * routes clicks on six of those views to the activity's single onViewClicked method. The
 * constructor finds each view by resource id under a root view, casts it to the field's type and
 * stores it in the activity. The six clickable views are also kept here so that their listeners
 * can be removed later. unbind may run only once; it nulls every activity field it set and then
 * clears and drops the six kept views.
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

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every binding
 * through one unbind call.
 */
public class PublishInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind checks that to detect a second call.
   */
  private PublishInquiryActivity target;

  /**
   * This and the five View fields below are kept only so unbind can reach the same views again to
   * detach their listeners.
   */
  private View backView;

  private View addressView;

  private View payTypeView;

  private View endDateView;

  private View providerView;

  private View publicNowView;

  @UiThread
  public PublishInquiryActivity_ViewBinding(PublishInquiryActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // layout must already be set on the activity, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishInquiryActivity_ViewBinding(final PublishInquiryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // absent or the view is not of the expected class.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // For clickable views, lookup and cast are separate steps so the raw View can be saved and
    // given a listener; the description names both the field and the method, so a failed lookup
    // reports both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    backView = view;
    // All six listeners forward to the same onViewClicked with the clicked view, so the activity
    // has to tell them apart by view id; DebouncingOnClickListener filters out rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'mEtProductName'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'mTvCountTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mTvExpectPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_expect_price_title, "field 'mTvExpectPriceTitle'", TextView.class);
    // The field name and the id differ here; the id decides which view lands in mTvWarmPriceTitle.
    target.mTvWarmPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_warm_expect_price, "field 'mTvWarmPriceTitle'", TextView.class);
    // Bound as a field only: unlike the other rl_ rows that get a listener, clicks on this row are
    // not routed to onViewClicked.
    target.mRlBusinessType = Utils.findRequiredViewAsType(source, R.id.rl_business_type, "field 'mRlBusinessType'", RelativeLayout.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "field 'mRlPayType' and method 'onViewClicked'");
    target.mRlPayType = Utils.castView(view, R.id.rl_pay_type, "field 'mRlPayType'", RelativeLayout.class);
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtBuyCount = Utils.findRequiredViewAsType(source, R.id.et_buy_count, "field 'mEtBuyCount'", EditText.class);
    target.mEtInquiryContent = Utils.findRequiredViewAsType(source, R.id.et_inquiry_content, "field 'mEtInquiryContent'", EditText.class);
    target.mEtExpectPrice = Utils.findRequiredViewAsType(source, R.id.et_expect_price, "field 'mEtExpectPrice'", EditText.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_date, "field 'mRlEndDate' and method 'onViewClicked'");
    target.mRlEndDate = Utils.castView(view, R.id.rl_end_date, "field 'mRlEndDate'", RelativeLayout.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'mTvProvider'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_provider, "field 'mRlProvider' and method 'onViewClicked'");
    target.mRlProvider = Utils.castView(view, R.id.rl_provider, "field 'mRlProvider'", RelativeLayout.class);
    providerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mEtContactTel = Utils.findRequiredViewAsType(source, R.id.et_contact_tel, "field 'mEtContactTel'", EditText.class);
    // The publish action is a TextView rather than a row layout, so it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_public_now, "field 'mTvPublicNow' and method 'onViewClicked'");
    target.mTvPublicNow = Utils.castView(view, R.id.tv_public_now, "field 'mTvPublicNow'", TextView.class);
    publicNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mTvTitle is filled from tv_order_name, not from an id matching its name.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
    target.mTvSalesName = Utils.findRequiredViewAsType(source, R.id.tv_sales_name, "field 'mTvSalesName'", TextView.class);
    target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.mEtGiveDate = Utils.findRequiredViewAsType(source, R.id.et_give_date, "field 'mEtGiveDate'", EditText.class);
    target.mRlGiveDate = Utils.findRequiredViewAsType(source, R.id.rl_give_date, "field 'mRlGiveDate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishInquiryActivity target = this.target;
    // A second call fails here instead of clearing already-cleared fields; target is nulled right
    // after so this check holds next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches any of these fields gets null, so it must not run
    // past unbind.
    target.mLlStatusBar = null;
    target.mScrollView = null;
    target.mRlBack = null;
    target.mEtProductName = null;
    target.mTvAddress = null;
    target.mTvCountTitle = null;
    target.mRlAddress = null;
    target.mTvBusinessType = null;
    target.mTvExpectPriceTitle = null;
    target.mTvWarmPriceTitle = null;
    target.mRlBusinessType = null;
    target.mTvPayType = null;
    target.mRlPayType = null;
    target.mEtBuyCount = null;
    target.mEtInquiryContent = null;
    target.mEtExpectPrice = null;
    target.mTvEndTime = null;
    target.mRlEndDate = null;
    target.mTvProvider = null;
    target.mRlProvider = null;
    target.mEtContact = null;
    target.mEtContactTel = null;
    target.mTvPublicNow = null;
    target.mTvTitle = null;
    target.mTvSalesName = null;
    target.mTvTimeTitle = null;
    target.mEtGiveDate = null;
    target.mRlGiveDate = null;

    // Each anonymous listener holds the activity through target, so removing it breaks the
    // view-to-activity link before the kept reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    providerView.setOnClickListener(null);
    providerView = null;
    publicNowView.setOnClickListener(null);
    publicNowView = null;
  }
}
