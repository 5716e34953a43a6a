/*
 * Binds the views of CreateOrEditTeamActivity's layout to its fields and routes clicks on cancel,
 * confirm and add-provider to its onViewClicked. The constructor looks up each view by id and
 * fails if one is missing or has another type. It keeps the three clickable views so unbind can
 * detach their listeners, and unbind nulls every bound field and may run only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class CreateOrEditTeamActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private CreateOrEditTeamActivity target;

  private View viewAddProvider;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public CreateOrEditTeamActivity_ViewBinding(CreateOrEditTeamActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrEditTeamActivity_ViewBinding(final CreateOrEditTeamActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Views needing both a field and a click listener are found with findRequiredView and then
    // castView, and the raw View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely and
    // otherwise forwards it to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
    target.mTvAddDes = Utils.findRequiredViewAsType(source, R.id.tv_add_des, "field 'mTvAddDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'mEtTeamName'", EditText.class);
    target.mTvProviderCount = Utils.findRequiredViewAsType(source, R.id.tv_provider_count, "field 'mTvProviderCount'", TextView.class);
    target.mRvCreateTeam = Utils.findRequiredViewAsType(source, R.id.rv_create_team, "field 'mRvCreateTeam'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_provider, "field 'mLlAddProvider' and method 'onViewClicked'");
    target.mLlAddProvider = Utils.castView(view, R.id.ll_add_provider, "field 'mLlAddProvider'", LinearLayout.class);
    viewAddProvider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlCreateTeam = Utils.findRequiredViewAsType(source, R.id.ll_create_team, "field 'mLlCreateTeam'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrEditTeamActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mTvAddDes = null;
    target.mTvConfirm = null;
    target.mEtTeamName = null;
    target.mTvProviderCount = null;
    target.mRvCreateTeam = null;
    target.mLlAddProvider = null;
    target.mLlCreateTeam = null;

    // Removing the listeners drops the views' references to the activity held through these
    // listeners.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddProvider.setOnClickListener(null);
    viewAddProvider = null;
  }
}
