/*
 * Binds PhoneLoginActivity's nine view fields from the inflated layout. Five of the views are
 * clickable, and all of them send clicks to the single onViewClicked(View), which branches on the
 * view id. unbind nulls the fields and removes the five listeners.
 */
package com.telnonia.hongyantub2b.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class PhoneLoginActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    /**
     * Kept so unbind can null the activity's view fields.
     */
    private PhoneLoginActivity target;
    /**
     * The five clickable views are held separately so unbind can still detach their listeners
     * after the activity fields are nulled.
     */
    private View tvActionbarRightView;
    private View ivImgVcodeView;
    private View btnSendVcodeView;
    private View btnLoginView;
    private View tvPwdLoginView;

    @UiThread
    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        super(target, source);
        this.target = target;


        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);

        View view;
        // Each clickable view is looked up once, cast into its field and stored. The description
        // string is what the lookup reports if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'mTvActionbarRight' and method 'onViewClicked'");
        target.mTvActionbarRight = Utils.castView(view, R.id.tv_actionbar_right, "field 'mTvActionbarRight'", TextView.class);
        tvActionbarRightView = view;
        // The view is passed through so the activity's switch on its id picks the right branch,
        // here the register link. Debouncing collapses rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The phone and captcha-text fields get no click handler and are only bound as fields.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtImgVcode = Utils.findRequiredViewAsType(source, R.id.et_image_vcode, "field 'mEtImgVcode'", EditText.class);

        view = Utils.findRequiredView(source, R.id.iv_img_vcode, "field 'mIvImgVcode' and method 'onViewClicked'");
        target.mIvImgVcode = Utils.castView(view, R.id.iv_img_vcode, "field 'mIvImgVcode'", ImageView.class);
        ivImgVcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The SMS code field is bound without a click handler; the activity's watchers read it to
        // enable login.
        target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);

        // The send button's clicks lead to sendSmsCode. The countdown disables the button
        // afterwards, but the listener stays attached.
        view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'mBtnSendVcode' and method 'onViewClicked'");
        target.mBtnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'mBtnSendVcode'", Button.class);
        btnSendVcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'mTvPwdLogin' and method 'onViewClicked'");
        target.mTvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'mTvPwdLogin'", TextView.class);
        tvPwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind so its fields can still be cleared
        // afterwards.
        PhoneLoginActivity target = this.target;
        super.unbind();

        target.mLlStatusBar = null;
        target.mTvActionbarRight = null;
        target.mEtPhone = null;
        target.mEtImgVcode = null;
        target.mIvImgVcode = null;
        target.mEtSmsVcode = null;
        target.mBtnSendVcode = null;
        target.mBtnLogin = null;
        target.mTvPwdLogin = null;

        // Each stored click view has its listener cleared and is then dropped, so these views stop
        // calling back into the activity.
        tvActionbarRightView.setOnClickListener(null);
        tvActionbarRightView = null;
        ivImgVcodeView.setOnClickListener(null);
        ivImgVcodeView = null;
        btnSendVcodeView.setOnClickListener(null);
        btnSendVcodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvPwdLoginView.setOnClickListener(null);
        tvPwdLoginView = null;

    }
}
