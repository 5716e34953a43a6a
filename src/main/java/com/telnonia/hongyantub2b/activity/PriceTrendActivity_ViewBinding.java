/*
 * Binds PriceTrendActivity's views for ButterKnife, extending the binding of its base activity
 * class. The superclass constructor runs first, then this class finds the required views: a web
 * view, action bar title, progress bar, error container and filter list. It also attaches
 * debouncing click listeners to the back, title, shadow and reload views, each calling
 * onViewClicked. unbind clears this class's fields and listeners, then calls the superclass so the
 * base bindings are released as well.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;

public class PriceTrendActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
  /**
   * Kept separately from the superclass's target; nulled first in unbind to mark this level as
   * cleared.
   */
  private PriceTrendActivity target;

  private View viewRlBack;

  private View viewLlTitle;

  private View viewTvShadow;

  private View viewTvReload;

  @UiThread
  public PriceTrendActivity_ViewBinding(PriceTrendActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceTrendActivity_ViewBinding(final PriceTrendActivity target, View source) {
    // The base activity's views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has another type, naming the field in the
    // message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomBridgeWebView.class);
    target.mTvActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'mTvActionbarTitle'", TextView.class);
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'mLoadingProgressBar'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // Back, title, shadow and reload clicks all go to one handler, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'mLlTitle' and method 'onViewClicked'");
    target.mLlTitle = Utils.castView(view, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    viewLlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.tv_shadow, "field 'mIvShadow'", ImageView.class);
    viewTvShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvChooseTitle = Utils.findRequiredViewAsType(source, R.id.rv_choose_title, "field 'mRvChooseTitle'", RecyclerView.class);
    // The reload view is bound both as a field and as a click target, so it is also kept in
    // viewTvReload for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
    target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The error container is looked up without a click listener, so unbind has nothing to detach
    // for it.
    target.mLlErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'mLlErrorView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PriceTrendActivity target = this.target;
    // A repeated unbind throws here, before any field or the superclass state is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mWebView = null;
    target.mTvActionbarTitle = null;
    target.mLoadingProgressBar = null;
    target.mRlBack = null;
    target.mIvArrow = null;
    target.mLlTitle = null;
    target.mIvShadow = null;
    target.mRvChooseTitle = null;
    target.mTvReload = null;
    target.mLlErrorView = null;

    // Detaching the listeners drops their anonymous classes' references to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlTitle.setOnClickListener(null);
    viewLlTitle = null;
    viewTvShadow.setOnClickListener(null);
    viewTvShadow = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;

    // Called last, after this class's own fields and listeners are cleared, so the base bindings
    // are released as well.
    super.unbind();
  }
}
