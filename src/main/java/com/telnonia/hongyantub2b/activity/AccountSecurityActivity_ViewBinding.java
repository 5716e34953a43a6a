/*
 * Binds the account security screen: the constructor finds the back button, the status bar spacer,
 * the password and account rows, and the root layout in a source tree and assigns them to the
 * activity. It sends clicks on the three rows to onViewClicked through debouncing listeners.
 * unbind clears the five fields and the three listeners and may run only once.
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

import com.telnonia.hongyantub2b.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a later unbind call uses that null to detect that bindings are already
   * cleared.
   */
  private AccountSecurityActivity target;

  /**
   * This field and the two fields below keep the clickable rows so unbind can detach their
   * listeners after the activity's own fields are nulled.
   */
  private View rlBackView;

  private View rlChangePswView;

  private View rlChangeAccountView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // The decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    // Back is fetched as a plain View, cast for mRlBack, and kept in rlBackView. A missing id or
    // wrong type throws with the quoted description.
    View view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing drops a second click arriving before the first is handled, so a double tap cannot
    // start two change screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The spacer and the root layout below have no click handler and are only assigned.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_change_psw, "field 'mRlChangePsw' and method 'onViewClicked'");
    target.mRlChangePsw = Utils.castView(view, R.id.rl_change_psw, "field 'mRlChangePsw'", RelativeLayout.class);
    rlChangePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_account, "field 'mRlChangeAccount' and method 'onViewClicked'");
    target.mRlChangeAccount = Utils.castView(view, R.id.rl_change_account, "field 'mRlChangeAccount'", RelativeLayout.class);
    rlChangeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A repeated unbind throws here instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mLlStatusBar = null;
    target.mRlChangePsw = null;
    target.mRlChangeAccount = null;
    target.mRootView = null;

    // The stored view references are used because mRlBack, mRlChangePsw and mRlChangeAccount on
    // the activity were already set to null above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlChangePswView.setOnClickListener(null);
    rlChangePswView = null;
    rlChangeAccountView.setOnClickListener(null);
    rlChangeAccountView = null;
  }
}
