/*
 * Binds the appeal success screen: the constructor finds the status bar spacer, back button and
 * complete button in a source tree and assigns them to the activity. It routes clicks on the two
 * buttons to the activity's onViewClicked through debouncing listeners. unbind reverses this once,
 * clearing the fields and the listeners.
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

public class AccountAppealSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as cleared.
   */
  private AccountAppealSuccessActivity target;

  /**
   * This field and tvCompleteView keep the two clickable views so their listeners can be removed
   * after the activity fields are nulled.
   */
  private View rlBackView;

  private View tvCompleteView;

  @UiThread
  public AccountAppealSuccessActivity_ViewBinding(AccountAppealSuccessActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAppealSuccessActivity_ViewBinding(final AccountAppealSuccessActivity target,
      View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // A missing id or a wrong view type throws instead of leaving the field null. The quoted text
    // names the field and method in that error.
    View view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing ignores a click that comes before the previous one has been handled, so one tap
    // triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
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
    AccountAppealSuccessActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvComplete = null;

    // Listeners are detached through the kept references, since mRlBack and mTvComplete on the
    // activity were just cleared.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
