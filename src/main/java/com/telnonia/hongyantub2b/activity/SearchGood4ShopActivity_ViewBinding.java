/*
 * Binds the views of the SearchGood4ShopActivity layout into that activity's fields. Taps on the
 * back text, the clear icon and the clear-history row are all sent to the activity's one
 * onViewClicked, which switches on the view id. The constructor fails at once if any required id
 * is missing or has the wrong type. unbind nulls the fields, detaches all three listeners and
 * throws if it is called again.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchGood4ShopActivity_ViewBinding implements Unbinder {
  private SearchGood4ShopActivity target;

  /**
   * These three clickable views are kept so unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View tvContentView;

  private View ivClearView;

  private View rlClearHistoryView;

  @UiThread
  public SearchGood4ShopActivity_ViewBinding(SearchGood4ShopActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGood4ShopActivity_ViewBinding(final SearchGood4ShopActivity target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    // Each clickable lookup names both the field and the method in its error, because a missing
    // view breaks both of them.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
    target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    tvContentView = view;
    // The debouncing listener ignores rapid repeat taps before passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_history, "field 'mRlClearHistory' and method 'onViewClicked'");
    target.mRlClearHistory = Utils.castView(view, R.id.rl_clear_history, "field 'mRlClearHistory'", RelativeLayout.class);
    rlClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRlHistory'", RelativeLayout.class);
    target.mFlHistorySearch = Utils.findRequiredViewAsType(source, R.id.fl_history_search, "field 'mFlHistorySearch'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGood4ShopActivity target = this.target;
    // The first call nulls target, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mTvContent = null;
    target.mEtKeyword = null;
    target.mIvClear = null;
    target.mRlClearHistory = null;
    target.mRlHistory = null;
    target.mFlHistorySearch = null;

    // Setting each listener to null drops that listener's captured reference to the activity.
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rlClearHistoryView.setOnClickListener(null);
    rlClearHistoryView = null;
  }
}
