/*
 * Binds the product detail screen's views onto fields of ProductDetailActivity and sends taps on
 * four of them to its onViewClicked method. The constructor finds each view by resource id under a
 * root view, casts it and stores it on the activity. For each clickable view it also keeps the
 * view here, so that its listener can be removed later. unbind reverses this by nulling every
 * activity field and removing each listener, and it can succeed only once per binding.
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
import com.telnonia.hongyantub2b.util.MyLineChart;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the binding as already cleared.
     */
    private ProductDetailActivity activity;
    /**
     * This field and the three below hold the four clickable views only so that unbind can remove
     * their listeners.
     */
    private View backView;
    private View shareView;
    private View closeWarmView;
    private View focusView;

    /**
     * Uses the window's decor view as the root, so the activity's content layout must already be
     * set or the first required lookup throws.
     */
    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * The lookups run in order, and the first missing id or wrong widget type stops with an
     * exception that quotes the field description. The activity is then left partly bound, with no
     * binding object to unbind.
     */
    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity activity, View view) {
        this.activity = activity;
        activity.mLlStatusBar = Utils.findRequiredViewAsType(view, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View backView_ = Utils.findRequiredView(view, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        activity.mRlBack = Utils.castView(backView_, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        this.backView = backView_;
        // DebouncingOnClickListener ignores a tap that comes before the previous tap's handling is
        // released on the main thread, so a quick double tap reaches onViewClicked once.
        backView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method, so onViewClicked must tell the views
                // apart by v's id.
                activity.onViewClicked(v);
            }
        });
        activity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
        View shareView_ = Utils.findRequiredView(view, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        activity.mIvShare = Utils.castView(shareView_, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        this.shareView = shareView_;
        shareView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View closeWarmView_ = Utils.findRequiredView(view, R.id.ll_close_warm, "field 'mLlCloseWarm' and method 'onViewClicked'");
        activity.mLlCloseWarm = Utils.castView(closeWarmView_, R.id.ll_close_warm, "field 'mLlCloseWarm'", LinearLayout.class);
        this.closeWarmView = closeWarmView_;
        closeWarmView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // This and the views bound down to mTvFocus get no listener, so unbind only has to null
        // their activity fields.
        activity.mLlWarm = Utils.findRequiredViewAsType(view, R.id.ll_warm, "field 'mLlWarm'", LinearLayout.class);
        activity.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_new_price, "field 'mTvPrice'", TextView.class);
        activity.mTvUpdateTime = Utils.findRequiredViewAsType(view, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
        activity.mTvLowPrice = Utils.findRequiredViewAsType(view, R.id.tv_low_price, "field 'mTvLowPrice'", TextView.class);
        activity.mTvHeightPrice = Utils.findRequiredViewAsType(view, R.id.tv_height_price, "field 'mTvHeightPrice'", TextView.class);
        activity.mTvAvalPrice = Utils.findRequiredViewAsType(view, R.id.tv_aval_price, "field 'mTvAvalPrice'", TextView.class);
        activity.mTvAnnularRatio = Utils.findRequiredViewAsType(view, R.id.tv_annular_ratio, "field 'mTvAnnularRatio'", TextView.class);
        // The cast requires the lineChart view in the layout to be a MyLineChart.
        activity.mChart = Utils.findRequiredViewAsType(view, R.id.lineChart, "field 'mChart'", MyLineChart.class);
        activity.mIvHeart = Utils.findRequiredViewAsType(view, R.id.iv_heart, "field 'mIvHeart'", ImageView.class);
        activity.mTvFocus = Utils.findRequiredViewAsType(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        // The listener goes on ll_focus, while iv_heart and tv_focus above are bound without one.
        View focusView_ = Utils.findRequiredView(view, R.id.ll_focus, "field 'mLlFocus' and method 'onViewClicked'");
        activity.mLlFocus = Utils.castView(focusView_, R.id.ll_focus, "field 'mLlFocus'", LinearLayout.class);
        this.focusView = focusView_;
        focusView_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity activity = this.activity;
        if (activity != null) {
            // Cleared first so that a repeated call reaches the throw below rather than calling
            // methods on view fields that are already null.
            this.activity = null;
            activity.mLlStatusBar = null;
            activity.mRlBack = null;
            activity.mTvTitle = null;
            activity.mIvShare = null;
            activity.mLlCloseWarm = null;
            activity.mLlWarm = null;
            activity.mTvPrice = null;
            activity.mTvUpdateTime = null;
            activity.mTvLowPrice = null;
            activity.mTvHeightPrice = null;
            activity.mTvAvalPrice = null;
            activity.mTvAnnularRatio = null;
            activity.mChart = null;
            activity.mIvHeart = null;
            activity.mTvFocus = null;
            activity.mLlFocus = null;
            // Removing each listener drops the anonymous class, and with it the captured activity
            // reference, from the view.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.closeWarmView.setOnClickListener(null);
            this.closeWarmView = null;
            this.focusView.setOnClickListener(null);
            this.focusView = null;
            return;
        }
        // Reached only when this.activity is already null, which means unbind has already run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
