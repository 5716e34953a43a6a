/*
 * Fills WebViewActivity's @BindView fields by finding each id under the source view, after the
 * base class has bound its own views through super. Utils.findRequiredViewAsType fails when a view
 * is missing or has the wrong type, naming the field in its message. unbind clears the same
 * fields, and because target is nulled first, a second call throws IllegalStateException.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

public class WebViewActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // An activity binds against its window's decor view, which contains the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'mLoadingProgressBar'", ContentLoadingProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", CustomBridgeWebView.class);
        target.mTvActionbarRight = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_right, "field 'mTvActionbarRight'", TextView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'mTvReload'", TextView.class);
        target.mLlErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'mLlErrorView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is null only after an earlier unbind, so unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mLlStatusBar = null;
        target.mLoadingProgressBar = null;
        target.mWebView = null;
        target.mTvActionbarRight = null;
        target.tv_confirm = null;
        target.mIvShare = null;
        target.mIvArrow = null;
        target.mTvReload = null;
        target.mLlErrorView = null;

        // The base class clears its own bindings last, after the subclass fields are released.
        super.unbind();
    }
}
