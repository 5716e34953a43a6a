/*
 * Binds the product list screen's views onto ProductListActivity fields and sends taps on fourteen
 * of them to its single onViewClicked method. The constructor finds each id under a root view,
 * casts it to the declared widget type and assigns it to the activity. For each clickable view it
 * also keeps a reference here and installs a debouncing listener. unbind clears all thirty-one
 * activity fields and detaches the fourteen listeners, so the activity must not use those fields
 * afterward, and a second unbind throws.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductListActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which uses the null as its cleared flag.
     */
    private ProductListActivity activity;
    /**
     * This field and the thirteen below hold the clickable views only so that unbind can remove
     * their listeners. Each is assigned once in the constructor and read nowhere else.
     */
    private View backView;
    private View changeListView;
    private View searchView;
    private View comprehensiveView;
    private View salesNumView;
    private View priceView;
    private View selectView;
    private View shadowView;
    private View resetView;
    private View completeView;
    private View toTopView;
    private View screenView;
    private View accountPayView;
    private View deliveryPayView;

    /**
     * Roots the lookups at the window's decor view, which holds these ids only once the content
     * layout has been set. Calling this earlier makes the first required lookup throw.
     */
    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * The lookups run in the order shown, and the first missing id or wrong widget type stops with
     * an exception that quotes the field description. The fields assigned before that point stay
     * set on the activity, and no binding object exists to unbind them.
     */
    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity activity, View view) {
        this.activity = activity;
        activity.mLlStatusBar = Utils.findRequiredViewAsType(view, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // mLlEmptyView gets no listener; only views whose description mentions onViewClicked get
        // one.
        activity.mLlEmptyView = Utils.findRequiredViewAsType(view, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        View backView_ = Utils.findRequiredView(view, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        activity.mRlBack = Utils.castView(backView_, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        this.backView = backView_;
        // Every listener here is a DebouncingOnClickListener, which ignores a tap that comes
        // before the previous tap's handling is released on the main thread. Quick repeated taps
        // therefore do not run onViewClicked twice.
        backView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fourteen listeners call this one method, so it must branch on v's id. Adding
                // a clickable view means adding a case there, as well as a field, a listener and
                // an unbind step here.
                activity.onViewClicked(v);
            }
        });
        // rl_change_list takes the taps, while iv_change_list is bound separately with no
        // listener.
        View changeListView_ = Utils.findRequiredView(view, R.id.rl_change_list, "field 'mRlChangeList' and method 'onViewClicked'");
        activity.mRlChangeList = Utils.castView(changeListView_, R.id.rl_change_list, "field 'mRlChangeList'", RelativeLayout.class);
        this.changeListView = changeListView_;
        changeListView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mIvChangeList = Utils.findRequiredViewAsType(view, R.id.iv_change_list, "field 'mIvChangeList'", ImageView.class);
        // The tv_content id is stored as mTvSearch, so renaming either the id or the field must
        // keep this pairing.
        View searchView_ = Utils.findRequiredView(view, R.id.tv_content, "field 'mTvSearch' and method 'onViewClicked'");
        activity.mTvSearch = Utils.castView(searchView_, R.id.tv_content, "field 'mTvSearch'", TextView.class);
        this.searchView = searchView_;
        searchView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mIvSearch = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        // tv_comprehensive and tv_sales_num are clickable TextViews in their own right. For price,
        // the ll_price container takes the taps, and tv_price and iv_price get no listener.
        View comprehensiveView_ = Utils.findRequiredView(view, R.id.tv_comprehensive, "field 'mTvComprehensive' and method 'onViewClicked'");
        activity.mTvComprehensive = Utils.castView(comprehensiveView_, R.id.tv_comprehensive, "field 'mTvComprehensive'", TextView.class);
        this.comprehensiveView = comprehensiveView_;
        comprehensiveView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View salesNumView_ = Utils.findRequiredView(view, R.id.tv_sales_num, "field 'mTvSalesNum' and method 'onViewClicked'");
        activity.mTvSalesNum = Utils.castView(salesNumView_, R.id.tv_sales_num, "field 'mTvSalesNum'", TextView.class);
        this.salesNumView = salesNumView_;
        salesNumView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        activity.mIvPrice = Utils.findRequiredViewAsType(view, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
        View priceView_ = Utils.findRequiredView(view, R.id.ll_price, "field 'mLlPrice' and method 'onViewClicked'");
        activity.mLlPrice = Utils.castView(priceView_, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        this.priceView = priceView_;
        priceView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // In the same way, ll_select takes the taps, while tv_screen and iv_screen are bound
        // without listeners.
        activity.mTvScreen = Utils.findRequiredViewAsType(view, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
        activity.mIvScreen = Utils.findRequiredViewAsType(view, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
        View selectView_ = Utils.findRequiredView(view, R.id.ll_select, "field 'mLlSelect' and method 'onViewClicked'");
        activity.mLlSelect = Utils.castView(selectView_, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
        this.selectView = selectView_;
        selectView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Each of these lookups is required, so the layout must contain both the vertical and grid
        // RecyclerViews and both SmartRefreshLayouts.
        activity.mRvProductVertical = Utils.findRequiredViewAsType(view, R.id.rv_product_vertical, "field 'mRvProductVertical'", RecyclerView.class);
        activity.mRvProductGrid = Utils.findRequiredViewAsType(view, R.id.rv_product_grid, "field 'mRvProductGrid'", RecyclerView.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        activity.mRefreshLayout2 = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout2, "field 'mRefreshLayout2'", SmartRefreshLayout.class);
        // iv_shadow gets its own listener, so taps on it reach onViewClicked like any button.
        View shadowView_ = Utils.findRequiredView(view, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
        activity.mIvShadow = Utils.castView(shadowView_, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        this.shadowView = shadowView_;
        shadowView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // rv_classify and rv_send_addr are bound without a listener.
        activity.mRvClassify = Utils.findRequiredViewAsType(view, R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
        activity.mRvSendAddress = Utils.findRequiredViewAsType(view, R.id.rv_send_addr, "field 'mRvSendAddress'", RecyclerView.class);
        // tv_reset and tv_complete follow the same pattern, and both send their taps to
        // onViewClicked.
        View resetView_ = Utils.findRequiredView(view, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
        activity.mTvReset = Utils.castView(resetView_, R.id.tv_reset, "field 'mTvReset'", TextView.class);
        this.resetView = resetView_;
        resetView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View completeView_ = Utils.findRequiredView(view, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
        activity.mTvComplete = Utils.castView(completeView_, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        this.completeView = completeView_;
        completeView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View toTopView_ = Utils.findRequiredView(view, R.id.iv_to_top, "field 'mIvToTop' and method 'onViewClicked'");
        activity.mIvToTop = Utils.castView(toTopView_, R.id.iv_to_top, "field 'mIvToTop'", ImageView.class);
        this.toTopView = toTopView_;
        toTopView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // sl_screen is cast to ScrollView and also gets a click listener, so onViewClicked
        // receives the ScrollView itself as v.
        View screenView_ = Utils.findRequiredView(view, R.id.sl_screen, "field 'mSvScreen' and method 'onViewClicked'");
        activity.mSvScreen = Utils.castView(screenView_, R.id.sl_screen, "field 'mSvScreen'", ScrollView.class);
        this.screenView = screenView_;
        screenView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // appBarLayout has no m prefix, but unbind clears it like the rest.
        activity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // tv_account_pay and tv_delivery_pay each get their own listener, so onViewClicked sees
        // two separate ids.
        View accountPayView_ = Utils.findRequiredView(view, R.id.tv_account_pay, "field 'mTvAccountPay' and method 'onViewClicked'");
        activity.mTvAccountPay = Utils.castView(accountPayView_, R.id.tv_account_pay, "field 'mTvAccountPay'", TextView.class);
        this.accountPayView = accountPayView_;
        accountPayView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View deliveryPayView_ = Utils.findRequiredView(view, R.id.tv_delivery_pay, "field 'mTvDeliveryPay' and method 'onViewClicked'");
        activity.mTvDeliveryPay = Utils.castView(deliveryPayView_, R.id.tv_delivery_pay, "field 'mTvDeliveryPay'", TextView.class);
        this.deliveryPayView = deliveryPayView_;
        deliveryPayView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The two price EditTexts are bound last and only as fields, with no listener.
        activity.mEtPriceMin = Utils.findRequiredViewAsType(view, R.id.et_price_min, "field 'mEtPriceMin'", EditText.class);
        activity.mEtPriceMax = Utils.findRequiredViewAsType(view, R.id.et_price_max, "field 'mEtPriceMax'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListActivity activity = this.activity;
        if (activity != null) {
            // Cleared first so that a repeated call fails at the throw below rather than calling
            // setOnClickListener on view fields that are already null.
            this.activity = null;
            // After this block the activity's view fields are null, so any later code that touches
            // them must check for null first.
            activity.mLlStatusBar = null;
            activity.mLlEmptyView = null;
            activity.mRlBack = null;
            activity.mRlChangeList = null;
            activity.mIvChangeList = null;
            activity.mTvSearch = null;
            activity.mIvSearch = null;
            activity.mTvComprehensive = null;
            activity.mTvSalesNum = null;
            activity.mTvPrice = null;
            activity.mIvPrice = null;
            activity.mLlPrice = null;
            activity.mTvScreen = null;
            activity.mIvScreen = null;
            activity.mLlSelect = null;
            activity.mRvProductVertical = null;
            activity.mRvProductGrid = null;
            activity.mRefreshLayout = null;
            activity.mRefreshLayout2 = null;
            activity.mIvShadow = null;
            activity.mRvClassify = null;
            activity.mRvSendAddress = null;
            activity.mTvReset = null;
            activity.mTvComplete = null;
            activity.mIvToTop = null;
            activity.mSvScreen = null;
            activity.appBarLayout = null;
            activity.mTvAccountPay = null;
            activity.mTvDeliveryPay = null;
            activity.mEtPriceMin = null;
            activity.mEtPriceMax = null;
            // Removing each listener drops the anonymous class, and with it the captured activity
            // reference, from the view. Each view field is nulled right after its listener is
            // removed.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.changeListView.setOnClickListener(null);
            this.changeListView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.comprehensiveView.setOnClickListener(null);
            this.comprehensiveView = null;
            this.salesNumView.setOnClickListener(null);
            this.salesNumView = null;
            this.priceView.setOnClickListener(null);
            this.priceView = null;
            this.selectView.setOnClickListener(null);
            this.selectView = null;
            this.shadowView.setOnClickListener(null);
            this.shadowView = null;
            this.resetView.setOnClickListener(null);
            this.resetView = null;
            this.completeView.setOnClickListener(null);
            this.completeView = null;
            this.toTopView.setOnClickListener(null);
            this.toTopView = null;
            this.screenView.setOnClickListener(null);
            this.screenView = null;
            this.accountPayView.setOnClickListener(null);
            this.accountPayView = null;
            this.deliveryPayView.setOnClickListener(null);
            this.deliveryPayView = null;
            return;
        }
        // Reached only when this.activity is already null, which means unbind has already run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
