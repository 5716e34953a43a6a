/*
 * Binds the activity's annotated view fields to views found under a given root and wires the back
 * button's click to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind clears every bound field and the click listener, and it can run only once: a
 * second call throws IllegalStateException because target is already null.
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
import com.telnonia.hongyantub2b.util.QuickIndexBar;

public class AddFocusProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddFocusProductActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View rlBackView;

  @UiThread
  public AddFocusProductActivity_ViewBinding(AddFocusProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFocusProductActivity_ViewBinding(final AddFocusProductActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail when an id is missing or has the wrong type, and the
    // description string names the field in that error.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'mQuickIndexBar'", QuickIndexBar.class);
    target.mTvWorld = Utils.findRequiredViewAsType(source, R.id.tv_world, "field 'mTvWorld'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFocusProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mRecyclerView = null;
    target.mQuickIndexBar = null;
    target.mTvWorld = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
