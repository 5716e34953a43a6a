/*
 * Binds TestDragActivity's view fields and click handler to views found by id, and undoes that
 * binding. The one-argument constructor passes the window's decor view as the root to the
 * two-argument constructor, which does the lookups. Each required lookup throws with a message
 * naming the field if the id is missing or the view has the wrong type. Both clickable views send
 * clicks to onViewClicked, and they are kept in fields so unbind can remove their listeners.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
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

public class TestDragActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are active.
   */
  private TestDragActivity target;

  private View rlBackView;

  private View tvAddAddressView;

  @UiThread
  public TestDragActivity_ViewBinding(TestDragActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDragActivity_ViewBinding(final TestDragActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    // A single lookup serves both the field and the click method, so its error message names both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens the next screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvUserAddress = Utils.findRequiredViewAsType(source, R.id.rv_user_address, "field 'mRvUserAddress'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'mTvAddAddress' and method 'onViewClicked'");
    target.mTvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDragActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mLlEmptyView = null;
    target.mRlBack = null;
    target.mRvUserAddress = null;
    target.mRefreshLayout = null;
    target.mTvAddAddress = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
