/*
 * Finds RecordActivity's views in a given root, stores them in its fields and routes clicks on the
 * back and share rows to onViewClicked. The base binding runs first on the same target and source.
 * unbind reverses the work and calls the base unbind last. unbind may run only once per binding.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;

public class RecordActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    private RecordActivity target;

    private View backView;
    private View shareView;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target) {
        // Without an explicit root, the window's decor view is searched, so the whole activity
        // layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is absent from the
        // layout, so a layout mismatch shows up at bind time instead of as a null later.
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", CustomBridgeWebView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
        target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        // The raw view is kept so that unbind can remove the listener attached to it.
        backView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // released, so a double tap on back or share reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
        target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'mLoadingProgressBar'", ContentLoadingProgressBar.class);
    }

    @Override
    public void unbind() {
        RecordActivity target = this.target;
        // A second unbind on the same binding throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and then the listeners lets the activity and its views be released
        // after destruction.
        target.mWebview = null;
        target.mLlBack = null;
        target.mLlShare = null;
        target.mLoadingProgressBar = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        super.unbind();
    }
}
