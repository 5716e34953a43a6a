/*
 * Binds the views of a shop search result screen to fields of a SearchResult4ShopActivity and
 * sends clicks on nine of them to its onViewClicked method. The constructor looks up each view by
 * id under a root view and stores it in the matching activity field. It keeps every view that gets
 * a click listener in a field of its own. unbind later clears the activity fields and removes
 * those listeners, and it may run only once per binding.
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

public class SearchResult4ShopActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set back to null by unbind; a null value is how a second unbind
     * is detected.
     */
    private SearchResult4ShopActivity target;

    /**
     * Only views that were given a click listener are kept here, so unbind can remove exactly
     * those listeners; views bound without a listener are not stored.
     */
    private View backView;
    private View changeListView;
    private View contentView;
    private View searchView;
    private View comprehensiveView;
    private View salesNumView;
    private View priceView;
    private View toTopView;
    private View shadowView;

    /**
     * Searches from the window's decor view, so any view in the activity's window can be found;
     * the content view must already be set, or the required lookups fail.
     */
    @UiThread
    public SearchResult4ShopActivity_ViewBinding(SearchResult4ShopActivity target) {
        // Delegates to the two-argument constructor with the decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ButterKnife's required lookups throw IllegalStateException, with the quoted description in
     * the message, when an id is missing or the view has the wrong type, so a layout change
     * surfaces here at bind time rather than later as a null field.
     */
    @UiThread
    public SearchResult4ShopActivity_ViewBinding(final SearchResult4ShopActivity target, View source) {
        this.target = target;

        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // The description names both the field and the method because this one view serves as the
        // activity field and as the click source.
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        this.backView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click
        // has been released on a later main-thread pass, and that flag is shared by all such
        // listeners, so a quick second tap on any bound view is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same method, so the activity must tell the views
                // apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.mIvChangeList = Utils.findRequiredViewAsType(source, R.id.iv_change_list, "field 'mIvChangeList'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_change_list, "field 'mRlChangeList' and method 'onViewClicked'");
        target.mRlChangeList = Utils.castView(view, R.id.rl_change_list, "field 'mRlChangeList'", RelativeLayout.class);
        this.changeListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
        target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        this.contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'mTvComprehensive' and method 'onViewClicked'");
        target.mTvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'mTvComprehensive'", TextView.class);
        this.comprehensiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sales_num, "field 'mTvSalesNum' and method 'onViewClicked'");
        target.mTvSalesNum = Utils.castView(view, R.id.tv_sales_num, "field 'mTvSalesNum'", TextView.class);
        this.salesNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Price text and icon are bound without listeners; only the enclosing ll_price container
        // below gets a click listener.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onViewClicked'");
        target.mLlPrice = Utils.castView(view, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        this.priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Two lists, each with its own refresh layout, are bound here; which pair the activity
        // shows is decided outside this binder.
        target.mRvProductGrid = Utils.findRequiredViewAsType(source, R.id.rv_product_grid, "field 'mRvProductGrid'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout2, "field 'mRefreshLayout2'", SmartRefreshLayout.class);
        target.mRvProductVertical = Utils.findRequiredViewAsType(source, R.id.rv_product_vertical, "field 'mRvProductVertical'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'mIvToTop' and method 'onViewClicked'");
        target.mIvToTop = Utils.castView(view, R.id.iv_to_top, "field 'mIvToTop'", ImageView.class);
        this.toTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
        target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        this.shadowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once per binding; a second call throws instead of silently doing
     * nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResult4ShopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binder drops its own reference first, so a later call sees null and fails even
            // if clearing the fields below were interrupted.
            this.target = null;
            target.mLlStatusBar = null;
            target.mRlBack = null;
            target.mIvChangeList = null;
            target.mRlChangeList = null;
            target.mTvContent = null;
            target.mIvSearch = null;
            target.mTvComprehensive = null;
            target.mTvSalesNum = null;
            target.mTvPrice = null;
            target.mIvPrice = null;
            target.mLlPrice = null;
            target.mRvProductGrid = null;
            target.mRefreshLayout = null;
            target.mRefreshLayout2 = null;
            target.mRvProductVertical = null;
            target.mIvToTop = null;
            target.mTvEmptyContent = null;
            target.mLlEmptyView = null;
            target.mIvShadow = null;

            // Each listener captures the activity through target, so removing the listeners stops
            // the views from holding the activity after the binding ends.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.changeListView.setOnClickListener(null);
            this.changeListView = null;
            this.contentView.setOnClickListener(null);
            this.contentView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.comprehensiveView.setOnClickListener(null);
            this.comprehensiveView = null;
            this.salesNumView.setOnClickListener(null);
            this.salesNumView = null;
            this.priceView.setOnClickListener(null);
            this.priceView = null;
            this.toTopView.setOnClickListener(null);
            this.toTopView = null;
            this.shadowView.setOnClickListener(null);
            this.shadowView = null;
        }
    }
}
