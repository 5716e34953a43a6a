/*
 * Connects the five annotated view fields of MyPriceListFragment to views in an inflated layout,
 * and clears them again on unbind. The constructor looks up each id in the source view and checks
 * its type, and a missing or mismatched view raises an error. unbind may run only once per
 * binding.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPriceListFragment_ViewBinding implements Unbinder {
    private MyPriceListFragment target;

    @UiThread
    public MyPriceListFragment_ViewBinding(MyPriceListFragment target, View source) {
        // The target is kept so that unbind knows which fragment's fields to clear.
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPriceListFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields lets the fragment drop its references to the old view tree.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mIvEmpty = null;
        target.mTvEmptyContent = null;
        target.mLlEmptyView = null;
    }
}
