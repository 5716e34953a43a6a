/*
 * Connects an InvoiceListActivity to its layout: the constructor looks up the status bar spacer,
 * back row, tab strip and pager by id and stores them on the activity. It routes taps on the back
 * row to onViewClicked(), which takes no argument. unbind nulls those fields, detaches the
 * listener and throws if run a second time.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  private View rlBackView;

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    // Uses the decor view, so the activity's content must be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debounced: clicks arriving before the main thread runs the posted re-enable step are
    // dropped, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTlInvoiceList = Utils.findRequiredViewAsType(source, R.id.tl_invoice_list, "field 'mTlInvoiceList'", TabLayout.class);
    target.mVpInvoiceList = Utils.findRequiredViewAsType(source, R.id.vp_invoice_list, "field 'mVpInvoiceList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTlInvoiceList = null;
    target.mVpInvoiceList = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
