/*
 * Connects MyAccountActivity's @BindView fields and its onViewClicked handler to views in the
 * layout, and takes the connection apart again in unbind. The constructor looks up each required
 * view by id, casts it to the field's type and, for the five clickable rows, installs a
 * DebouncingOnClickListener that passes the clicked view to onViewClicked, whose switch picks the
 * action by id. The click views are kept in fields so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
    private MyAccountActivity target;

    private View rlBackView;
    private View rlGenderView;
    private View rlMailView;
    private View rlQqView;
    private View rlIconView;

    @UiThread
    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        // Uses the window's decor view as the root in which ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_gender, "field 'mRlGender' and method 'onViewClicked'");
        target.mRlGender = Utils.castView(view, R.id.rl_gender, "field 'mRlGender'", RelativeLayout.class);
        rlGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mail, "field 'mRlMail' and method 'onViewClicked'");
        target.mRlMail = Utils.castView(view, R.id.rl_mail, "field 'mRlMail'", RelativeLayout.class);
        rlMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qq, "field 'mRlQq' and method 'onViewClicked'");
        target.mRlQq = Utils.castView(view, R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
        rlQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        // This row is bound for its click only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onViewClicked'");
        rlIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.root_view = null;
        target.mTvGender = null;
        target.mRlGender = null;
        target.mRlMail = null;
        target.mRlQq = null;
        target.mTvUserName = null;
        target.mIvIcon = null;

        // Listeners are detached so the views stop holding a reference to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlGenderView.setOnClickListener(null);
        rlGenderView = null;
        rlMailView.setOnClickListener(null);
        rlMailView = null;
        rlQqView.setOnClickListener(null);
        rlQqView = null;
        rlIconView.setOnClickListener(null);
        rlIconView = null;
    }
}
