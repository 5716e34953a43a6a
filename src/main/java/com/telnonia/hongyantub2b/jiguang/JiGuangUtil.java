/*
 * A half-transparent activity whose root view closes it on tap, plus a customer-service call
 * dialog. getLayoutView dims the window, inflates the layout and binds mRlRootView through
 * ButterKnife, whose binding routes taps on that view to onViewClicked. showCallDialog builds a
 * Dialog held in mDialog, masks an 11-digit phone number into its title and turns the service
 * number in the content text into a clickable span via makeClickableText. Tapping that span places
 * a call or asks for CALL_PHONE. mDialog is dismissed by the confirm button, after a call starts,
 * or in onBaseDestroy.
 */
package com.telnonia.hongyantub2b.jiguang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

public class JiGuangUtil extends BaseActivity {
    private static int sState;

    @BindView(R.id.rl_root_view)
    RelativeLayout mRlRootView;

    private Activity mActivity;
    private String mTitle;//标题
    private Dialog mDialog;
    private String mContent;//内容
    private String mConfirmText;//确定文字
    private String mCancelText;//取消文字

    public JiGuangUtil() {
    }

    public JiGuangUtil(Activity activity, String title, String content, String confirmText, String cancelText) {
        this.mActivity = activity;
        this.mTitle = title;
        this.mContent = content;
        this.mConfirmText = confirmText;
        this.mCancelText = cancelText;
    }

    @Override
    public View getLayoutView() {
        // 设置window透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha applies to the whole activity window, so its content is drawn half see-through
        // over whatever lies beneath.
        float alpha = 0.5f;//窗口透明度：1不透明，0透明
        lp.alpha = alpha;
        getWindow().setAttributes(lp);

        View rootView = View.inflate(this, R.layout.activity_take_photo_util, null);
        ButterKnife.bind(this, rootView);
        // Portrait is locked only below API 26; from 26 on, the orientation is left as declared.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return rootView;
    }

    @Override
    public void initData() {
        boolean isDoLogin = getIntent().getBooleanExtra("isDoLogin", false);
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // Dismissing here keeps the dialog from outliving the activity window it was created on.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    private void showCallDialog(String phone) {
        mDialog = new Dialog(this, R.style.myDialogStyle);
        View contentView = View.inflate(this, R.layout.dialog_enable_warm, null);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClicked(v));
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        // Only non-empty numbers of exactly 11 characters are masked; otherwise the title keeps
        // its layout text. The regex replaces each digit that has three digits before it and four
        // after it, so 12345678901 becomes 123****8901.
        if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
            // 利用正则表达式隐藏手机号中间四位
            String vaguePhone = phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
            tvTitle.setText(vaguePhone);
        }
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        String content = tvContent.getText().toString();
        // The span starts at the first occurrence of 400-000-0000 in the layout's content text and
        // runs to the end, so that text must contain the number.
        tvContent.setText(makeClickableText(content, content.indexOf("400-000-0000")));
        // 设置点击拨打电话后，TextView背景色为透明色
        tvContent.setHighlightColor(0);
        // 使文本中的可点击部分响应点击
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // 获取window对象，设置dialog居中
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        // View.inflate with a null root returns a detached view, so this only acts if contentView
        // was already attached; it empties that parent so setContentView can attach the view.
        ViewParent parent = contentView.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeAllViews();
        }

        // 确定要显示的View
        window.setContentView(contentView);
        // With a transparent window background, only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 显示Dialog
        mDialog.show();
    }

    private void onConfirmClicked(View view) {
        mDialog.dismiss();
        mDialog = null;
    }

    /**
     * phonePosition is only the span start; the number actually dialed comes from
     * R.string.customer_service_num, not from the spanned text.
     */
    private SpannableString makeClickableText(String textString, int phonePosition) {
        SpannableString spannableString = new SpannableString(textString);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the span blue and removes the underline that ClickableSpan draws by
                // default.
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                LogUtils.debug("号码: " + getResources().getString(R.string.customer_service_num));
                Intent intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
                // Without CALL_PHONE, both branches send the same request (code 291), no call is
                // placed and the dialog stays open. ACTION_CALL dials directly, so it is started
                // only once the permission is held.
                if (ActivityCompat.checkSelfPermission(
                        JiGuangUtil.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 当前应用没有被授予CALL_PHONE权限,请求授权
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            JiGuangUtil.this, Manifest.permission.CALL_PHONE)) {
                        ActivityCompat.requestPermissions(
                                JiGuangUtil.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                    } else {
                        ActivityCompat.requestPermissions(
                                JiGuangUtil.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                    }
                } else {
                    // 跳转拨号
                    startActivity(intent);
                    mDialog.dismiss();
                }
            }

        }, phonePosition, textString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * A tap anywhere on the root layout closes the activity.
     */
    @OnClick(R.id.rl_root_view)
    public void onViewClicked() {
        finish();
    }
}
