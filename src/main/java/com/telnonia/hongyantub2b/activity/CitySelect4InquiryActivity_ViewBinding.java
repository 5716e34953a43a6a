/*
 * Looks up the eleven views CitySelect4InquiryActivity uses, by id, and stores them in its fields.
 * Only the back area, the cancel text and the clear icon get debouncing click listeners, all
 * calling the activity's onViewClicked. The single-argument constructor searches the window decor
 * view, so the layout must already be set. unbind nulls every stored field and detaches the three
 * listeners through the private view fields; it works once, and a second call throws because
 * target is then null.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telnonia.hongyantub2b.cityaddress.EdgeLabelView;

public class CitySelect4InquiryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private CitySelect4InquiryActivity target;

    /**
     * Kept only so unbind can detach the click listeners after the activity's fields are nulled.
     */
    private View viewRlBack;
    private View viewTvCancel;
    private View viewIvClear;

    @UiThread
    public CitySelect4InquiryActivity_ViewBinding(CitySelect4InquiryActivity target) {
        // Searches the decor view, so this form needs the content view already attached to the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CitySelect4InquiryActivity_ViewBinding(final CitySelect4InquiryActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view has another type.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // Clicks pass through a debouncing listener that filters rapid repeats before
        // onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No listener is set here; the activity adds its TextWatcher in initData, which relies on
        // this field being bound first.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvCityList = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'mRvCityList'", RecyclerView.class);
        target.mIvNoResult = Utils.findRequiredViewAsType(source, R.id.iv_no_result, "field 'mIvNoResult'", ImageView.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        target.mTvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'mTvLetter'", TextView.class);
        target.mRvSearchCity = Utils.findRequiredViewAsType(source, R.id.rv_search_city, "field 'mRvSearchCity'", RecyclerView.class);
        // The index view must be an EdgeLabelView, or the cast check fails.
        target.mEdgeLabelView = Utils.findRequiredViewAsType(source, R.id.ed, "field 'mEdgeLabelView'", EdgeLabelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelect4InquiryActivity target = this.target;
        // Stops a second unbind from dereferencing views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvCancel = null;
        target.mEtSearch = null;
        target.mIvClear = null;
        target.mRvCityList = null;
        target.mIvNoResult = null;
        target.mTvNoResult = null;
        target.mTvLetter = null;
        target.mRvSearchCity = null;
        target.mEdgeLabelView = null;

        // Detaching the listeners releases their captured reference to the activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
    }
}
