/*
 * Binds the register-meeting form's views into RegisterMeetingActivity's fields and sends clicks
 * on five of them to the activity's onViewClicked(View), which receives the clicked view. The
 * constructor must run on the UI thread after the layout is set, because every lookup searches the
 * given root, and unbind() undoes both steps exactly once. The five view fields exist only so that
 * unbind() can still reach the clickable views after the activity's own fields are nulled.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;

public class RegisterMeetingActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled first in unbind(); a null value marks the binding as
     * already cleared.
     */
    private RegisterMeetingActivity target;

    /**
     * Each of these holds a view that got a click listener, the same object as the matching
     * activity field, so unbind() can remove that listener.
     */
    private View viewRlBack;
    private View viewTvNextStep;
    private View viewLlSex;
    private View viewLlNeedSleep;
    private View viewLlNoSleep;

    @UiThread
    public RegisterMeetingActivity_ViewBinding(RegisterMeetingActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterMeetingActivity_ViewBinding(final RegisterMeetingActivity target, View source) {
        this.target = target;

        View view;
        // A findRequired call throws IllegalStateException quoting its description string when the
        // id is missing from the layout, so a layout that drops one of these ids fails here at
        // bind time.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // For clickable views the lookup and the cast are split: the raw view is kept for the
        // listener and the cast result goes into the field.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // The listener captures target and passes the clicked view through, so onViewClicked can
        // tell the five sources apart by id; the debouncing base drops repeat clicks that come too
        // close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
        // mEtJob is bound as a TextView, so the activity field must be of that type or a
        // supertype.
        target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", TextView.class);
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'mEtMemberName'", EditText.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'onViewClicked'");
        target.mLlSex = Utils.castView(view, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
        viewLlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtMemberCount = Utils.findRequiredViewAsType(source, R.id.et_member_count, "field 'mEtMemberCount'", EditText.class);
        target.mIvNeedSleep = Utils.findRequiredViewAsType(source, R.id.iv_need_sleep, "field 'mIvNeedSleep'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_need_sleep, "field 'mLlNeedSleep' and method 'onViewClicked'");
        target.mLlNeedSleep = Utils.castView(view, R.id.ll_need_sleep, "field 'mLlNeedSleep'", LinearLayout.class);
        viewLlNeedSleep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvNoSleep = Utils.findRequiredViewAsType(source, R.id.iv_no_sleep, "field 'mIvNoSleep'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_no_sleep, "field 'mLlNoSleep' and method 'onViewClicked'");
        target.mLlNoSleep = Utils.castView(view, R.id.ll_no_sleep, "field 'mLlNoSleep'", LinearLayout.class);
        viewLlNoSleep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
        target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
        viewTvNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
        target.mTvWordsCount = Utils.findRequiredViewAsType(source, R.id.tv_words_count, "field 'mTvWordsCount'", TextView.class);
        target.mLlCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'mLlCompanyName'", LinearLayout.class);
        target.mLlJob = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'mLlJob'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterMeetingActivity target = this.target;
        // A second unbind() finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the activity drop its references to the views; the views themselves
        // are left as they are.
        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mEtCompanyName = null;
        target.mEtJob = null;
        target.mEtMemberName = null;
        target.mTvSex = null;
        target.mLlSex = null;
        target.mEtPhone = null;
        target.mEtMemberCount = null;
        target.mIvNeedSleep = null;
        target.mLlNeedSleep = null;
        target.mIvNoSleep = null;
        target.mLlNoSleep = null;
        target.mTvNextStep = null;
        target.mEtMessage = null;
        target.mTvWordsCount = null;
        target.mLlCompanyName = null;
        target.mLlJob = null;

        // Removing the listeners detaches the anonymous listeners, each of which holds target,
        // from the views.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewLlSex.setOnClickListener(null);
        viewLlSex = null;
        viewLlNeedSleep.setOnClickListener(null);
        viewLlNeedSleep = null;
        viewLlNoSleep.setOnClickListener(null);
        viewLlNoSleep = null;
        viewTvNextStep.setOnClickListener(null);
        viewTvNextStep = null;
    }
}
