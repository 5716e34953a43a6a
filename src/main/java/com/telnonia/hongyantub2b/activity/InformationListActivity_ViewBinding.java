/*
 * Links the views of InformationListActivity's layout to its fields and sends clicks on the back
 * and search areas to onViewClicked; unbind undoes this. The one-argument constructor binds from
 * the window's decor view, and the two-argument one from any given root, which is how the activity
 * binds its inflated layout. Each lookup throws an exception naming the field when the id is
 * absent or the view has the wrong type. A binding can be unbound only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InformationListActivity_ViewBinding implements Unbinder {
    private InformationListActivity target;

    /**
     * Both click views are kept so unbind can remove the listeners set on them.
     */
    private View viewRlBack;
    private View viewRlSearch;

    @UiThread
    public InformationListActivity_ViewBinding(InformationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationListActivity_ViewBinding(final InformationListActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.tl_news_list, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mVpNewsList = Utils.findRequiredViewAsType(source, R.id.vp_news_list, "field 'mVpNewsList'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
        target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        viewRlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationListActivity target = this.target;
        // target is cleared first, which marks the binding as spent, so a second unbind throws
        // here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mMagicIndicator = null;
        target.mVpNewsList = null;
        target.mRlSearch = null;

        // Removing the listeners stops the views from holding callbacks that point back to the
        // activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
    }
}
