/*
 * Fills TabMyQuoteFragment's four view fields with views looked up by id in the given root, and
 * nulls them again on unbind. Every lookup is required, so a layout without one of these ids
 * throws at bind time, with the field named in the message.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;

public class TabMyQuoteFragment_ViewBinding implements Unbinder {
    private TabMyQuoteFragment target;

    @UiThread
    public TabMyQuoteFragment_ViewBinding(TabMyQuoteFragment target, View source) {
        this.target = target;

        target.mTvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_count, "field 'mTvReceiveCount'", TextView.class);
        target.mTvConfirmCount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_count, "field 'mTvConfirmCount'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabMyQuoteFragment target = this.target;
        // A second unbind throws, so the fragment must unbind exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, which marks the bindings as released before the fields are
        // reset.
        this.target = null;

        target.mTvReceiveCount = null;
        target.mTvConfirmCount = null;
        target.mTabLayout = null;
        target.mNoScrollViewPager = null;
    }

}
