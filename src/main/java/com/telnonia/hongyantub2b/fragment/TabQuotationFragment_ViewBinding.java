/*
 * Binds TabQuotationFragment's five view fields and routes clicks on ll_focus, tv_focus and
 * tv_quotation to its onViewClicked through debouncing listeners. It keeps its own references to
 * those three views, so unbind can still detach their listeners after it has nulled the fragment's
 * fields.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;

public class TabQuotationFragment_ViewBinding implements Unbinder {
  private TabQuotationFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, since the fragment's field is null
   * by then.
   */
  private View llFocusView;

  private View tvFocusView;

  private View tvQuotationView;

  @UiThread
  public TabQuotationFragment_ViewBinding(final TabQuotationFragment target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Looked up as a plain View and then cast, so the same View serves the field, the listener and
    // the kept reference.
    view = Utils.findRequiredView(source, R.id.ll_focus, "field 'mLlFocus' and method 'onViewClicked'");
    target.mLlFocus = Utils.castView(view, R.id.ll_focus, "field 'mLlFocus'", LinearLayout.class);
    llFocusView = view;
    // The debouncing listener ignores taps that follow another too quickly, so a rapid double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quotation, "field 'mTvQuotation' and method 'onViewClicked'");
    target.mTvQuotation = Utils.castView(view, R.id.tv_quotation, "field 'mTvQuotation'", TextView.class);
    tvQuotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVpQuotation = Utils.findRequiredViewAsType(source, R.id.vp_quotation, "field 'mVpQuotation'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabQuotationFragment target = this.target;
    // A second unbind throws, so clearViews must run once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mLlFocus = null;
    target.mTvFocus = null;
    target.mTvQuotation = null;
    target.mVpQuotation = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    llFocusView.setOnClickListener(null);
    llFocusView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvQuotationView.setOnClickListener(null);
    tvQuotationView = null;
  }
}
