/*
 * Looks up ChangePswActivity's status-bar spacer, back view, both password fields and confirm
 * button in a source view, assigns them to its fields, and routes clicks on back and confirm to
 * onViewClicked. The one-argument constructor searches the window's decor view. A missing id or a
 * view of another class fails during binding with a message that names the field. unbind nulls the
 * fields and detaches the listeners, and it may run only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View viewRlBack;

  /**
   * Kept so unbind can detach its listener; the text fields get no listener here, since their
   * watchers are added in initData.
   */
  private View viewBtnConfirm;

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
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
    target.mEtSetPaw = Utils.findRequiredViewAsType(source, R.id.et_set_paw, "field 'mEtSetPaw'", EditText.class);
    target.mEtSetPawAgain = Utils.findRequiredViewAsType(source, R.id.et_set_paw_again, "field 'mEtSetPawAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    // Debounced, so rapid taps on confirm run onViewClicked once rather than starting submit
    // twice.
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
    ChangePswActivity target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mEtSetPaw = null;
    target.mEtSetPawAgain = null;
    target.mBtnConfirm = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
