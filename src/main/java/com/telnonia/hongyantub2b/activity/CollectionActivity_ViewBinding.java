/*
 * Wires the collection screen's views into CollectionActivity's fields by id and sends taps on the
 * back and search areas to the activity's onViewClicked. unbind undoes this. Each lookup goes
 * through the required-view helpers, which fail at bind time if an id is missing or has the wrong
 * type. unbind may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;

/**
 * @Description: 收藏页面绑定类
 */

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View rlBackView;

  private View rlSearchView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // Kept here so unbind can still detach the listener after the activity's field has been
    // nulled.
    rlBackView = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being
    // dispatched, then forwards to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVpCollection = Utils.findRequiredViewAsType(source, R.id.vp_collection, "field 'mVpCollection'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTabLayout = null;
    target.mRlSearch = null;
    target.mVpCollection = null;

    // Both listeners are removed so the clicked views stop holding a reference back to the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
