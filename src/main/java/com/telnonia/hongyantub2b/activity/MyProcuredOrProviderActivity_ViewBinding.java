/*
 * Binds the activity's views by id from a source view and sends clicks on five of them to the
 * activity's onViewClicked, then undoes both in unbind. The status bar row and the view pager are
 * bound without a listener. Each clickable view is also kept in a field of this class, so unbind
 * can still remove its listener after the target's fields and the target reference are cleared.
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

public class MyProcuredOrProviderActivity_ViewBinding implements Unbinder {
  private MyProcuredOrProviderActivity target;

  /**
   * These view fields duplicate the target's bound fields so unbind can reach the clickable views
   * after the target is dropped.
   */
  private View viewTvQuote;

  private View viewTvInquiry;

  private View viewLlAdd;

  private View viewRlBack;

  private View viewLlSearch;

  @UiThread
  public MyProcuredOrProviderActivity_ViewBinding(MyProcuredOrProviderActivity target) {
    // With no explicit source, the window's decor view is searched, so any id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProcuredOrProviderActivity_ViewBinding(final MyProcuredOrProviderActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a LinearLayout, and the quoted text names the
    // field in that error.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same method, which must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry, "field 'mTvInquiry' and method 'onViewClicked'");
    target.mTvInquiry = Utils.castView(view, R.id.tv_inquiry, "field 'mTvInquiry'", TextView.class);
    viewTvInquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote, "field 'mTvQuote' and method 'onViewClicked'");
    target.mTvQuote = Utils.castView(view, R.id.tv_quote, "field 'mTvQuote'", TextView.class);
    viewTvQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onViewClicked'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is bound by type only, and a view of another class here fails the bind.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_procured, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProcuredOrProviderActivity target = this.target;
    // Unbinding is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvInquiry = null;
    target.mTvQuote = null;
    target.mLlSearch = null;
    target.mLlAdd = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // the captured target.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvInquiry.setOnClickListener(null);
    viewTvInquiry = null;
    viewTvQuote.setOnClickListener(null);
    viewTvQuote = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
  }
}
