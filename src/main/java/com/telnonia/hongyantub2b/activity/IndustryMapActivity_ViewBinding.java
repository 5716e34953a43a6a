/*
 * Binds IndustryMapActivity's search result list, pull-up ScrollLayout, Baidu MapView, banner,
 * keyword box and header and footer views, and sends five clickable views to the activity's
 * onViewClicked. Base-class views are bound first by HYTBaseActivity_ViewBinding. unbind clears
 * this class's fields and listeners, then hands over to the base unbind, reversing that order.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.telnonia.hongyantub2b.scrollLayout.ContentRecyclerView;
import com.telnonia.hongyantub2b.scrollLayout.ScrollLayout;
import com.youth.banner.Banner;

public class IndustryMapActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    private IndustryMapActivity target;

    /**
     * One field per clickable view, so each listener can be removed in unbind. This includes
     * iv_back_local, which has no field on the activity.
     */
    private View viewIbBack;
    private View viewIvClearKeyWords;
    private View viewIvBackLocal;
    private View viewRlClose;
    private View viewRlToLogin;

    @UiThread
    public IndustryMapActivity_ViewBinding(IndustryMapActivity target) {
        // Searches from the window's decor view, so the activity must have set its content view
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndustryMapActivity_ViewBinding(final IndustryMapActivity target, View source) {
        // Runs first so the base fields exist before this class sets its own.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws when the id is missing from the layout or the view has another type.
        // A layout edit that drops one of these ids therefore fails at binding time, not later on
        // first use.
        target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.cy_search_result, "field 'mRvSearchResult'", ContentRecyclerView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
        target.mTvFoot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'mTvFoot'", TextView.class);
        target.mIvFoot = Utils.findRequiredViewAsType(source, R.id.iv_foot, "field 'mIvFoot'", ImageView.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        target.mLlFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'mLlFoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_key_words, "field 'mIvClearKeyWords' and method 'onViewClicked'");
        target.mIvClearKeyWords = Utils.castView(view, R.id.iv_clear_key_words, "field 'mIvClearKeyWords'", ImageView.class);
        viewIvClearKeyWords = view;
        // Every click listener here calls the same onViewClicked, which has to tell the views
        // apart by id. The debouncing wrapper absorbs rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBaiduMap = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mBaiduMap'", MapView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.rl_close, "field 'mRlClose' and method 'onViewClicked'");
        target.mRlClose = Utils.castView(view, R.id.rl_close, "field 'mRlClose'", RelativeLayout.class);
        viewRlClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_to_login, "field 'mRlToLogin' and method 'onViewClicked'");
        target.mRlToLogin = Utils.castView(view, R.id.rl_to_login, "field 'mRlToLogin'", RelativeLayout.class);
        viewRlToLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtKeyWords = Utils.findRequiredViewAsType(source, R.id.et_key_words, "field 'mEtKeyWords'", EditText.class);
        // Looked up only for its click; the activity keeps no reference to this view.
        view = Utils.findRequiredView(source, R.id.iv_back_local, "method 'onViewClicked'");
        viewIvBackLocal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        IndustryMapActivity target = this.target;
        // The first call nulls target, so a second call throws here instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvSearchResult = null;
        target.mScrollLayout = null;
        target.mTvFoot = null;
        target.mIvFoot = null;
        target.mLlHead = null;
        target.mLlFoot = null;
        target.mIvClearKeyWords = null;
        target.mLlStatusBar = null;
        target.mRootView = null;
        target.mIbBack = null;
        target.mBaiduMap = null;
        target.mBanner = null;
        target.mRlClose = null;
        target.mRlToLogin = null;
        target.mEtKeyWords = null;

        // Relies on the view fields set in the constructor; each one is nulled after its listener
        // is removed.
        viewIvClearKeyWords.setOnClickListener(null);
        viewIvClearKeyWords = null;
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        viewRlClose.setOnClickListener(null);
        viewRlClose = null;
        viewRlToLogin.setOnClickListener(null);
        viewRlToLogin = null;
        viewIvBackLocal.setOnClickListener(null);
        viewIvBackLocal = null;

        // Base-class bindings are released last, after this class's own.
        super.unbind();
    }
}
