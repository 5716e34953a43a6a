/*
 * Binds ContactBookActivity's six view fields under a root view, and forwards back-button clicks
 * to the activity's no-argument onViewClicked(). The one-argument constructor searches the
 * window's decor view. unbind() may run only once: it nulls the fields, then removes the
 * back-button listener through the saved view.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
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
 * 通讯录页面的视图绑定
 */
public class ContactBookActivity_ViewBinding implements Unbinder {
    private ContactBookActivity target;

    /**
     * Kept only so unbind() can detach the listener after target.mRlBack has been nulled.
     */
    private View rlBackView;

    @UiThread
    public ContactBookActivity_ViewBinding(ContactBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactBookActivity_ViewBinding(final ContactBookActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // Debounced, so a second tap that arrives before the first is handled does not call finish
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument handler, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
        target.mTvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'mTvMeetingTitle'", TextView.class);
        target.mRvContactBook = Utils.findRequiredViewAsType(source, R.id.rv_contact_book, "field 'mRvContactBook'", RecyclerView.class);
        target.mTvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mTvMemberCount'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactBookActivity target = this.target;
        // A second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvMeetingTitle = null;
        target.mRvContactBook = null;
        target.mTvMemberCount = null;
        target.mEmptyView = null;

        // The listener captures the activity, so it is removed before the saved view is dropped.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
