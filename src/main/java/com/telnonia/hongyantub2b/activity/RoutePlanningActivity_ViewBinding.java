/*
 * Binds RoutePlanningActivity's status-bar placeholder, back button and map view, and wires
 * back-button clicks to onViewClicked(), which takes no argument. The base binding runs first
 * through super(target, source). unbind() clears this class's fields and listener before calling
 * super.unbind().
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class RoutePlanningActivity_ViewBinding extends HYTBaseActivity_ViewBinding {

    private RoutePlanningActivity target;

    private View viewRlBack;

    @UiThread
    public RoutePlanningActivity_ViewBinding(RoutePlanningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoutePlanningActivity_ViewBinding(final RoutePlanningActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // The back button's raw view is kept in viewRlBack so unbind() can remove the listener
        // after mRlBack is nulled.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mBaiduMap = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mBaiduMap'", MapView.class);
    }

    @Override
    public void unbind() {
        RoutePlanningActivity target = this.target;
        // This check comes before super.unbind(), so a repeated unbind() fails here without
        // reaching the base binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mBaiduMap = null;

        viewRlBack.setOnClickListener(null);
        viewRlBack = null;

        super.unbind();
    }
}
