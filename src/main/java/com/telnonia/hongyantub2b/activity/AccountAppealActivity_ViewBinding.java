/*
 * Binds the account appeal screen: the constructor looks up each required view in a source tree,
 * stores it in the activity's fields, and wires nine of those views to the activity's
 * onViewClicked through debouncing click listeners. The class keeps its own reference to the
 * target and to each clickable view so that unbind can later clear the activity's fields and
 * detach every listener. Binding happens once at construction. unbind may be called at most once
 * afterwards, because a second call throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class AccountAppealActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AccountAppealActivity target;

  /**
   * This field and the eight View fields below keep the clickable views so unbind can remove their
   * listeners after the matching activity fields have already been set to null.
   */
  private View rlBackView;

  private View rlChooseTypeView;

  private View ivPersonalFrontView;

  private View ivPersonalBackView;

  private View ivBusinessLicenseView;

  private View tvLookModelView;

  private View rlAgentBookView;

  private View ivAgentBookView;

  private View tvConfirmView;

  @UiThread
  public AccountAppealActivity_ViewBinding(AccountAppealActivity target) {
    // With no explicit root, the search starts at the window's decor view, so ids are looked up
    // across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAppealActivity_ViewBinding(final AccountAppealActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception instead of returning null when the id is absent or
    // the view has the wrong type. The quoted description is what that error message names.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Views that also get a click handler are fetched once as a plain View, then cast for the
    // activity field. That same object is kept in rlBackView for listener removal.
    View view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same activity method. The activity tells
        // them apart by the id of the view passed in.
        target.onViewClicked(v);
      }
    });
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    // The type chooser row follows the same find, cast, store and listen sequence as the back
    // button.
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "field 'mRlChooseType' and method 'onViewClicked'");
    target.mRlChooseType = Utils.castView(view, R.id.rl_choose_type, "field 'mRlChooseType'", RelativeLayout.class);
    rlChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPersonalUserName = Utils.findRequiredViewAsType(source, R.id.et_personal_user_name, "field 'mEtPersonalUserName'", EditText.class);
    target.mLlPersonalUserName = Utils.findRequiredViewAsType(source, R.id.ll_personal_user_name, "field 'mLlPersonalUserName'", LinearLayout.class);
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    target.mLlIdNum = Utils.findRequiredViewAsType(source, R.id.ll_id_num, "field 'mLlIdNum'", LinearLayout.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mLlCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'mLlCompanyName'", LinearLayout.class);
    target.mEtSocialCode = Utils.findRequiredViewAsType(source, R.id.et_social_code, "field 'mEtSocialCode'", EditText.class);
    target.mLlSocialCode = Utils.findRequiredViewAsType(source, R.id.ll_social_code, "field 'mLlSocialCode'", LinearLayout.class);
    // Both identity photo slots and, below, the license, sample link, agent book row, agent book
    // image and confirm button each get their own listener but share one handler.
    view = Utils.findRequiredView(source, R.id.iv_personal_front, "field 'mIvPersonalFront' and method 'onViewClicked'");
    target.mIvPersonalFront = Utils.castView(view, R.id.iv_personal_front, "field 'mIvPersonalFront'", ImageView.class);
    ivPersonalFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_back, "field 'mIvPersonalBack' and method 'onViewClicked'");
    target.mIvPersonalBack = Utils.castView(view, R.id.iv_personal_back, "field 'mIvPersonalBack'", ImageView.class);
    ivPersonalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlPersonalPic = Utils.findRequiredViewAsType(source, R.id.ll_personal_pic, "field 'mLlPersonalPic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'mIvBusinessLicense' and method 'onViewClicked'");
    target.mIvBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'mIvBusinessLicense'", ImageView.class);
    ivBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_model, "field 'mTvLookModel' and method 'onViewClicked'");
    target.mTvLookModel = Utils.castView(view, R.id.tv_look_model, "field 'mTvLookModel'", TextView.class);
    tvLookModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agent_book, "field 'mRlAgentBook' and method 'onViewClicked'");
    target.mRlAgentBook = Utils.castView(view, R.id.rl_agent_book, "field 'mRlAgentBook'", RelativeLayout.class);
    rlAgentBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agent_book, "field 'mIvAgentBook' and method 'onViewClicked'");
    target.mIvAgentBook = Utils.castView(view, R.id.iv_agent_book, "field 'mIvAgentBook'", ImageView.class);
    ivAgentBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain containers and inputs after this point are only assigned, with no click handling.
    target.mLlCompanyPic = Utils.findRequiredViewAsType(source, R.id.ll_company_pic, "field 'mLlCompanyPic'", LinearLayout.class);
    target.mEtCompanyUserName = Utils.findRequiredViewAsType(source, R.id.et_company_user_name, "field 'mEtCompanyUserName'", EditText.class);
    target.mLlCompanyUserName = Utils.findRequiredViewAsType(source, R.id.ll_company_user_name, "field 'mLlCompanyUserName'", LinearLayout.class);
    target.mEtContactNum = Utils.findRequiredViewAsType(source, R.id.et_contact_num, "field 'mEtContactNum'", EditText.class);
    target.mLlContactNum = Utils.findRequiredViewAsType(source, R.id.ll_contact_num, "field 'mLlContactNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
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
    AccountAppealActivity target = this.target;
    // A second unbind call fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before the work below, so the binding no longer holds the
    // activity even while the fields are being reset.
    this.target = null;

    // The activity keeps none of the views after unbinding. Any code in it that reads these fields
    // afterwards gets null.
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvIdentity = null;
    target.mRlChooseType = null;
    target.mEtPersonalUserName = null;
    target.mLlPersonalUserName = null;
    target.mEtIdNum = null;
    target.mLlIdNum = null;
    target.mEtCompanyName = null;
    target.mLlCompanyName = null;
    target.mEtSocialCode = null;
    target.mLlSocialCode = null;
    target.mIvPersonalFront = null;
    target.mIvPersonalBack = null;
    target.mLlPersonalPic = null;
    target.mIvBusinessLicense = null;
    target.mTvLookModel = null;
    target.mRlAgentBook = null;
    target.mIvAgentBook = null;
    target.mLlCompanyPic = null;
    target.mEtCompanyUserName = null;
    target.mLlCompanyUserName = null;
    target.mEtContactNum = null;
    target.mLlContactNum = null;
    target.mTvConfirm = null;

    // Listeners are removed through the stored view references, because the activity fields
    // pointing to the same views were nulled just above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlChooseTypeView.setOnClickListener(null);
    rlChooseTypeView = null;
    ivPersonalFrontView.setOnClickListener(null);
    ivPersonalFrontView = null;
    ivPersonalBackView.setOnClickListener(null);
    ivPersonalBackView = null;
    ivBusinessLicenseView.setOnClickListener(null);
    ivBusinessLicenseView = null;
    tvLookModelView.setOnClickListener(null);
    tvLookModelView = null;
    rlAgentBookView.setOnClickListener(null);
    rlAgentBookView = null;
    ivAgentBookView.setOnClickListener(null);
    ivAgentBookView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
