/*
 * Attaches a TabClassifyFragment to its inflated layout. The constructor looks up seven views by
 * id, stores them in the fragment's fields and wires a click on the search field to the fragment's
 * onViewClicked; unbind reverses that. The search view is also kept in its own field so its
 * listener can still be removed after the fragment's references are cleared.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class TabClassifyFragment_ViewBinding implements Unbinder {
  private TabClassifyFragment target;

  private View searchView;

  @UiThread
  public TabClassifyFragment_ViewBinding(final TabClassifyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or holds a different view type, so a
    // mismatched layout fails here at bind time.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.tv_content, "field 'mEtSearch'", EditText.class);
    searchView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mRvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'mRvParent'", RecyclerView.class);
    target.mRvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'mRvChild'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabClassifyFragment target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mLlRootView = null;
    target.mEtSearch = null;
    target.mRlSearch = null;
    target.mRvParent = null;
    target.mRvChild = null;
    target.mLlContent = null;

    // The listener is removed through the saved view, because the fragment's field for the same
    // view was set to null just above.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
