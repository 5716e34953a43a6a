/*
 * Connects ProcuredOrSupplyDetailActivity's view fields to the views of a layout, and later
 * disconnects them. The two-argument constructor looks up each view by id, checks its type and
 * stores it in the activity field. For eight clickable views it also keeps its own reference and
 * installs a listener that forwards the click to the activity's onViewClicked. unbind reverses
 * this: it nulls every activity field, then removes each listener through the kept references. The
 * constructor needs the layout to be in place, and unbind works only once per instance.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class ProcuredOrSupplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private ProcuredOrSupplyDetailActivity target;

  /**
   * Kept apart from the activity's own field so that unbind can still remove the listener after
   * the activity fields have been nulled.
   */
  private View viewRlBack;

  private View viewIvShare;

  private View viewTvCloseOrder;

  private View viewTvPublicAgain;

  private View viewTvLookPrice;

  private View viewTvMessage;

  private View viewTvCallPhone;

  private View viewTvSendPrice;

  @UiThread
  public ProcuredOrSupplyDetailActivity_ViewBinding(ProcuredOrSupplyDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProcuredOrSupplyDetailActivity_ViewBinding(final ProcuredOrSupplyDetailActivity target,
      View source) {
    this.target = target;

    // Shared temporary for the clickable views: it holds the raw view just long enough to cast it,
    // keep it and attach its listener.
    View view;
    // A required lookup throws an IllegalStateException that names the field when the id is
    // missing from the layout, and the typed form also fails when the view has a different class.
    // A layout change therefore shows up here when binding, not later as a null field.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlBottomItem = Utils.findRequiredViewAsType(source, R.id.ll_procured_inquiry, "field 'mLlBottomItem'", LinearLayout.class);
    // The description names both the field and onViewClicked because this view serves both; a
    // missing view fails with that text.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener suppresses rapid repeat clicks. doClick passes the clicked view
    // itself so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlGiveTime = Utils.findRequiredViewAsType(source, R.id.rl_give_time, "field 'mRlGiveTime'", RelativeLayout.class);
    target.mRlGoodsCount = Utils.findRequiredViewAsType(source, R.id.rl_goods_count, "field 'mRlGoodsCount'", RelativeLayout.class);
    target.mTvGiveTime = Utils.findRequiredViewAsType(source, R.id.tv_give_time, "field 'mTvGiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'mTvLocal'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_order, "field 'mTvCloseOrder' and method 'onViewClicked'");
    target.mTvCloseOrder = Utils.castView(view, R.id.tv_close_order, "field 'mTvCloseOrder'", TextView.class);
    viewTvCloseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_again, "field 'mTvPublicAgain' and method 'onViewClicked'");
    target.mTvPublicAgain = Utils.castView(view, R.id.tv_public_again, "field 'mTvPublicAgain'", TextView.class);
    viewTvPublicAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_price, "field 'mTvLookPrice' and method 'onViewClicked'");
    target.mTvLookPrice = Utils.castView(view, R.id.tv_look_price, "field 'mTvLookPrice'", TextView.class);
    viewTvLookPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvExpectPrice = Utils.findRequiredViewAsType(source, R.id.tv_expect_price, "field 'mTvExpectPrice'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTvNothing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onViewClicked'");
    // Cast to ImageView, so the layout element with this id must be an ImageView or a subclass for
    // the cast to pass.
    target.mTvMessage = Utils.castView(view, R.id.tv_message, "field 'mTvMessage'", ImageView.class);
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onViewClicked'");
    // Same rule as the message view: the element with this id must be an ImageView.
    target.mTvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'", ImageView.class);
    viewTvCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'mIvCountDown'", ImageView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvInquiryDes = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_des, "field 'mTvInquiryDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_price, "field 'mTvSendPrice' and method 'onViewClicked'");
    target.mTvSendPrice = Utils.castView(view, R.id.tv_send_price, "field 'mTvSendPrice'", TextView.class);
    viewTvSendPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvProcuredCount = Utils.findRequiredViewAsType(source, R.id.tv_procured_count, "field 'mTvProcuredCount'", TextView.class);
    target.mBusinessType = Utils.findRequiredViewAsType(source, R.id.business_type, "field 'mBusinessType'", TextView.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field. The rest of the method can still reach
    // the activity, while any later unbind call sees null and throws.
    ProcuredOrSupplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds no bound views; activity code that touches these fields
    // afterwards gets null.
    target.mLlStatusBar = null;
    target.mLlBottomItem = null;
    target.mRlBack = null;
    target.mRlGiveTime = null;
    target.mRlGoodsCount = null;
    target.mTvGiveTime = null;
    target.mIvShare = null;
    target.mIvState = null;
    target.mTvOrderName = null;
    target.mTvTitle = null;
    target.mTvLocal = null;
    target.mTvTime = null;
    target.mTvCloseOrder = null;
    target.mTvPublicAgain = null;
    target.mTvLookPrice = null;
    target.mTvExpectPrice = null;
    target.mPayType = null;
    target.mTvCountDown = null;
    target.mTvContact = null;
    target.mTvNothing = null;
    target.mTvMessage = null;
    target.mTvCallPhone = null;
    target.mIvCountDown = null;
    target.mTvPhoneNum = null;
    target.mTvInquiryDes = null;
    target.mTvSendPrice = null;
    target.mTvOrderNumber = null;
    target.mTvProcuredCount = null;
    target.mBusinessType = null;
    target.mTvPriceTitle = null;
    target.mTvOrderSn = null;

    // Listeners are removed through the kept references, because the activity fields were nulled
    // above. Each anonymous listener captured target, so clearing it also drops the listener's
    // link to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvCloseOrder.setOnClickListener(null);
    viewTvCloseOrder = null;
    viewTvPublicAgain.setOnClickListener(null);
    viewTvPublicAgain = null;
    viewTvLookPrice.setOnClickListener(null);
    viewTvLookPrice = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvCallPhone.setOnClickListener(null);
    viewTvCallPhone = null;
    viewTvSendPrice.setOnClickListener(null);
    viewTvSendPrice = null;
  }
}
