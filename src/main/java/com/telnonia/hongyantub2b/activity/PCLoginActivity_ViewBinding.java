/*
 * Binds the PC login screen's status bar row and three clickable views, sending clicks on back,
 * login and the content view to onViewClicked. The content view is stored in the field mTvCancel.
 * Each clickable view is kept here too, so unbind can clear its listener after the target's fields
 * are nulled.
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

public class PCLoginActivity_ViewBinding implements Unbinder {
  private PCLoginActivity target;

  private View viewTvContent;

  private View viewRlBack;

  private View viewTvLogin;

  @UiThread
  public PCLoginActivity_ViewBinding(PCLoginActivity target) {
    // The decor view is used as the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PCLoginActivity_ViewBinding(final PCLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws, with the quoted field name in the message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id tv_content fills the field mTvCancel, so both names refer to this one view.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_content, "field 'mTvCancel'", TextView.class);
    viewTvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The activity routes this view's clicks to finish through the same switch as back.
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PCLoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvLogin = null;
    target.mTvCancel = null;

    // Listeners are removed last, after the target fields, using the views kept in this class.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
  }
}
