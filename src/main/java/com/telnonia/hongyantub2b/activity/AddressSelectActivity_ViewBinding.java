/*
 * Looks up the address-selection screen's views inside a source view, stores them in the
 * activity's fields, and sends clicks on the root view and the back button to the activity's
 * onViewClicked. The base activity binding runs first and handles the inherited fields. unbind
 * undoes this in reverse: it clears the target, nulls its fields, detaches both listeners, and
 * only then calls the base unbind. Construct a binding once and unbind it once, because a second
 * unbind throws.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.cityaddress.EdgeLabelView;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class AddressSelectActivity_ViewBinding extends HYTBaseActivity_ViewBinding {

    private AddressSelectActivity target;
    /**
     * These two views are kept because unbind needs them to remove their listeners after the
     * activity's own fields have been set to null.
     */
    private View rootView;
    private View backView;

    @UiThread
    public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSelectActivity_ViewBinding(AddressSelectActivity target, View source) {
        super(target, source);
        this.target = target;
        // A missing id or a view of the wrong type makes this fail, and the quoted description
        // names the field in the error message.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View rv = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onViewClicked'");
        target.mRootView = Utils.castView(rv, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        rootView = rv;
        // The debouncing listener from the library collapses rapid repeat taps, so a double tap
        // does not call onViewClicked twice.
        rv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View bv = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(bv, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        backView = bv;
        bv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtSearchCity = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'mEtSearchCity'", EditText.class);
        target.mEd = Utils.findRequiredViewAsType(source, R.id.ed, "field 'mEd'", EdgeLabelView.class);
    }

    @Override
    public void unbind() {
        AddressSelectActivity target = this.target;
        // A second unbind fails fast instead of trying to null fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLlStatusBar = null;
        target.mRootView = null;
        target.mRlBack = null;
        target.mEtSearchCity = null;
        target.mEd = null;
        rootView.setOnClickListener(null);
        rootView = null;
        backView.setOnClickListener(null);
        backView = null;
        // The base unbind runs last so that the inherited bindings are cleared after this class's
        // own.
        super.unbind();
    }
}
