/*
 * Wires EditAddressActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the back, address and save views to onViewClicked. The source is the layout passed to
 * ButterKnife.bind, or the window decor view when only the activity is given. unbind reverses
 * this: it nulls every field and removes the three click listeners, and the activity calls it from
 * onBaseDestroy.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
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

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewRlAddress;

  private View viewRlBack;

  private View viewTvSave;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Binds against the whole window content when no separate source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, with
    // the quoted field name in the message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mEtLogisticsCode = Utils.findRequiredViewAsType(source, R.id.et_logistics_code, "field 'mEtLogisticsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap on back or save runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtReciverName = Utils.findRequiredViewAsType(source, R.id.et_reciver_name, "field 'mEtReciverName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mEtLogisticsCode = null;
    target.mRlBack = null;
    target.mEtReciverName = null;
    target.mEtPhone = null;
    target.mRlAddress = null;
    target.mEtDetailAddress = null;
    target.mTvSave = null;
    target.mTvAddress = null;
    target.mTvTitle = null;

    // Removing the listeners means the views no longer refer to this binding or to the activity
    // after unbind.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
