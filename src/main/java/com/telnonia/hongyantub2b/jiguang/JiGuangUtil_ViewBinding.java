/*
 * ButterKnife binding for JiGuangUtil. The constructor finds rl_root_view in the source view,
 * stores it in mRlRootView and attaches a debounced click listener that calls onViewClicked;
 * unbind reverses both. The one-argument constructor uses the activity's decor view as the source.
 */
package com.telnonia.hongyantub2b.jiguang;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class JiGuangUtil_ViewBinding implements Unbinder {
  private JiGuangUtil target;

  private View rootView;

  @UiThread
  public JiGuangUtil_ViewBinding(JiGuangUtil target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiGuangUtil_ViewBinding(final JiGuangUtil target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView' and method 'onViewClicked'");
    target.mRlRootView = Utils.castView(view, R.id.rl_root_view, "field 'mRlRootView'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiGuangUtil target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRlRootView = null;

    // Clearing the listener drops its reference to the activity.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
