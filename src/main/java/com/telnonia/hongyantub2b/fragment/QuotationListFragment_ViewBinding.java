/*
 * Binds the six views of QuotationListFragment by id from the given root view and links the close
 * view's clicks to onViewClicked. The constructor assigns the fragment's fields, and unbind clears
 * them and detaches the listener. Required lookups fail when an id is missing from the root view.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuotationListFragment_ViewBinding implements Unbinder {
  private QuotationListFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View viewLlCloseWarm;

  @UiThread
  public QuotationListFragment_ViewBinding(final QuotationListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_close_warm, "field 'mLlCloseWarm' and method 'onViewClicked'");
    target.mLlCloseWarm = Utils.castView(view, R.id.ll_close_warm, "field 'mLlCloseWarm'", LinearLayout.class);
    viewLlCloseWarm = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onViewClicked runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlWarm = Utils.findRequiredViewAsType(source, R.id.ll_warm, "field 'mLlWarm'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationListFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCloseWarm = null;
    target.mLlWarm = null;
    target.mTvContent = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvUpdateTime = null;

    // Removing the listener stops it from holding on to the fragment after unbinding.
    viewLlCloseWarm.setOnClickListener(null);
    viewLlCloseWarm = null;
  }
}
