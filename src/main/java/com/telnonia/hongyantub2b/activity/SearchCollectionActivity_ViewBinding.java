/*
 * Binds the views of the SearchCollectionActivity layout into that activity's fields and routes
 * taps on the cancel view to its onViewClicked method. The constructor looks up each required view
 * by id inside the source view, casts it to the field's type and assigns it, failing at once if an
 * id is missing or has the wrong type. unbind undoes this: it nulls the fields, detaches the
 * cancel listener and refuses to run a second time.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCollectionActivity_ViewBinding implements Unbinder {
  private SearchCollectionActivity target;

  /**
   * Kept so unbind can still reach the cancel view and detach its listener after the activity's
   * field has been nulled.
   */
  private View tvCancelView;

  @UiThread
  public SearchCollectionActivity_ViewBinding(SearchCollectionActivity target) {
    // Searches the activity's whole window, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCollectionActivity_ViewBinding(final SearchCollectionActivity target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    // findRequiredView throws when the id is absent, and the message names the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops repeated rapid taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCollectionActivity target = this.target;
    // The first call sets target to null, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mTvCancel = null;
    target.mEtSearch = null;
    target.mRvCollection = null;
    target.mTvEmptyContent = null;
    target.mLlEmptyView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops its reference to the activity, which the anonymous class
    // captured.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
