/*
 * Binds the views of the "my" tab fragment's layout to that fragment's fields and routes their
 * clicks back to it. The constructor looks each view up by id under the source view and checks its
 * widget type before storing it in the target fragment. For each clickable view it also keeps a
 * private reference and attaches a debouncing listener. Every one of those listeners calls
 * target.onViewClicked with the clicked view, so that single method has to tell the sources apart.
 * unbind undoes the work in reverse: it nulls the target's fields, detaches and drops the
 * listeners, then clears the base class's bindings. unbind may run only once per binding, because
 * a second call throws.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.fragment.HYTBaseFragment_ViewBinding;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

/**
 * Extends the base fragment's binding, so binding and unbinding the shared base views stays with
 * the superclass. This class handles only the views declared by TabMyFragment.
 */
public class TabMyFragment_ViewBinding extends HYTBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, and unbind uses that null to detect a second call.
   */
  private TabMyFragment target;

  /**
   * These references exist only so unbind can detect listeners. Two of them, tvYhxyView and
   * tvYszcView, have no matching field on the fragment, so these fields are the only handle to
   * them.
   */
  private View rlShopOrderView;
  private View rlMeetingView;
  private View llProcuredView;
  private View llProviderView;
  private View rlSettingView;
  private View rlTitleBarView;
  private View rlWaitPayView;
  private View rlWaitConfirmView;
  private View rlWaitSendView;
  private View rlWaitReceiptView;
  private View rlCompleteView;
  private View rlCommonAddressView;
  private View rlInvoiceInfoView;
  private View rlAuthView;
  private View rlCreateShopView;
  private View rlAboutUsView;
  private View llCollectionGoodsView;
  private View llFocusShopView;
  private View tvYhxyView;
  private View tvYszcView;

  @UiThread
  public TabMyFragment_ViewBinding(TabMyFragment target, View source) {
    // Runs first, so the base class's views are bound before this class's and unbound after them.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView throws if the layout has no view with this id. The description string goes
    // into that error message to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_shop_order, "field 'mRlShpOrder' and method 'onViewClicked'");
    // castView throws if the view is not a RelativeLayout. The layout's widget type must match the
    // class given here, whatever the id prefix says.
    target.mRlShpOrder = Utils.castView(view, R.id.rl_shop_order, "field 'mRlShpOrder'", RelativeLayout.class);
    rlShopOrderView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread
    // re-enables clicks after the previous one. That guard is shared by all such listeners, so two
    // quick taps on two different rows deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, and onViewClicked uses it to decide what to do.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meeting, "field 'mLlMeeting' and method 'onViewClicked'");
    // The rl_meeting id is cast to LinearLayout, so the layout must declare that type even though
    // the id starts with rl.
    target.mLlMeeting = Utils.castView(view, R.id.rl_meeting, "field 'mLlMeeting'", LinearLayout.class);
    rlMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_procured, "field 'mLlProcured' and method 'onViewClicked'");
    target.mLlProcured = Utils.castView(view, R.id.ll_procured, "field 'mLlProcured'", LinearLayout.class);
    llProcuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_provider, "field 'mLlProvider' and method 'onViewClicked'");
    target.mLlProvider = Utils.castView(view, R.id.ll_provider, "field 'mLlProvider'", LinearLayout.class);
    llProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onViewClicked'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call. No private reference is kept for
    // them because there is no listener to remove later.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvLogoutView = Utils.findRequiredViewAsType(source, R.id.tv_logout_view, "field 'mTvLogoutView'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_auth_status, "field 'mIvAuthStatus'", ImageView.class);
    target.mIvWeChatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'mIvWeChatStatus'", ImageView.class);
    target.mTvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'mTvAuthStatus'", TextView.class);
    target.mTvWeChatStatus = Utils.findRequiredViewAsType(source, R.id.tv_wechat_status, "field 'mTvWeChatStatus'", TextView.class);
    target.mRlLoginView = Utils.findRequiredViewAsType(source, R.id.rl_login_view, "field 'mRlLoginView'", RelativeLayout.class);
    // The title bar is both a field and a click source, bound the same way as the rows above it.
    view = Utils.findRequiredView(source, R.id.rl_title_bar, "field 'mRlTitleBar' and method 'onViewClicked'");
    target.mRlTitleBar = Utils.castView(view, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    rlTitleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Counter text views for collections and unpaid orders. They are bound for display only, so
    // clicks go to the enclosing rows, not to these views.
    target.mTvCollectGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_goods_count, "field 'mTvCollectGoodsCount'", TextView.class);
    target.mTvCollectShopCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_shop_count, "field 'mTvCollectShopCount'", TextView.class);
    target.mTvWaitPayCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_count, "field 'mTvWaitPayCount'", TextView.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'mTvAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wait_pay, "field 'mRlWaitPay' and method 'onViewClicked'");
    target.mRlWaitPay = Utils.castView(view, R.id.rl_wait_pay, "field 'mRlWaitPay'", RelativeLayout.class);
    rlWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each order-status counter is bound just before its clickable row, for the pay, confirm,
    // send, receipt and complete rows in turn.
    target.mTvWaitConfirm = Utils.findRequiredViewAsType(source, R.id.tv_wait_confirm, "field 'mTvWaitConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wait_confirm, "field 'mRlWaitConfirm' and method 'onViewClicked'");
    target.mRlWaitConfirm = Utils.castView(view, R.id.rl_wait_confirm, "field 'mRlWaitConfirm'", RelativeLayout.class);
    rlWaitConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWaitSend = Utils.findRequiredViewAsType(source, R.id.tv_wait_send, "field 'mTvWaitSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wait_send, "field 'mRlWaitSend' and method 'onViewClicked'");
    target.mRlWaitSend = Utils.castView(view, R.id.rl_wait_send, "field 'mRlWaitSend'", RelativeLayout.class);
    rlWaitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWaitReceipt = Utils.findRequiredViewAsType(source, R.id.tv_wait_receipt, "field 'mTvWaitReceipt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wait_receipt, "field 'mRlWaitReceipt' and method 'onViewClicked'");
    target.mRlWaitReceipt = Utils.castView(view, R.id.rl_wait_receipt, "field 'mRlWaitReceipt'", RelativeLayout.class);
    rlWaitReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_complete, "field 'mRlComplete' and method 'onViewClicked'");
    target.mRlComplete = Utils.castView(view, R.id.rl_complete, "field 'mRlComplete'", RelativeLayout.class);
    rlCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOrderTab = Utils.findRequiredViewAsType(source, R.id.ll_order_tab, "field 'mLlOrderTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_common_address, "field 'mRlCommonAddress' and method 'onViewClicked'");
    // Like the rows after it, this rl_ id is cast to LinearLayout, so changing the layout's tag to
    // RelativeLayout would make castView throw.
    target.mRlCommonAddress = Utils.castView(view, R.id.rl_common_address, "field 'mRlCommonAddress'", LinearLayout.class);
    rlCommonAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice_info, "field 'mRlInvoiceInfo' and method 'onViewClicked'");
    target.mRlInvoiceInfo = Utils.castView(view, R.id.rl_invoice_info, "field 'mRlInvoiceInfo'", LinearLayout.class);
    rlInvoiceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'mRlAuth' and method 'onViewClicked'");
    target.mRlAuth = Utils.castView(view, R.id.rl_auth, "field 'mRlAuth'", LinearLayout.class);
    rlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create_shop, "field 'mRlCreateShop' and method 'onViewClicked'");
    target.mRlCreateShop = Utils.castView(view, R.id.rl_create_shop, "field 'mRlCreateShop'", LinearLayout.class);
    rlCreateShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLInquiryView = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_view, "field 'mLLInquiryView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onViewClicked'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", LinearLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pull-to-refresh container is the app's own SwipyRefreshLayout type and is bound without
    // a listener.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollectionGoods' and method 'onViewClicked'");
    target.mLlCollectionGoods = Utils.castView(view, R.id.ll_collection, "field 'mLlCollectionGoods'", LinearLayout.class);
    llCollectionGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_focus_shop id fills the field mLlCollectionShop, and its listener reference is stored
    // in llFocusShopView.
    view = Utils.findRequiredView(source, R.id.ll_focus_shop, "field 'mLlCollectionShop' and method 'onViewClicked'");
    target.mLlCollectionShop = Utils.castView(view, R.id.ll_focus_shop, "field 'mLlCollectionShop'", LinearLayout.class);
    llFocusShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A method-only binding: the description names only onViewClicked, and no fragment field is
    // assigned. Clicks still reach onViewClicked with this view as the argument.
    view = Utils.findRequiredView(source, R.id.tvYhxy, "method 'onViewClicked'");
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYszc, "method 'onViewClicked'");
    tvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the rest of the method can still reach the fragment after
    // this.target is cleared.
    TabMyFragment target = this.target;
    // A second unbind throws IllegalStateException instead of failing on the nulled references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment keeps no views after
    // its view is torn down. Each new binding added above needs a matching line here.
    target.mRlShpOrder = null;
    target.mLlMeeting = null;
    target.mLlProcured = null;
    target.mLlProvider = null;
    target.mRlSetting = null;
    target.mIvUserIcon = null;
    target.mTvLogoutView = null;
    target.mTvUserName = null;
    target.mIvAuthStatus = null;
    target.mIvWeChatStatus = null;
    target.mTvAuthStatus = null;
    target.mTvWeChatStatus = null;
    target.mRlLoginView = null;
    target.mRlTitleBar = null;
    target.mTvCollectGoodsCount = null;
    target.mTvCollectShopCount = null;
    target.mTvWaitPayCount = null;
    target.mTvAuth = null;
    target.mRlWaitPay = null;
    target.mTvWaitConfirm = null;
    target.mRlWaitConfirm = null;
    target.mTvWaitSend = null;
    target.mRlWaitSend = null;
    target.mTvWaitReceipt = null;
    target.mRlWaitReceipt = null;
    target.mTvComplete = null;
    target.mRlComplete = null;
    target.mLlOrderTab = null;
    target.mRlCommonAddress = null;
    target.mRlInvoiceInfo = null;
    target.mRlAuth = null;
    target.mRlCreateShop = null;
    target.mLLInquiryView = null;
    target.mRlAboutUs = null;
    target.mRefreshLayout = null;
    target.mLlCollectionGoods = null;
    target.mLlCollectionShop = null;

    // Each anonymous listener captured the target fragment, so removing it stops later clicks from
    // reaching a fragment whose fields are now null.
    rlShopOrderView.setOnClickListener(null);
    rlShopOrderView = null;
    rlMeetingView.setOnClickListener(null);
    rlMeetingView = null;
    llProcuredView.setOnClickListener(null);
    llProcuredView = null;
    llProviderView.setOnClickListener(null);
    llProviderView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlTitleBarView.setOnClickListener(null);
    rlTitleBarView = null;
    rlWaitPayView.setOnClickListener(null);
    rlWaitPayView = null;
    rlWaitConfirmView.setOnClickListener(null);
    rlWaitConfirmView = null;
    rlWaitSendView.setOnClickListener(null);
    rlWaitSendView = null;
    rlWaitReceiptView.setOnClickListener(null);
    rlWaitReceiptView = null;
    rlCompleteView.setOnClickListener(null);
    rlCompleteView = null;
    rlCommonAddressView.setOnClickListener(null);
    rlCommonAddressView = null;
    rlInvoiceInfoView.setOnClickListener(null);
    rlInvoiceInfoView = null;
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
    rlCreateShopView.setOnClickListener(null);
    rlCreateShopView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    llCollectionGoodsView.setOnClickListener(null);
    llCollectionGoodsView = null;
    llFocusShopView.setOnClickListener(null);
    llFocusShopView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvYszcView.setOnClickListener(null);
    tvYszcView = null;

    // Called last, reversing the constructor's order, where super ran first.
    super.unbind();
  }
}
