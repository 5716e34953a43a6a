/*
 * ButterKnife binder for the activity: the constructor finds each bound id in a source view,
 * assigns the activity's fields and attaches debounced listeners that forward rl_back, btn_next
 * and tv_get_code to onViewClicked. unbind clears those fields and listeners. The activity's
 * ButterKnife.bind(this, view) in getLayoutView runs it against the inflated layout.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class ChangePswOrAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private ChangePswOrAccountActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View rlBackView;

  private View btnNextView;

  private View tvGetCodeView;

  @UiThread
  public ChangePswOrAccountActivity_ViewBinding(ChangePswOrAccountActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswOrAccountActivity_ViewBinding(final ChangePswOrAccountActivity target,
      View source) {
    this.target = target;

    // The findRequired lookups throw, quoting the description, when an id is absent, so every
    // bound id must exist in the layout.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvPhone'", TextView.class);
    target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'mTvContactUs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswOrAccountActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvPhone = null;
    target.mEtSmsVcode = null;
    target.mBtnNext = null;
    target.mTvGetCode = null;
    target.mTvTitle = null;
    target.mTvContactUs = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
