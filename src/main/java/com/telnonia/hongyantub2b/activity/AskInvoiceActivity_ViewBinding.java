/*
 * Looks up AskInvoiceActivity's views in a source view, stores them in its fields, and connects
 * four clickable views to its onViewClicked: back, the select-all icon, the select-all text and
 * the request button. This class implements Unbinder directly, with no base binding.
 * ButterKnife.bind in the activity's getLayoutView reaches the two-argument constructor, and the
 * Unbinder it returns is the one onBaseDestroy calls. unbind nulls every field, removes the four
 * listeners, and refuses to run twice.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskInvoiceActivity_ViewBinding implements Unbinder {

    private AskInvoiceActivity target;
    /**
     * The four clickable views are kept here because unbind must remove their listeners after the
     * activity's fields have been nulled.
     */
    private View rlBackView;
    private View selectAllIconView;
    private View selectAllTextView;
    private View askInvoiceView;

    @UiThread
    public AskInvoiceActivity_ViewBinding(AskInvoiceActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AskInvoiceActivity_ViewBinding(AskInvoiceActivity target, View source) {
        // The target is stored before any lookup, because unbind relies on it being non-null.
        this.target = target;
        // A missing id or a view of the wrong type makes this fail, and the quoted description
        // names the field in the error message.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View bv = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(bv, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = bv;
        // The debouncing listener collapses rapid repeat taps into one call.
        bv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.rl_warm = Utils.findRequiredViewAsType(source, R.id.rl_warm, "field 'rl_warm'", RelativeLayout.class);
        target.mRvInvoiceOrder = Utils.findRequiredViewAsType(source, R.id.rv_invoice_order, "field 'mRvInvoiceOrder'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        // The select-all icon and its text both go to the same onViewClicked case, so a tap on
        // either toggles the selection.
        View siv = Utils.findRequiredView(source, R.id.iv_select_all, "field 'mIvSelectAll' and method 'onViewClicked'");
        target.mIvSelectAll = Utils.castView(siv, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
        selectAllIconView = siv;
        siv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View stv = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onViewClicked'");
        target.mTvSelectAll = Utils.castView(stv, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        selectAllTextView = stv;
        stv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_can_invoice = Utils.findRequiredViewAsType(source, R.id.tv_can_invoice, "field 'tv_can_invoice'", TextView.class);
        // The request button's clicks reach the onViewClicked case that checks the total and the
        // invoice info.
        View ask = Utils.findRequiredView(source, R.id.tv_ask_invocie, "field 'mTvAskInvocie' and method 'onViewClicked'");
        target.mTvAskInvocie = Utils.castView(ask, R.id.tv_ask_invocie, "field 'mTvAskInvocie'", TextView.class);
        askInvoiceView = ask;
        ask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvInvociePrice = Utils.findRequiredViewAsType(source, R.id.tv_invocie_price, "field 'mTvInvociePrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskInvoiceActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.rl_bottom = null;
        target.rl_warm = null;
        target.mRvInvoiceOrder = null;
        target.mRefreshLayout = null;
        target.mLlEmptyView = null;
        target.mIvSelectAll = null;
        target.mTvSelectAll = null;
        target.tv_can_invoice = null;
        target.mTvAskInvocie = null;
        target.mTvInvociePrice = null;
        // Removing the listeners stops these views from keeping the activity reachable through
        // their click callbacks.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        selectAllIconView.setOnClickListener(null);
        selectAllIconView = null;
        selectAllTextView.setOnClickListener(null);
        selectAllTextView = null;
        askInvoiceView.setOnClickListener(null);
        askInvoiceView = null;
    }
}
