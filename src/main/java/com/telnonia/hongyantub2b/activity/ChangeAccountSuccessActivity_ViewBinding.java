/*
 * Binds ChangeAccountSuccessActivity's status-bar spacer, back view and complete view from a
 * source view, and sends clicks on the last two to onViewClicked; unbind clears them again. With
 * one argument, the constructor looks views up in the window's decor view. A missing id or a view
 * of the wrong class fails at bind time with a message naming the field.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class ChangeAccountSuccessActivity_ViewBinding implements Unbinder {
  private ChangeAccountSuccessActivity target;

  private View viewRlBack;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewTvComplete;

  @UiThread
  public ChangeAccountSuccessActivity_ViewBinding(ChangeAccountSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAccountSuccessActivity_ViewBinding(final ChangeAccountSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // Debounced, so a burst of rapid taps on back runs the logout steps in onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    viewTvComplete = view;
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
    ChangeAccountSuccessActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvComplete = null;

    // The listeners capture target, so removing them stops these views from holding a reference to
    // the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
