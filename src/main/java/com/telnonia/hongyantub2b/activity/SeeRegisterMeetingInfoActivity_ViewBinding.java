/*
 * Binds SeeRegisterMeetingInfoActivity's twelve view fields from a source view tree and wires the
 * back row's click to the activity's no-argument onViewClicked(). It implements Unbinder directly
 * with no superclass, so all binding and clearing happens here. The back view is also kept in this
 * class so that unbind() can remove its listener after the activity's fields have been nulled.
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

public class SeeRegisterMeetingInfoActivity_ViewBinding implements Unbinder {
    private SeeRegisterMeetingInfoActivity target;

    private View backView;

    @UiThread
    public SeeRegisterMeetingInfoActivity_ViewBinding(SeeRegisterMeetingInfoActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeeRegisterMeetingInfoActivity_ViewBinding(final SeeRegisterMeetingInfoActivity target, View source) {
        this.target = target;

        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View view;
        // The back row is looked up once and serves both as the mRlBack field and as the click
        // source, so a missing id fails for both at this point.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        backView = view;
        // Debouncing lets a rapid double tap call onViewClicked() only once, so finish() is not
        // triggered twice from one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        // The mTvPhone field is filled from the view with id tv_user_name, so the layout must
        // contain that id.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvPhone'", TextView.class);
        target.mTvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mTvMemberCount'", TextView.class);
        target.mTvArrangeHotel = Utils.findRequiredViewAsType(source, R.id.tv_arrange_hotel, "field 'mTvArrangeHotel'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mLlCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mLlCompany'", LinearLayout.class);
        target.mLlJob = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'mLlJob'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeeRegisterMeetingInfoActivity target = this.target;
        // Clearing target first means a second unbind() call reaches this check and throws instead
        // of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvCompanyName = null;
        target.mTvJob = null;
        target.mTvMemberName = null;
        target.mTvSex = null;
        target.mTvPhone = null;
        target.mTvMemberCount = null;
        target.mTvArrangeHotel = null;
        target.mTvMessage = null;
        target.mLlCompany = null;
        target.mLlJob = null;

        // Removing the listener drops the anonymous class's captured reference to the activity
        // before the view reference itself is released.
        backView.setOnClickListener(null);
        backView = null;
    }
}
