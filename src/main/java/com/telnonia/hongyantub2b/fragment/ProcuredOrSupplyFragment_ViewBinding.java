/*
 * Binds the fragment's six view fields from its root view and attaches debouncing click listeners
 * to the publish text and the inquiry image, both of which call onViewClicked. unbind clears the
 * fields and removes those two listeners, and a second call throws.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class ProcuredOrSupplyFragment_ViewBinding implements Unbinder {
    private ProcuredOrSupplyFragment target;
    /**
     * Hold the two clickable views so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View view2131296627;
    private View view2131297408;

    @UiThread
    public ProcuredOrSupplyFragment_ViewBinding(ProcuredOrSupplyFragment target, View source) {
        this.target = target;

        // Required lookups fail at bind time if a view is absent or has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_public, "field 'mTvToPublic' and method 'onViewClicked'");
        target.mTvToPublic = Utils.castView(view, R.id.tv_to_public, "field 'mTvToPublic'", TextView.class);
        view2131297408 = view;
        // The debouncing listener ignores a repeat click delivered before the first one finishes,
        // so one tap cannot start two publish flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_inquiry, "field 'mIvInquiry' and method 'onViewClicked'");
        target.mIvInquiry = Utils.castView(view, R.id.iv_inquiry, "field 'mIvInquiry'", ImageView.class);
        view2131296627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcuredOrSupplyFragment target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvEmptyContent = null;
        target.mTvToPublic = null;
        target.mLlEmptyView = null;
        target.mIvInquiry = null;

        // Removing the listeners stops the views from keeping the cleared binding and the fragment
        // reachable.
        view2131297408.setOnClickListener(null);
        view2131297408 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;

    }
}
