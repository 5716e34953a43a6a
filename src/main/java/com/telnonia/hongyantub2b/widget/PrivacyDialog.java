/*
 * Shows a two-step privacy consent dialog and reports the user's choice through Callback.onResult.
 * Step one shows the agreement text with two tappable links and agree/disagree buttons. Disagree
 * swaps to step two with replacement text, where the user can continue (1) or exit (0). Back
 * cannot close the dialog, so these buttons are the only way out.
 */
package com.telnonia.hongyantub2b.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.XieyiActivity;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private Callback listener;
    private Context context;

    private TextView contentText; // 内容信息
    private TextView agreementText;// 协议信息
    private TextView agreeButton; // 同意按钮
    private TextView disagreeButton; // 不同意按钮
    private TextView disagreeExitButton; // 不同意，退出按钮
    private TextView agreeContinueButton; // 同意并继续按钮

    private LinearLayout stepOneLayout; // 第一步布局
    private LinearLayout stepTwoLayout; // 第二步布局

    public interface Callback {
        /**
         * type is 1 for agreement and 0 for exit, the only values this dialog sends.
         */
        void onResult(int type);
    }

    public PrivacyDialog(@NonNull Context context, Callback callback) {
        // The window uses loadingDialogStyle and is stretched to full width and centred.
        super(context, R.style.loadingDialogStyle);

        listener = callback;
        this.context = context;

        setContentView(R.layout.dialog_xieyi);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        setCancelable(false); // 按返回键不能取消

        // 初始化控件
        agreeButton = findViewById(R.id.tvAgree);
        disagreeButton = findViewById(R.id.tvDisAgree);
        contentText = findViewById(R.id.tvText);
        agreementText = findViewById(R.id.tvXieYi);
        disagreeExitButton = findViewById(R.id.tvDisAgreeExit);
        agreeContinueButton = findViewById(R.id.tvAgreeContinue);

        stepOneLayout = findViewById(R.id.llStep);
        stepTwoLayout = findViewById(R.id.llStep2);

        // Must run after the findViewById calls, since it writes into contentText and
        // agreementText.
        setupAgreementText();

        // 监听事件
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        disagreeExitButton.setOnClickListener(this);
        agreeContinueButton.setOnClickListener(this);
    }

    private void setupAgreementText() {
        // Appends to whatever text the layout already holds.
        contentText.append(context.getString(R.string.xieyi_text));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below are fixed character positions in xieyi_read_text, so rewording
        // that string moves the links; a string shorter than 19 characters makes setSpan throw.
        spannableStringBuilder.append(context.getString(R.string.xieyi_read_text));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Each link opens XieyiActivity with a type extra: 1 here, 2 for the second link.
                context.startActivity(new Intent(context, XieyiActivity.class)
                        .putExtra("type", 1));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, XieyiActivity.class)
                        .putExtra("type", 2));
            }
        };

        //设置点击范围
        spannableStringBuilder.setSpan(clickableSpan1, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // End indices are exclusive, so characters 6–11 and 13–18 are linked, leaving character 12
        // plain between them.
        spannableStringBuilder.setSpan(clickableSpan2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(spannableStringBuilder);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#5494FF"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#5494FF"));
        spannableStringBuilder.setSpan(span1, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(span2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans; the second setText
        // applies the builder now carrying the colour spans too.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableStringBuilder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAgree: // 同意
                // Both agree buttons dismiss first, then report 1.
                dismiss();
                listener.onResult(1);
                break;
            case R.id.tvAgreeContinue: // 继续使用
                dismiss();
                listener.onResult(1);
                break;
            case R.id.tvDisAgree: // 不同意
                stepOneLayout.setVisibility(View.GONE);
                stepTwoLayout.setVisibility(View.VISIBLE);
                // Step two replaces the content text with agree_text instead of appending to it.
                contentText.setText(context.getString(R.string.agree_text));
                break;
            case R.id.tvDisAgreeExit: // 不同意，退出
                // Exit reports 0 without dismissing, so closing the dialog or the app is left to
                // the callback.
                listener.onResult(0);
                break;
        }
    }
}
