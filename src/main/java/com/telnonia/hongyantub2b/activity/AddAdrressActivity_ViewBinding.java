/*
 * Binds AddAdrressActivity's annotated fields to views found under a source view and routes clicks
 * on the back, address and save views to onViewClicked. The one-argument constructor uses the
 * window's decor view as that source. unbind clears the fields and click listeners; the target is
 * nulled, so a second call throws IllegalStateException.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class AddAdrressActivity_ViewBinding implements Unbinder {
    private AddAdrressActivity target;

    private View addressView;
    private View backView;
    private View saveView;

    @UiThread
    public AddAdrressActivity_ViewBinding(AddAdrressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or has the wrong view type, and the quoted
     * text names the field in the message. DebouncingOnClickListener filters rapid repeat clicks
     * before calling doClick.
     */
    @UiThread
    public AddAdrressActivity_ViewBinding(final AddAdrressActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        // The three clickable views are kept so that unbind can remove their listeners, which hold
        // a reference to target.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtReciverName = Utils.findRequiredViewAsType(source, R.id.et_reciver_name, "field 'mEtReciverName'", EditText.class);
        target.mEtLogisticsCode = Utils.findRequiredViewAsType(source, R.id.et_logistics_code, "field 'mEtLogisticsCode'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
        target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAdrressActivity target = this.target;
        // A null target means the binding was already cleared, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mEtReciverName = null;
        target.mEtLogisticsCode = null;
        target.mEtPhone = null;
        target.mRlAddress = null;
        target.mEtDetailAddress = null;
        target.mTvSave = null;
        target.mTvAddress = null;
        target.mTvTitle = null;

        // Clearing the listeners drops their references to the activity along with the stored
        // views.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.addressView.setOnClickListener(null);
        this.addressView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
    }
}
