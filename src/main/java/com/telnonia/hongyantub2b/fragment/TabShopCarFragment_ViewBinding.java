/*
 * Extends the base fragment's binding. The constructor binds the base-class fields first through
 * super, then the six views this fragment declares. unbind nulls those six fields and then calls
 * the base unbind, so a single call clears both levels. Every lookup is required and throws if its
 * id is missing from the layout.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.fragment.HYTBaseFragment_ViewBinding;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

public class TabShopCarFragment_ViewBinding extends HYTBaseFragment_ViewBinding {
  private TabShopCarFragment target;

  @UiThread
  public TabShopCarFragment_ViewBinding(TabShopCarFragment target, View source) {
    // Must run first so the base class's own views are bound before this fragment's.
    super(target, source);

    this.target = target;

    target.mLoadingprogressbar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'mLoadingprogressbar'", ContentLoadingProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", CustomBridgeWebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    target.mLlErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'mLlErrorView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabShopCarFragment target = this.target;
    // A second unbind throws, so onDestroyView must unbind once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingprogressbar = null;
    target.mWebView = null;
    target.mRefreshLayout = null;
    target.mTvEdit = null;
    target.mTvReload = null;
    target.mLlErrorView = null;

    // Runs after this class's fields are nulled, so the base class clears its own fields last.
    super.unbind();
  }
}
