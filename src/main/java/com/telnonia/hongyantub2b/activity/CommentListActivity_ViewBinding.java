/*
 * Binds CommentListActivity's status bar spacer, back button, list, input field, send button,
 * prompt bar and prompt text by id. The back button, send button and prompt bar all forward clicks
 * to the activity's single onViewClicked, which tells them apart by view id. Lookups fail at bind
 * time if an id is missing or has the wrong type. unbind nulls every field and detaches the three
 * listeners, and it throws if it is called a second time.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

/**
 * @Description: 评论列表页面绑定类
 */

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View rlBackView;

  private View tvSendView;

  private View llCommentView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Searches from the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // Each clickable view is also stored here so that unbind can detach its listener.
    rlBackView = view;
    // Debounced forwarding drops taps that arrive while an earlier tap is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
    // The ll_comment id binds to the field mLlUnInput, which is the collapsed prompt bar shown
    // while the input row is hidden.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlUnInput' and method 'onViewClicked'");
    target.mLlUnInput = Utils.castView(view, R.id.ll_comment, "field 'mLlUnInput'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the null check instead of running twice.
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mRvComment = null;
    target.mEtComment = null;
    target.mTvSend = null;
    target.mLlInput = null;
    target.mLlUnInput = null;
    target.mTvComment = null;

    // Removing the listeners stops the three views from holding the activity after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
  }
}
