/*
 * Lets the user edit a QQ number or an email address and returns the new value to the caller. The
 * isMail extra picks the title, keyboard type and result key. The field starts with qq_num if it
 * is set, otherwise with mail, and tv_confirm hands the text back with RESULT_OK on the incoming
 * intent.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

/**
 * 修改邮箱或者qq
 */

public class ChangeQQorEmailActivity extends BaseActivity {

	@BindView(R.id.ll_status_bar)
	LinearLayout mLlStatusBar;
	@BindView(R.id.rl_back)
	RelativeLayout mRlBack;
	@BindView(R.id.tv_confirm)
	TextView mTvConfirm;
	@BindView(R.id.tv_order_name)
	TextView mTvTitle;
	@BindView(R.id.et_content)
	EditText mEtContent;

	/**
	 * Email passed in by the caller; it is only used to prefill the field.
	 */
	private String mail;

	@Override
	public View getLayoutView() {
		View view = View.inflate(this, R.layout.activity_change_qqor_email, null);
		ButterKnife.bind(this, view);
		// The status-bar spacer is shown and sized to the status bar only on KitKat and later.
		mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
			layoutParams.height = getStatusBarHeight();
			mLlStatusBar.setLayoutParams(layoutParams);
		}
		return view;
	}

	@Override
	public void initData() {
		boolean isMail = getIntent().getBooleanExtra("isMail", false);
		mail = getIntent().getStringExtra("mail");
		String qq_num = getIntent().getStringExtra("qq_num");
		String title = getString(isMail ? R.string.change_email : R.string.change_qq);
		// Email mode uses a text keyboard for email addresses; QQ mode allows digits only.
		mEtContent.setInputType(isMail ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_NUMBER);
		// With neither extra set, the title doubles as the hint. Otherwise qq_num wins when
		// non-empty, even in email mode: qq_num 12345 together with a mail value prefills 12345.
		// The cursor is moved to the end of the prefilled text.
		if (StringUtils.isEmpty(qq_num) && StringUtils.isEmpty(mail)) {
			mEtContent.setHint(title);
		} else {
			mEtContent.setText(StringUtils.isEmpty(qq_num) ? mail : qq_num);
			mEtContent.setSelection(mEtContent.getText().length());
		}
		mTvTitle.setText(title);
	}

	@OnClick({R.id.rl_back, R.id.tv_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				hideKeyboard();
				finish();
				break;
			case R.id.tv_confirm:
				String newQQorEmail = mEtContent.getText().toString();
				// An empty entry toasts a warning and stays on screen; no other format check is
				// made here.
				if (StringUtils.isEmpty(newQQorEmail)) {
					ToastUtils.show(getApplicationContext(), getString(R.string.warm_input_change_content));
				} else {
					Intent intent = getIntent();
					// The key follows isMail: "email" in email mode, otherwise "qq", as
					// MyAccountActivity reads them. The incoming intent is returned, so its extras
					// go back too.
					intent.putExtra(getIntent().getBooleanExtra("isMail", false) ? "email" : "qq", newQQorEmail);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
		}
	}

}
