/*
 * Connects ChooseProvider4TeamActivity's annotated view fields to views found by id under a root
 * view, and sends taps on the cancel and confirm views to its onViewClicked through debouncing
 * listeners. unbind undoes this by nulling the fields and removing both listeners. It may run only
 * once; a second call throws IllegalStateException.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.util.QuickIndexBar;

public class ChooseProvider4TeamActivity_ViewBinding implements Unbinder {
  private ChooseProvider4TeamActivity target;

  /**
   * Kept only so that unbind can detach the click listener; confirmView serves the same purpose.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public ChooseProvider4TeamActivity_ViewBinding(ChooseProvider4TeamActivity target) {
    // Looks views up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProvider4TeamActivity_ViewBinding(final ChooseProvider4TeamActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, and the quoted text names the
    // field in the error message.
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Cancel and confirm are found first and cast afterwards, because the same view also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'mRvCompany'", RecyclerView.class);
    target.mQuickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'mQuickIndexBar'", QuickIndexBar.class);
    target.mTvWord = Utils.findRequiredViewAsType(source, R.id.tv_world, "field 'mTvWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProvider4TeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so a repeated call fails at the check above.
    this.target = null;

    target.mLlEmptyView = null;
    target.mLlStatusBar = null;
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mRvCompany = null;
    target.mQuickIndexBar = null;
    target.mTvWord = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
