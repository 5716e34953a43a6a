/*
 * Finds the guide ViewPager by id in the window's decor view and assigns it to GuidePageActivity's
 * field. unbind clears that field, may run only once, and releases the base binding last.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class GuidePageActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    private GuidePageActivity activity;

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
        super(target, source);
        this.activity = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GuidePageActivity target = activity;
        // A second unbind finds the reference already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.viewPager = null;

        super.unbind();
    }
}
