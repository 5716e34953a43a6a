/*
 * Fills InformationFragment's four view fields from the inflated layout by id, with no click
 * handlers. unbind nulls the fields and throws IllegalStateException if called a second time, so
 * it must run once per bind.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationFragment_ViewBinding implements Unbinder {
    private InformationFragment target;

    @UiThread
    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here with an exception naming the field.
        target.mRvInformation = Utils.findRequiredViewAsType(source, R.id.rv_information, "field 'mRvInformation'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationFragment target = this.target;
        // A second unbind is rejected because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvInformation = null;
        target.mRefreshLayout = null;
        target.mTvEmptyContent = null;
        target.mLlEmptyView = null;
    }
}
