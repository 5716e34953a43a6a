/*
 * Extends the base fragment's binding: the base class binds its own views first, then this class
 * binds the progress bar, web view and refresh layout of TabBrandFragment. unbind clears these
 * three fields and then lets the base class clear its own.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.fragment.HYTBaseFragment_ViewBinding;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

public class TabBrandFragment_ViewBinding extends HYTBaseFragment_ViewBinding {
  private TabBrandFragment target;

  @UiThread
  public TabBrandFragment_ViewBinding(TabBrandFragment target, View source) {
    // The base class binds first, so its fields are set before the three below.
    super(target, source);

    this.target = target;

    target.mLoadingprogressbar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'mLoadingprogressbar'", ContentLoadingProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", CustomBridgeWebView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TabBrandFragment target = this.target;
    // A second unbind throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingprogressbar = null;
    target.mWebView = null;
    target.mRefreshLayout = null;

    // Called last so the base class clears its fields after this class has cleared its own.
    super.unbind();
  }
}
