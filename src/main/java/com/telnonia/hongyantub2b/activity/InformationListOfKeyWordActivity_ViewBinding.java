/*
 * Links the views of InformationListOfKeyWordActivity's layout to its fields and sends clicks on
 * the back area to the activity's no-argument onViewClicked; unbind undoes this. The one-argument
 * constructor binds from the window's decor view, and the two-argument one from any given root,
 * which is how the activity binds its inflated layout. Each lookup throws an exception naming the
 * field when the id is absent or the view has the wrong type. A binding can be unbound only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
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

public class InformationListOfKeyWordActivity_ViewBinding implements Unbinder {
    private InformationListOfKeyWordActivity target;

    /**
     * Only the back view gets a listener, so it is the only view kept for unbind to detach.
     */
    private View viewRlBack;

    @UiThread
    public InformationListOfKeyWordActivity_ViewBinding(InformationListOfKeyWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationListOfKeyWordActivity_ViewBinding(final InformationListOfKeyWordActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRvInformation = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvInformation'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationListOfKeyWordActivity target = this.target;
        // target is cleared first, which marks the binding as spent, so a second unbind throws
        // here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mTvTitle = null;
        target.mRlBack = null;
        target.mRvInformation = null;
        target.mRefreshLayout = null;
        target.mTvEmptyContent = null;
        target.mLlEmptyView = null;

        // Removing the listener stops the back view from holding a callback that points back to
        // the activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
