/*
 * Connects ChooseProviderActivity's annotated fields to views found by id under a root view. Taps
 * on eight views, namely cancel, confirm, the bottom button, the city chooser, shadow, clear and
 * the left and right titles, all go through debouncing listeners to the activity's single
 * onViewClicked, which tells them apart by view id. Each of these clickable views is also kept in
 * its own field so unbind can detach its listener. Views without a listener are looked up and cast
 * in one step. unbind nulls each bound field and listener, and throws IllegalStateException if
 * called again.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class ChooseProviderActivity_ViewBinding implements Unbinder {
  private ChooseProviderActivity target;

  /**
   * This field and the seven View fields after it exist only so unbind can remove the matching
   * click listener.
   */
  private View cancelView;

  private View confirmView;

  private View bottomButtonView;

  private View chooseCityView;

  private View shadowView;

  private View clearView;

  private View leftTitleView;

  private View rightTitleView;

  @UiThread
  public ChooseProviderActivity_ViewBinding(ChooseProviderActivity target) {
    // Looks views up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProviderActivity_ViewBinding(final ChooseProviderActivity target, View source) {
    this.target = target;

    View view;
    // The field name differs from its id, ll_empty_view, so a layout change has to keep that id. A
    // missing id or a wrong type makes the lookup throw with the field named in the message.
    target.mLlEmptyProductView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyProductView'", LinearLayout.class);
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Each clickable view follows the same steps: find it, cast it with the field text for errors,
    // store it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProviderCount = Utils.findRequiredViewAsType(source, R.id.tv_provider_count, "field 'mTvProviderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'mTvBottomButton' and method 'onViewClicked'");
    target.mTvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'mTvBottomButton'", TextView.class);
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'mTvSelectCity'", TextView.class);
    // The city chooser is bound as a RelativeLayout, so taps anywhere inside it reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_choose_city, "field 'mRlChooseCity' and method 'onViewClicked'");
    target.mRlChooseCity = Utils.castView(view, R.id.rl_choose_city, "field 'mRlChooseCity'", RelativeLayout.class);
    chooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search_view, "field 'mRlSearchView'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'mRvCompany'", RecyclerView.class);
    target.mRvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'mRvContact'", RecyclerView.class);
    target.mRvMyTeam = Utils.findRequiredViewAsType(source, R.id.rv_my_team, "field 'mRvMyTeam'", RecyclerView.class);
    target.mTvWord = Utils.findRequiredViewAsType(source, R.id.tv_world, "field 'mTvWord'", TextView.class);
    // The shadow image is clickable too, and its taps go to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    // mRvSendAddress is bound to R.id.rv_province; the field and id names differ, so the layout
    // must keep rv_province.
    target.mRvSendAddress = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mRvSendAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_left_title, "field 'mTvLeftTitle' and method 'onViewClicked'");
    target.mTvLeftTitle = Utils.castView(view, R.id.tv_left_title, "field 'mTvLeftTitle'", TextView.class);
    leftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEmptyCompany = Utils.findRequiredViewAsType(source, R.id.tv_empty_company, "field 'mTvEmptyCompany'", TextView.class);
    // Bound as a NestedScrollView from the rl_provider_view id. The layout element must really be
    // that type, or the cast in the lookup throws.
    target.mNsProviderView = Utils.findRequiredViewAsType(source, R.id.rl_provider_view, "field 'mNsProviderView'", NestedScrollView.class);
    target.mTvEmptyTeam = Utils.findRequiredViewAsType(source, R.id.tv_empty_team, "field 'mTvEmptyTeam'", TextView.class);
    target.mRlTeamView = Utils.findRequiredViewAsType(source, R.id.rl_team_view, "field 'mRlTeamView'", RelativeLayout.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mTvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'mTvContactCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProviderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so a second call fails at the check above.
    this.target = null;

    target.mLlEmptyProductView = null;
    target.mLlStatusBar = null;
    target.mTvCancel = null;
    target.mTvProviderCount = null;
    target.mTvConfirm = null;
    target.mTvBottomButton = null;
    target.mTvSelectCity = null;
    target.mRlChooseCity = null;
    target.mRlSearchView = null;
    target.mEtSearch = null;
    target.mRvCompany = null;
    target.mRvContact = null;
    target.mRvMyTeam = null;
    target.mTvWord = null;
    target.mIvShadow = null;
    target.mIvClear = null;
    target.mIvArrow = null;
    target.mRvSendAddress = null;
    target.mTvLeftTitle = null;
    target.mTvRightTitle = null;
    target.mTvEmptyCompany = null;
    target.mNsProviderView = null;
    target.mTvEmptyTeam = null;
    target.mRlTeamView = null;
    target.mTvEmptyContent = null;
    target.mTvContactCount = null;

    // Detaches listeners so views that outlive the binding no longer call into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    chooseCityView.setOnClickListener(null);
    chooseCityView = null;
    shadowView.setOnClickListener(null);
    shadowView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
