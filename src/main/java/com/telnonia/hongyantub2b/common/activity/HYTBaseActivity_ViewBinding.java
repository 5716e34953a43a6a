/*
 * Looks up the optional actionbar title and tab layout views of an HYTBaseActivity and stores them
 * in its fields, then clears those fields on unbind. A field stays null when the layout has no
 * view with that id.
 */
package com.telnonia.hongyantub2b.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;

public class HYTBaseActivity_ViewBinding implements Unbinder {
    private HYTBaseActivity target;

    @UiThread
    public HYTBaseActivity_ViewBinding(HYTBaseActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HYTBaseActivity_ViewBinding(HYTBaseActivity target, View source) {
        this.target = target;

        target.actionbarTitle = Utils.findOptionalViewAsType(source, R.id.tv_actionbar_title, "field 'actionbarTitle'", TextView.class);
        target.tab_layout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HYTBaseActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbarTitle = null;
        target.tab_layout = null;
    }
}
