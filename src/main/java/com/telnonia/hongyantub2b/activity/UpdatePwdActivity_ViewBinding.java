/*
 * Binds UpdatePwdActivity's annotated fields to views found in a source view and routes clicks on
 * the appeal text and the submit button to onViewClicked. The one-argument constructor uses the
 * window's decor view as source, and the superclass binds its own fields first. unbind reverses
 * all of it and may run only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class UpdatePwdActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
  private UpdatePwdActivity target;

  private View rightActionView;
  private View submitView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so layout and activity must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'mTvActionbarRight' and method 'onViewClicked'");
    target.mTvActionbarRight = Utils.castView(view, R.id.tv_actionbar_right, "field 'mTvActionbarRight'", TextView.class);
    rightActionView = view;
    // The debouncing listener suppresses a repeat click delivered right after the first, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActionbarRight = null;
    target.mLlStatusBar = null;
    target.mEtPwd = null;
    target.mEtPwdConfirm = null;
    target.mBtnSubmit = null;

    // The views are kept in rightActionView and submitView so their listeners, which hold the
    // activity, can be detached here.
    rightActionView.setOnClickListener(null);
    rightActionView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The superclass unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
