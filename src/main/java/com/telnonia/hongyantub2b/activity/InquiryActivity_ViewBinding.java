/*
 * Binds InquiryActivity's view fields to an inflated layout, routes clicks on five of those views
 * to its onViewClicked, and undoes all of it in unbind. The constructor looks up each view by id
 * and casts it to the field's type. It stores the clickable views so unbind can later detach their
 * listeners. mLlStatusBar and mVpInquiry are bound without a listener. unbind may run only once
 * per instance.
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
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;

public class InquiryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind checks it and then clears it.
   */
  private InquiryActivity target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to target.
   */
  private View rlBackView;

  private View tvInquiryView;

  private View tvYellowPageView;

  private View llSearchView;

  private View tvSupplyView;

  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity target) {
    // With no explicit root, the lookup runs over the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted description names
    // the field and method in that error. castView throws the same way for a view of the wrong
    // class.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The spacer and the pager are bound as fields only, because neither is listed in the
    // activity's click handler.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_inquiry, "field 'mTvInquiry' and method 'onViewClicked'");
    target.mTvInquiry = Utils.castView(view, R.id.tv_inquiry, "field 'mTvInquiry'", TextView.class);
    tvInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yellow_page, "field 'mTvYellowPage' and method 'onViewClicked'");
    target.mTvYellowPage = Utils.castView(view, R.id.tv_yellow_page, "field 'mTvYellowPage'", TextView.class);
    tvYellowPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVpInquiry = Utils.findRequiredViewAsType(source, R.id.vp_inquiry, "field 'mVpInquiry'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_supply, "field 'mTvSupply' and method 'onViewClicked'");
    target.mTvSupply = Utils.castView(view, R.id.tv_supply, "field 'mTvSupply'", TextView.class);
    tvSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mLlStatusBar = null;
    target.mTvInquiry = null;
    target.mTvYellowPage = null;
    target.mLlSearch = null;
    target.mVpInquiry = null;
    target.mTvSupply = null;

    // Removing the listeners drops the references that each anonymous listener holds through
    // target. The views then no longer keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvInquiryView.setOnClickListener(null);
    tvInquiryView = null;
    tvYellowPageView.setOnClickListener(null);
    tvYellowPageView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvSupplyView.setOnClickListener(null);
    tvSupplyView = null;
  }
}
