/*
 * Binds the WeChat register screen's views and routes clicks on back, the two account type images
 * and the bind button to onViewClicked. It stands alone as an Unbinder with no base binding, so it
 * finds every field itself. The status bar spacer and phone text get no listener, so no view is
 * stored for them. unbind can run once; it clears the fields and detaches all four listeners.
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

public class Register4BindWeChatActivity_ViewBinding implements Unbinder {
    private Register4BindWeChatActivity target;

    private View companyView;
    private View personalView;
    private View backView;
    private View bindView;

    @UiThread
    public Register4BindWeChatActivity_ViewBinding(Register4BindWeChatActivity target) {
        // Searches the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Register4BindWeChatActivity_ViewBinding(final Register4BindWeChatActivity target, View source) {

        this.target = target;

        View view;
        // Each required lookup throws with the field name if the id is missing, so the activity's
        // fields are non-null once this constructor returns.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        // Stored only so that unbind can remove the listener.
        backView = view;
        // Debouncing drops a repeat click that comes before the last one is released. This keeps a
        // double tap on bind from sending two register requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_company, "field 'mIvCompany' and method 'onViewClicked'");
        target.mIvCompany = Utils.castView(view, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
        companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal, "field 'mIvPersonal' and method 'onViewClicked'");
        target.mIvPersonal = Utils.castView(view, R.id.iv_personal, "field 'mIvPersonal'", ImageView.class);
        personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onViewClicked'");
        target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
        bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        Register4BindWeChatActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvPhoneNum = null;
        target.mIvCompany = null;
        target.mIvPersonal = null;
        target.mTvBind = null;

        // Removing the listeners drops their references to target, so the activity can be
        // collected.
        backView.setOnClickListener(null);
        backView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        personalView.setOnClickListener(null);
        personalView = null;
        bindView.setOnClickListener(null);
        bindView = null;
    }
}
