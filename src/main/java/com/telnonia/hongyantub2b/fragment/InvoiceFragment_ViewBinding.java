/*
 * Fills InvoiceFragment's three view fields from a source view and clears them again. The
 * constructor looks up each id as a required view of the given type and assigns it to the target.
 * unbind nulls those fields and drops the target.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  @UiThread public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    target.mRvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'mRvInvoice'", RecyclerView.class);
    target.mlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mlEmptyView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvInvoice = null;
    target.mlEmptyView = null;
    target.mRefreshLayout = null;
  }
}
