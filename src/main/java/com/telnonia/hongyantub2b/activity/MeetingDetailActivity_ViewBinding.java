/*
 * Connects MeetingDetailActivity's view fields to the views in its layout, sends clicks on seven
 * of those views to the activity's onViewClicked(View), and undoes all of it in unbind. The
 * constructor looks up each view by id under a root view and stores it in the matching activity
 * field. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing listener that passes the tapped view along. unbind may run only once after
 * construction: it nulls the activity's fields, detaches the listeners and drops the private
 * references.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind checks it
   * for null to tell whether the bindings are still live.
   */
  private MeetingDetailActivity target;

  /**
   * Clickable views are held here as plain View references, apart from the activity's typed
   * fields, so unbind can still detach their listeners after it has nulled the activity fields.
   */
  private View rlBackView;

  private View ivShareView;

  private View ivMeetingView;

  private View llMeetingAddressView;

  private View llContactBookView;

  private View tvRegisterInfoView;

  private View tvReloadView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source, and each cast throws if the view
   * has a different type. A layout change that drops or retypes one of these views therefore fails
   * here, at bind time, rather than later as a null field.
   */
  @UiThread
  public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result just long enough to cast it,
    // remember it and attach its listener.
    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // All seven clickable views call the same activity method, so the View passed in is the only
    // thing that tells the activity which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_meeting, "field 'mIvMeeting' and method 'onViewClicked'");
    target.mIvMeeting = Utils.castView(view, R.id.iv_meeting, "field 'mIvMeeting'", ImageView.class);
    ivMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMeetingName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'mTvMeetingName'", TextView.class);
    target.mTvHostUnit = Utils.findRequiredViewAsType(source, R.id.tv_host_unit, "field 'mTvHostUnit'", TextView.class);
    target.mTvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'mTvMeetingTime'", TextView.class);
    target.mTvMeetingAddress = Utils.findRequiredViewAsType(source, R.id.tv_meeting_address, "field 'mTvMeetingAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_meeting_address, "field 'mLlMeetingAddress' and method 'onViewClicked'");
    target.mLlMeetingAddress = Utils.castView(view, R.id.ll_meeting_address, "field 'mLlMeetingAddress'", LinearLayout.class);
    llMeetingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContactBook = Utils.findRequiredViewAsType(source, R.id.tv_contact_book, "field 'mTvContactBook'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact_book, "field 'mLlContactBook' and method 'onViewClicked'");
    target.mLlContactBook = Utils.castView(view, R.id.ll_contact_book, "field 'mLlContactBook'", LinearLayout.class);
    llContactBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_info, "field 'mTvRegisterInfo' and method 'onViewClicked'");
    target.mTvRegisterInfo = Utils.castView(view, R.id.tv_register_info, "field 'mTvRegisterInfo'", TextView.class);
    tvRegisterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
    target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'mLlErrorView'", LinearLayout.class);
  }

  /**
   * Copies target into a local and nulls the field before clearing anything, so a second call sees
   * null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mIvShare = null;
    target.mIvMeeting = null;
    target.mTvMeetingName = null;
    target.mTvHostUnit = null;
    target.mTvMeetingTime = null;
    target.mTvMeetingAddress = null;
    target.mLlMeetingAddress = null;
    target.mTvContactBook = null;
    target.mTvCountDown = null;
    target.mLlContactBook = null;
    target.mTvRegisterInfo = null;
    target.mWebView = null;
    target.mScrollView = null;
    target.mTvReload = null;
    target.mLlErrorView = null;

    // Listeners are removed through the saved references because the activity fields above are
    // already null; without this the views would keep anonymous listeners that still hold the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMeetingView.setOnClickListener(null);
    ivMeetingView = null;
    llMeetingAddressView.setOnClickListener(null);
    llMeetingAddressView = null;
    llContactBookView.setOnClickListener(null);
    llContactBookView = null;
    tvRegisterInfoView.setOnClickListener(null);
    tvRegisterInfoView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
