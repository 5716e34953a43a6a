/*
 * Looks up the optional actionbar title and back button views of an HYTBaseFragment from the given
 * root view, and nulls them again on unbind. A field stays null when its id is absent from the
 * layout.
 */
package com.telnonia.hongyantub2b.common.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class HYTBaseFragment_ViewBinding implements Unbinder {
    private HYTBaseFragment target;

    @UiThread
    public HYTBaseFragment_ViewBinding(HYTBaseFragment target, View source) {
        this.target = target;

        target.actionbarTitle = Utils.findOptionalViewAsType(source, R.id.tv_actionbar_title, "field 'actionbarTitle'", TextView.class);
        target.actionbarBack = Utils.findOptionalViewAsType(source, R.id.ibtn_actionbar_left, "field 'actionbarBack'", ImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HYTBaseFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbarTitle = null;
        target.actionbarBack = null;
    }
}
