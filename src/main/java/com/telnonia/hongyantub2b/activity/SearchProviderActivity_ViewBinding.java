/*
 * Connects SearchProviderActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields, and gives four of them debounced click listeners that all
 * forward to the activity's onViewClicked. unbind reverses this by nulling the activity's fields
 * and detaching those listeners. unbind may run only once, because the first call clears the
 * target and a second call throws.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProviderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null means the bindings were already cleared.
   */
  private SearchProviderActivity target;

  /**
   * The clickable views are also kept here, so unbind can still reach them to remove their
   * listeners after the activity's fields are nulled.
   */
  private View viewLlAddress;

  private View viewTvCancel;

  private View viewIvClear;

  private View viewTvToPublic;

  @UiThread
  public SearchProviderActivity_ViewBinding(SearchProviderActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProviderActivity_ViewBinding(final SearchProviderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field, remembered
    // in its own field, and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    viewLlAddress = view;
    // DebouncingOnClickListener ignores a rapid repeat click until the current one is handled,
    // then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    // The clear icon is bound the same way as the address row and the cancel text.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_public, "field 'mTvToPublic' and method 'onViewClicked'");
    target.mTvToPublic = Utils.castView(view, R.id.tv_to_public, "field 'mTvToPublic'", TextView.class);
    viewTvToPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProviderActivity target = this.target;
    // A second call fails fast instead of writing to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the null check above fail on any later call.
    this.target = null;

    target.mLlStatusBar = null;
    target.mTvAddress = null;
    target.mLlAddress = null;
    target.mTvCancel = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvEmptyContent = null;
    target.mLlEmptyView = null;
    target.mIvClear = null;
    target.mIvEmpty = null;
    target.mTvToPublic = null;

    // Removing each listener stops these views from keeping the anonymous listeners, which hold
    // the activity.
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvToPublic.setOnClickListener(null);
    viewTvToPublic = null;
  }
}
