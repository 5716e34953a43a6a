/*
 * Connects FocusProductListFragment's annotated fields to views in the inflated layout, found by
 * id, and sends clicks on the add, close and login views to onViewClicked. The constructor fills
 * the fragment's fields and keeps the three clickable views so that unbind can detach their
 * listeners. unbind nulls every field and throws IllegalStateException on a second call, which is
 * why the fragment must unbind exactly once per bind.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusProductListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already released.
     */
    private FocusProductListFragment target;

    /**
     * Kept only so unbind can remove the listener set on this view; viewAddNow and viewLogin serve
     * the same purpose.
     */
    private View viewCloseWarm;

    private View viewAddNow;

    private View viewLogin;

    @UiThread
    public FocusProductListFragment_ViewBinding(final FocusProductListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has another type, so the layout and the fields must stay in step.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_now, "field 'mTvAddNow' and method 'onViewClicked'");
        target.mTvAddNow = Utils.castView(view, R.id.tv_add_now, "field 'mTvAddNow'", TextView.class);
        viewAddNow = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then
        // forwards the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_close_warm, "field 'mLlCloseWarm' and method 'onViewClicked'");
        target.mLlCloseWarm = Utils.castView(view, R.id.ll_close_warm, "field 'mLlCloseWarm'", LinearLayout.class);
        viewCloseWarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlWarm = Utils.findRequiredViewAsType(source, R.id.ll_warm, "field 'mLlWarm'", LinearLayout.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mLlLogoutView = Utils.findRequiredViewAsType(source, R.id.ll_logout_view, "field 'mLlLogoutView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
        target.mTvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FocusProductListFragment target = this.target;
        // A second unbind is rejected because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvAddNow = null;
        target.mLlEmptyView = null;
        target.mLlTitle = null;
        target.mLlCloseWarm = null;
        target.mLlWarm = null;
        target.mTvContent = null;
        target.mLlLogoutView = null;
        target.tv_login = null;
        target.mTvDate1 = null;
        target.mTvDate2 = null;

        // Removing the listeners drops the anonymous classes that hold the fragment through the
        // captured target.
        viewAddNow.setOnClickListener(null);
        viewAddNow = null;
        viewCloseWarm.setOnClickListener(null);
        viewCloseWarm = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
