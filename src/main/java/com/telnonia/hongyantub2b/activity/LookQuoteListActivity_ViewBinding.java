/*
 * Connects ten views from the quote-list layout to LookQuoteListActivity fields. The back, new and
 * price-order views also forward debounced clicks to its onViewClicked. Unlike the login binding
 * it implements Unbinder directly, so there is no superclass to call. It keeps its own references
 * to the three clickable views so unbind can remove their listeners. unbind clears every field and
 * listener once and throws if it is called a second time.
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

public class LookQuoteListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private LookQuoteListActivity target;

    /**
     * This and the next two fields keep the clickable views, so unbind does not need the target's
     * fields, which it has already cleared.
     */
    private View viewBack;

    private View viewNew;

    private View viewPriceOrder;

    @UiThread
    public LookQuoteListActivity_ViewBinding(LookQuoteListActivity target) {
        // The activity form uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookQuoteListActivity_ViewBinding(final LookQuoteListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found under source or if the view has a
        // different type.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // The message names both the field and the method, because this one view is used for both.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewBack = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // reset on the main thread, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'mTvNew' and method 'onViewClicked'");
        target.mTvNew = Utils.castView(view, R.id.tv_new, "field 'mTvNew'", TextView.class);
        viewNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvPriceOrder = Utils.findRequiredViewAsType(source, R.id.iv_price_order, "field 'mIvPriceOrder'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_price_order, "field 'mLlPriceOrder' and method 'onViewClicked'");
        target.mLlPriceOrder = Utils.castView(view, R.id.ll_price_order, "field 'mLlPriceOrder'", LinearLayout.class);
        viewPriceOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These plain fields have no listener, so unbind only sets them to null.
        target.mLlSelectItem = Utils.findRequiredViewAsType(source, R.id.ll_select_item, "field 'mLlSelectItem'", LinearLayout.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Any subclass that overrides unbind must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        LookQuoteListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvNew = null;
        target.mTvTitle = null;
        target.mIvPriceOrder = null;
        target.mLlPriceOrder = null;
        target.mLlSelectItem = null;
        target.mLlEmptyView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // The listeners are removed through the saved views, because the fields above are already
        // null by this point.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNew.setOnClickListener(null);
        viewNew = null;
        viewPriceOrder.setOnClickListener(null);
        viewPriceOrder = null;
    }
}
