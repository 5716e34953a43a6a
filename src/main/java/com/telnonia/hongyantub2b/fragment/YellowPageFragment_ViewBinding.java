/*
 * Wires the fragment's annotated view fields to views found under the given root, and routes taps
 * on the iv_settled image to onViewClicked through a debouncing listener. unbind reverses this by
 * nulling every bound field and the click listener. A second unbind throws, because the target has
 * already been cleared.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YellowPageFragment_ViewBinding implements Unbinder {
    private YellowPageFragment target;

    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View clickView;

    @UiThread
    public YellowPageFragment_ViewBinding(YellowPageFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type fails here with a message
        // naming the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_settled, "field 'mIvInquiry' and method 'onViewClicked'");
        target.mIvInquiry = Utils.castView(view, R.id.iv_settled, "field 'mIvInquiry'", ImageView.class);
        clickView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        YellowPageFragment target = this.target;
        // target doubles as the bound flag, where null means unbind has already run.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvEmptyContent = null;
        target.mLlEmptyView = null;
        target.mIvInquiry = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
