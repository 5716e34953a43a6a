/*
 * Connects TrendDetailActivity to its inflated layout. The constructor finds each annotated view
 * in source, casts it, stores it in the activity's field, and attaches click listeners that
 * forward to onViewClicked for six clickable views. Those six views are also kept here so unbind
 * can detach their listeners. unbind must follow the constructor and run at most once; it nulls
 * the activity's view fields and removes the listeners.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.util.MyLineChart;

/**
 * Each instance owns the bindings of one activity; target stays non-null until unbind.
 */
public class TrendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private TrendDetailActivity target;

    /**
     * These six references are kept only so that unbind can remove their click listeners.
     */
    private View viewRlBack;
    private View viewLlScreen;
    private View viewTvShadow;
    private View viewTvSalesNum;
    private View viewIvToTop;
    private View viewIvShare;

    /**
     * Binds against the window's decor view, so the activity's content must already be set.
     */
    @UiThread
    public TrendDetailActivity_ViewBinding(TrendDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if a view is missing from source or has another type, Butter Knife
     * throws with the given field description in its message, so the layout must contain all
     * twenty ids.
     */
    @UiThread
    public TrendDetailActivity_ViewBinding(final TrendDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        // Clickable views are found once as a plain View and then cast for the field, so the same
        // instance gets the listener and is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
        // still being debounced, then forwards the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.mTvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_screen, "field 'mLlScreen' and method 'onViewClicked'");
        target.mLlScreen = Utils.castView(view, R.id.ll_screen, "field 'mLlScreen'", LinearLayout.class);
        viewLlScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sales_num, "field 'mTvSalesNum' and method 'onViewClicked'");
        target.mTvSalesNum = Utils.castView(view, R.id.tv_sales_num, "field 'mTvSalesNum'", TextView.class);
        viewTvSalesNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvChartDes = Utils.findRequiredViewAsType(source, R.id.tv_chart_des, "field 'mTvChartDes'", TextView.class);
        target.mTvChartWarm = Utils.findRequiredViewAsType(source, R.id.tv_chart_warm, "field 'mTvChartWarm'", TextView.class);
        target.mWeekChart = Utils.findRequiredViewAsType(source, R.id.week_chart, "field 'mWeekChart'", MyLineChart.class);
        target.mHalfYearChart = Utils.findRequiredViewAsType(source, R.id.year_chart, "field 'mHalfYearChart'", MyLineChart.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'mIvToTop' and method 'onViewClicked'");
        target.mIvToTop = Utils.castView(view, R.id.iv_to_top, "field 'mIvToTop'", ImageView.class);
        viewIvToTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shadow, "field 'mTvShadow' and method 'onViewClicked'");
        // tv_shadow is bound as an ImageView; castView fails if the layout declares another view
        // type under that id.
        target.mTvShadow = Utils.castView(view, R.id.tv_shadow, "field 'mTvShadow'", ImageView.class);
        viewTvShadow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'mRvChoose'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws IllegalStateException because the first call already cleared
        // target.
        TrendDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the unbound view tree.
        target.mLlStatusBar = null;
        target.mLlEmptyView = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mIvShare = null;
        target.mTabLayout = null;
        target.mFrameLayout = null;
        target.mTvScreen = null;
        target.mIvArrow = null;
        target.mLlScreen = null;
        target.mTvSalesNum = null;
        target.mRecyclerView = null;
        target.mTvChartDes = null;
        target.mTvChartWarm = null;
        target.mWeekChart = null;
        target.mHalfYearChart = null;
        target.mNestedScrollView = null;
        target.mIvToTop = null;
        target.mTvShadow = null;
        target.mRvChoose = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewLlScreen.setOnClickListener(null);
        viewLlScreen = null;
        viewTvSalesNum.setOnClickListener(null);
        viewTvSalesNum = null;
        viewIvToTop.setOnClickListener(null);
        viewIvToTop = null;
        viewTvShadow.setOnClickListener(null);
        viewTvShadow = null;
    }
}
