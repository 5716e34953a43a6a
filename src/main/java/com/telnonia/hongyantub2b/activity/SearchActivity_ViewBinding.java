/*
 * Binds views from a layout into SearchActivity's fields, sends clicks on five of those views to
 * its onViewClicked, and undoes all of this in unbind. The constructor finds each required view by
 * id under the given root and stores it on the target. For each clickable view it also keeps a
 * private reference, so unbind can remove the listener later. unbind works only once, because
 * target is cleared on the first call.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SearchActivity target;

  /**
   * This and the four fields below are held apart from the target's fields, so unbind can still
   * detach listeners after those fields are nulled.
   */
  private View cancelView;

  private View clearView;

  private View goodsView;

  private View shopView;

  private View clearHistoryView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity window.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // The parent binding runs first, so its views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mFlHotSearch = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'mFlHotSearch'", TagFlowLayout.class);
    target.mFlHistorySearch = Utils.findRequiredViewAsType(source, R.id.fl_history_search, "field 'mFlHistorySearch'", TagFlowLayout.class);
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtKeyword'", EditText.class);
    View view;
    // The view with id tv_content fills mTvCancel, and the same lookup hooks its click.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_content, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mIvGoodsLine = Utils.findRequiredViewAsType(source, R.id.iv_goods_line, "field 'mIvGoodsLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'mLlGoods' and method 'onViewClicked'");
    target.mLlGoods = Utils.castView(view, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mIvShopLine = Utils.findRequiredViewAsType(source, R.id.iv_shop_line, "field 'mIvShopLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onViewClicked'");
    target.mLlShop = Utils.castView(view, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_history, "field 'mRlClearHistory' and method 'onViewClicked'");
    target.mRlClearHistory = Utils.castView(view, R.id.rl_clear_history, "field 'mRlClearHistory'", RelativeLayout.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRlHistory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mFlHotSearch = null;
    target.mFlHistorySearch = null;
    target.mEtKeyword = null;
    target.mTvCancel = null;
    target.mTvGoods = null;
    target.mIvGoodsLine = null;
    target.mIvClear = null;
    target.mLlGoods = null;
    target.mTvShop = null;
    target.mIvShopLine = null;
    target.mLlShop = null;
    target.mRlClearHistory = null;
    target.mRlHistory = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;

    // The parent clears its own bindings last.
    super.unbind();
  }
}
