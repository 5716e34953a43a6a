/*
 * Runs a QR scan screen. getLayoutView inflates and binds the layout, then initData sets the title
 * and installs a CaptureFragment whose analyzeCallback receives the scan outcome. Either outcome
 * goes to finishWithResult, which puts the outcome type and text into the result Intent and closes
 * the activity.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫一扫: hosts lib_zxing's CaptureFragment in fl_zxing_container and returns the scan to the
 * caller as extras "result_type" (CodeUtils.RESULT_SUCCESS / RESULT_FAILED) and "result_string".
 */
public class MyCaptureActivity extends BaseActivity {
    LinearLayout mLlStatusBar;
    RelativeLayout mRlBack;
    TextView mTvTitle;
    FrameLayout mFlZxingContainer;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_my_capture, null);
        // Fills the view fields from the inflated layout, so it must run before mLlStatusBar is
        // used just below.
        ButterKnife.bind(this, view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
        // Sizes the placeholder at the top of the layout to the status bar's height.
        layoutParams.height = getStatusBarHeight();
        mLlStatusBar.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void initData() {
        mTvTitle.setText(getString(R.string.scan_qr_code));
        CaptureFragment captureFragment = new CaptureFragment();
        // The callback is set before the commit, so every analysis result reaches this activity.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace removes any fragment already in the container, leaving exactly one scanner.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }

    /**
     * 二维码解析回调
     */
    private final CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            finishWithResult(CodeUtils.RESULT_SUCCESS, result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed scan returns an empty string, so callers must check the result type rather
            // than the text.
            finishWithResult(CodeUtils.RESULT_FAILED, "");
        }
    };

    private void finishWithResult(int resultType, String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, resultType);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        resultIntent.putExtras(bundle);
        // RESULT_OK is sent for both outcomes; the extras carry the actual success or failure.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public void onViewClicked() {
        // No result is set on this path, so the caller gets the default RESULT_CANCELED.
        finish();
    }
}
