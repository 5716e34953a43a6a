/*
 * Binds ShopListActivity's view fields and click handlers to its layout. Either constructor looks
 * up each id under a root view (the window's decor view for the one-argument form) and stores the
 * result in the activity's matching field. For clickable ids it also attaches a debouncing
 * listener that passes the clicked view to the activity's onViewClicked. Each clickable view is
 * also kept in a private field here, so unbind can still remove its listener after the activity's
 * fields are cleared. unbind clears the activity reference first; a null reference is how a second
 * unbind is detected and rejected.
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

import com.google.android.material.appbar.AppBarLayout;
import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Copies the shop list layout's views into the activity's fields and sends clicks on twelve
 * views to the activity's onViewClicked. unbind reverses both steps.
 */
public class ShopListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value means the bindings are already
     * cleared.
     */
    private ShopListActivity activity;
    /**
     * Each of these views holds a listener that captures the activity. Keeping them here lets
     * unbind detach the listeners without going through the activity's fields.
     */
    private View backView;
    private View contentView;
    private View selectView;
    private View shadowView;
    private View screenView;
    private View resetView;
    private View completeView;
    private View accountPayView;
    private View deliveryPayView;
    private View typeProductView;
    private View typeBusinessView;
    private View toTopView;

    @UiThread
    public ShopListActivity_ViewBinding(ShopListActivity activity) {
        // Looks up views across the whole window, so the content view must already be set when
        // this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ShopListActivity_ViewBinding(ShopListActivity activity, View view) {
        this.activity = activity;
        // Throws if the id is missing from the layout or the view has the wrong type. The quoted
        // text names the field in that error.
        activity.mLlStatusBar = Utils.findRequiredViewAsType(view, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View backView_ = Utils.findRequiredView(view, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        activity.mRlBack = Utils.castView(backView_, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        this.backView = backView_;
        // The listener forwards every click to onViewClicked, which must tell the twelve clickable
        // views apart by the id of v. Repeated taps are debounced.
        backView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View contentView_ = Utils.findRequiredView(view, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
        activity.mTvContent = Utils.castView(contentView_, R.id.tv_content, "field 'mTvContent'", TextView.class);
        this.contentView = contentView_;
        contentView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // These views are only stored. They get no click handling here.
        activity.mIvSearch = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        activity.mTvScreen = Utils.findRequiredViewAsType(view, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
        activity.mIvScreen = Utils.findRequiredViewAsType(view, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
        View selectView_ = Utils.findRequiredView(view, R.id.rl_select, "field 'mRlSelect' and method 'onViewClicked'");
        activity.mRlSelect = Utils.castView(selectView_, R.id.rl_select, "field 'mRlSelect'", RelativeLayout.class);
        this.selectView = selectView_;
        selectView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        activity.mLlEmptyView = Utils.findRequiredViewAsType(view, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        activity.mRvShop = Utils.findRequiredViewAsType(view, R.id.rv_shop, "field 'mRvShop'", RecyclerView.class);
        View shadowView_ = Utils.findRequiredView(view, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
        activity.mIvShadow = Utils.castView(shadowView_, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        this.shadowView = shadowView_;
        shadowView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The mSvScreen field holds the sl_screen view, while the click listener below goes on
        // sv_screen.
        activity.mSvScreen = Utils.findRequiredViewAsType(view, R.id.sl_screen, "field 'mSvScreen'", RelativeLayout.class);
        // sv_screen gets only a listener and no activity field, so screenView is its only
        // reference in this binding.
        View screenView_ = Utils.findRequiredView(view, R.id.sv_screen, "method 'onViewClicked'");
        this.screenView = screenView_;
        screenView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Plain lookup with no listener, like the other fields bound without a click.
        activity.mRvSendAddress = Utils.findRequiredViewAsType(view, R.id.rv_send_addr, "field 'mRvSendAddress'", RecyclerView.class);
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
        View typeProductView_ = Utils.findRequiredView(view, R.id.tv_type_product, "field 'mTvTypeProduct' and method 'onViewClicked'");
        activity.mTvTypeProduct = Utils.castView(typeProductView_, R.id.tv_type_product, "field 'mTvTypeProduct'", TextView.class);
        this.typeProductView = typeProductView_;
        typeProductView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View typeBusinessView_ = Utils.findRequiredView(view, R.id.tv_type_business, "field 'mTvTypeBusiness' and method 'onViewClicked'");
        activity.mTvTypeBusiness = Utils.castView(typeBusinessView_, R.id.tv_type_business, "field 'mTvTypeBusiness'", TextView.class);
        this.typeBusinessView = typeBusinessView_;
        typeBusinessView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The last clickable view. After this line all twelve listeners are attached and every
        // activity field is set.
        View toTopView_ = Utils.findRequiredView(view, R.id.iv_to_top, "field 'mIvToTop' and method 'onViewClicked'");
        activity.mIvToTop = Utils.castView(toTopView_, R.id.iv_to_top, "field 'mIvToTop'", ImageView.class);
        this.toTopView = toTopView_;
        toTopView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the fields are released, which
        // makes a repeated call fail at the null check.
        ShopListActivity activity = this.activity;
        if (activity != null) {
            this.activity = null;
            // Clears every view field set by the constructor, so the activity no longer refers to
            // the layout's views.
            activity.mLlStatusBar = null;
            activity.mRlBack = null;
            activity.mTvContent = null;
            activity.mIvSearch = null;
            activity.mTvScreen = null;
            activity.mIvScreen = null;
            activity.mRlSelect = null;
            activity.mAppBarLayout = null;
            activity.mLlEmptyView = null;
            activity.mRefreshLayout = null;
            activity.mRvShop = null;
            activity.mIvShadow = null;
            activity.mSvScreen = null;
            activity.mRvSendAddress = null;
            activity.mTvReset = null;
            activity.mTvComplete = null;
            activity.mTvAccountPay = null;
            activity.mTvDeliveryPay = null;
            activity.mTvTypeProduct = null;
            activity.mTvTypeBusiness = null;
            activity.mIvToTop = null;
            // Removes each listener, because it captures the activity and would otherwise keep it
            // reachable from the view.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.contentView.setOnClickListener(null);
            this.contentView = null;
            this.selectView.setOnClickListener(null);
            this.selectView = null;
            this.shadowView.setOnClickListener(null);
            this.shadowView = null;
            this.screenView.setOnClickListener(null);
            this.screenView = null;
            this.resetView.setOnClickListener(null);
            this.resetView = null;
            this.completeView.setOnClickListener(null);
            this.completeView = null;
            this.accountPayView.setOnClickListener(null);
            this.accountPayView = null;
            this.deliveryPayView.setOnClickListener(null);
            this.deliveryPayView = null;
            this.typeProductView.setOnClickListener(null);
            this.typeProductView = null;
            this.typeBusinessView.setOnClickListener(null);
            this.typeBusinessView = null;
            this.toTopView.setOnClickListener(null);
            this.toTopView = null;
            return;
        }
        // Reached only when unbind has already run once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
