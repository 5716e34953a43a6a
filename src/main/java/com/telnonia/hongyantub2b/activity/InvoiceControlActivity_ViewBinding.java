/*
 * Connects InvoiceControlActivity's five view fields to an inflated layout. Clicks on the back row
 * and the three invoice rows are sent to onViewClicked. The clickable views are stored so unbind
 * can detach their listeners after it nulls the activity's fields. The status bar spacer gets no
 * listener. unbind throws on a second call because the first call nulls target.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class InvoiceControlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live.
   */
  private InvoiceControlActivity target;

  private View rlBackView;

  private View rlGetInvoiceView;

  private View rlInvoiceListView;

  private View rlInvoiceInfoView;

  @UiThread
  public InvoiceControlActivity_ViewBinding(InvoiceControlActivity target) {
    // Uses the window's decor view as the lookup root, which only works after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceControlActivity_ViewBinding(final InvoiceControlActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws from Utils, with the quoted field name in the
    // message. A layout change therefore fails here, not later as a null field.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // All four debouncing listeners forward to the same onViewClicked, which tells the rows apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_invoice, "field 'mRlGetInvoice' and method 'onViewClicked'");
    target.mRlGetInvoice = Utils.castView(view, R.id.rl_get_invoice, "field 'mRlGetInvoice'", RelativeLayout.class);
    rlGetInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice_list, "field 'mRlInvoiceList' and method 'onViewClicked'");
    target.mRlInvoiceList = Utils.castView(view, R.id.rl_invoice_list, "field 'mRlInvoiceList'", RelativeLayout.class);
    rlInvoiceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice_info, "field 'mRlInvoiceInfo' and method 'onViewClicked'");
    target.mRlInvoiceInfo = Utils.castView(view, R.id.rl_invoice_info, "field 'mRlInvoiceInfo'", RelativeLayout.class);
    rlInvoiceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call hits the check above.
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mRlGetInvoice = null;
    target.mRlInvoiceList = null;
    target.mRlInvoiceInfo = null;

    // Listeners are removed so the anonymous classes, which capture target, no longer tie the
    // views to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlGetInvoiceView.setOnClickListener(null);
    rlGetInvoiceView = null;
    rlInvoiceListView.setOnClickListener(null);
    rlInvoiceListView = null;
    rlInvoiceInfoView.setOnClickListener(null);
    rlInvoiceInfoView = null;
  }
}
