/*
 * Connects a TabHomeFragment to its inflated layout on top of the base fragment binding. The
 * superclass binds first, then the constructor looks up fifteen views by id into the fragment's
 * fields. Five of them (cancel, keyword, search type, scan and reload) also get debounced click
 * listeners that forward the tapped view to onClicked, which tells them apart by id. Each of those
 * five is kept in its own field so unbind can remove the listeners after clearing the fragment's
 * references, and the superclass is unbound last.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.fragment.HYTBaseFragment_ViewBinding;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabHomeFragment_ViewBinding extends HYTBaseFragment_ViewBinding {
  private TabHomeFragment target;

  private View cancelView;

  private View keywordView;

  private View searchTypeView;

  private View scanView;

  private View reloadView;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    // The base binding runs before any of this class's lookups, so its fields are set first.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or holds a different view type, so a
    // mismatched layout fails at bind time.
    target.mLoadingprogressbar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'mLoadingprogressbar'", ContentLoadingProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", CustomBridgeWebView.class);
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtKeyword'", EditText.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'mTvSearchType'", TextView.class);
    // tv_content is the cancel view here. A click passes it to onClicked, whose tv_content case
    // closes search.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvCancel' and method 'onClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_content, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The debounced listener drops rapid repeat taps, so a burst of clicks runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keyword, "field 'mTvKeyword' and method 'onClicked'");
    target.mTvKeyword = Utils.castView(view, R.id.tv_keyword, "field 'mTvKeyword'", TextView.class);
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mLlHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mLlHomeTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_type, "field 'mllSearchType' and method 'onClicked'");
    target.mllSearchType = Utils.castView(view, R.id.ll_search_type, "field 'mllSearchType'", LinearLayout.class);
    searchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mHomeTitleBg = Utils.findRequiredViewAsType(source, R.id.home_title_bg, "field 'mHomeTitleBg'", LinearLayout.class);
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClicked'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onClicked'");
    target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mLlErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'mLlErrorView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabHomeFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingprogressbar = null;
    target.mRefreshLayout = null;
    target.mRlTitleBar = null;
    target.mWebView = null;
    target.mEtKeyword = null;
    target.mTvSearchType = null;
    target.mTvCancel = null;
    target.mTvKeyword = null;
    target.mLlHomeTitle = null;
    target.mllSearchType = null;
    target.mHomeTitleBg = null;
    target.mIvLine = null;
    target.mIvScan = null;
    target.mTvReload = null;
    target.mLlErrorView = null;

    // Listeners are removed through the saved views because the fragment's fields for them were
    // just set to null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    keywordView.setOnClickListener(null);
    keywordView = null;
    searchTypeView.setOnClickListener(null);
    searchTypeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;

    // The base binding is released after this class's fields and listeners.
    super.unbind();
  }
}
