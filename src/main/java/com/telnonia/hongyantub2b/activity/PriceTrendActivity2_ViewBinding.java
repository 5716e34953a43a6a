/*
 * Binds PriceTrendActivity2's views for ButterKnife. The constructor finds each required view in
 * source, casts it, stores it in the activity's field, and gives three views debouncing click
 * listeners that all call onViewClicked. Those three views are kept in fields so unbind can detach
 * their listeners. unbind can succeed only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceTrendActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PriceTrendActivity2 target;

  private View viewRlBack;

  private View viewLlTitle;

  private View viewTvShadow;

  @UiThread
  public PriceTrendActivity2_ViewBinding(PriceTrendActivity2 target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceTrendActivity2_ViewBinding(final PriceTrendActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string goes into that error message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRvChooseTitle = Utils.findRequiredViewAsType(source, R.id.rv_choose_title, "field 'mRvChooseTitle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.tv_shadow, "field 'mIvShadow'", ImageView.class);
    viewTvShadow = view;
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
    PriceTrendActivity2 target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTypeTitle = null;
    target.mIvArrow = null;
    target.mLlTitle = null;
    target.mRecyclerView = null;
    target.mRvChooseTitle = null;
    target.mRefreshLayout = null;
    target.mIvShadow = null;

    // Listeners are removed because each anonymous listener holds the activity through target.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlTitle.setOnClickListener(null);
    viewLlTitle = null;
    viewTvShadow.setOnClickListener(null);
    viewTvShadow = null;
  }
}
