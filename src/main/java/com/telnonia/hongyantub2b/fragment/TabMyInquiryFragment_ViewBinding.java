/*
 * Binds four of the inquiry fragment's views to its fields by id and type, with no click
 * listeners. ButterKnife.bind in the fragment's createView creates this binding, and clearViews
 * calls its unbind. unbind nulls the same four fields.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;

public class TabMyInquiryFragment_ViewBinding implements Unbinder {
  private TabMyInquiryFragment target;

  @UiThread
  public TabMyInquiryFragment_ViewBinding(TabMyInquiryFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_inquiry, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
    target.mTvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_count, "field 'mTvReceiveCount'", TextView.class);
    target.mTvConfirmCount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_count, "field 'mTvConfirmCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMyInquiryFragment target = this.target;
    // A second unbind throws, so each unbind needs a fresh bind from createView before it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mNoScrollViewPager = null;
    target.mTvReceiveCount = null;
    target.mTvConfirmCount = null;
  }
}
