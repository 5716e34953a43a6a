/*
 * Binds UserAddressActivity's annotated views from a source view and sends clicks on the back area
 * and the add-address text to onViewClicked. The activity calls ButterKnife.bind with its inflated
 * layout, which reaches the two-argument constructor, and it keeps the returned Unbinder. That
 * Unbinder is then released in onBaseDestroy. This class implements Unbinder directly, with no
 * superclass binding to chain to.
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

public class UserAddressActivity_ViewBinding implements Unbinder {
  private UserAddressActivity target;

  private View rlBackView;
  private View addAddressView;

  @UiThread
  public UserAddressActivity_ViewBinding(UserAddressActivity target) {
    // The one-argument form searches the window's decor view, so it works only after a content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddressActivity_ViewBinding(final UserAddressActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are looked up and cast in one step; a missing id or a wrong
    // view type throws an exception naming the field.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener suppresses a repeat click delivered right after the first, so a
    // double tap on back calls finish only once.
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
    addAddressView = view;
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
    UserAddressActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mLlEmptyView = null;
    target.mRlBack = null;
    target.mRvUserAddress = null;
    target.mRefreshLayout = null;
    target.mTvAddAddress = null;

    // Listeners are detached from the kept views because each one captures the activity as target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
