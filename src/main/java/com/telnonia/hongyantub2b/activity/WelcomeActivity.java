/*
 * Splash screen that asks for runtime permissions, gets a one-time privacy consent, then routes to
 * a screen chosen by the launching intent's URI. initData passes six permissions to
 * PermissionUtil.checkAndRequest. If that returns true, showPrivacyDialogIfNeeded runs straight
 * away; otherwise it runs once onRequestPermissionsResult sees every result granted. After
 * consent, which is stored in preferences, a what-1 message is posted to delayHandler after 500 ms
 * and calls handleDeepLink. With no URI, handleDeepLink posts a further 500 ms navigation to
 * MainActivity. onDestroy clears pending messages and callbacks so no navigation fires after the
 * activity is gone.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.Constants;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.PermissionUtil;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.widget.PrivacyDialog;

import java.lang.ref.WeakReference;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    private PrivacyDialog privacyDialog;
    private Handler delayHandler;
    private boolean hasShownGuide;

    @Override
    public View getLayoutView() {
        return View.inflate(this, R.layout.activity_welcome, null);
    }

    @Override
    public void initData() {

        // Bound to the main looper so handleDeepLink and the delayed navigation run on the UI
        // thread; a message with what 1 is the only one acted on.
        delayHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    handleDeepLink();
                }
            }
        };

        // A false result leaves the flow to onRequestPermissionsResult, which calls
        // showPrivacyDialogIfNeeded later; the request code 119 is not checked there.
        boolean granted = PermissionUtil.checkAndRequest(this, 119,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS);

        if (granted) {
            showPrivacyDialogIfNeeded();
        }
    }

    //首次运行弹出隐私说明
    private void showPrivacyDialogIfNeeded() {

        // The flag defaults to false, so a fresh install shows the dialog; it is set true only
        // after the user accepts.
        boolean isFirstRun = SpUtils.getBoolean(this, Constants.PrefKeys.FIRST_XIEYI, false);

        if (!isFirstRun) {
            // The dialog is created once and reused if this method runs again.
            if (privacyDialog == null) {
                privacyDialog = new PrivacyDialog(this, new PrivacyDialog.Callback() {
                    @Override
                    public void onResult(int action) {
                        // Action 1 means acceptance: consent is saved and the same 500 ms delayed
                        // message as for a returning user is sent. Any other action ends the whole
                        // process through System.exit.
                        if (action == 1) {
                            privacyDialog.dismiss();
                            SpUtils.putBoolean(WelcomeActivity.this, Constants.PrefKeys.FIRST_XIEYI, true);
                            delayHandler.sendEmptyMessageDelayed(1, 500);
                        } else {
                            System.exit(0);
                        }
                    }
                });
            }

            privacyDialog.show();
        } else {
            delayHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    private void handleDeepLink() {

        // The URI comes from the intent that launched this activity; a plain launcher start has
        // none and takes the delayed main-screen path.
        Uri uri = getIntent().getData();

        if (uri != null) {

            // 不记录含 token 的完整查询串
            LogUtils.debug("path: " + uri.getPath());

            String infoPage = uri.getQueryParameter("info_page");

            int page;
            try {
                // A missing, empty or non-numeric info_page falls back to 0, the home screen; for
                // example "abc" throws NumberFormatException and becomes 0.
                page = StringUtils.isEmpty(infoPage) ? 0 : Integer.valueOf(infoPage);
            } catch (NumberFormatException e) {
                page = 0;
            }
            //token 登录凭证
            String token = uri.getQueryParameter("token");

            // Only a non-empty token is saved; otherwise whatever token is already stored is left
            // alone.
            if (!StringUtils.isEmpty(token)) {
                App.getInstance().saveToken(token);
            }

            //info_page 跳转界面判断参数值： 0 首页 ，1询盘，2供应，3商品，4需求
            if (page == 0) {
                //切换到首页
                MainActivity.launch(WelcomeActivity.this);
            } else if (page <= 2) {
                //询盘或供应列表详情
                Intent intent = new Intent(WelcomeActivity.this, ProcuredOrSupplyDetailActivity.class);

                // Any page below 3 other than 0, negatives included, reaches this detail branch;
                // isProvider is true only for 2, so 1 and negative values open it as an enquiry.
                String inquiryId = uri.getQueryParameter("enquiry_id");

                //1-询盘，2-供应
                intent.putExtra("isProvider", page == 2);
                intent.putExtra("inquiryId", inquiryId);
                LogUtils.debug("跳转询盘详情inquiryId: " + inquiryId);

                startActivity(intent);

            } else if (page == 3) {
                //商品详情
                String info_id = uri.getQueryParameter("info_id");
                // info_id is appended straight onto the product detail base URL, which is then
                // opened in the in-app web view.
                String url = ApiUrls.goodsDetailPageUrl + info_id;
                WebViewActivity.start(this, "Hyt_product", url);

                LogUtils.debug("跳转商品详情页url: " + url);

            } else if (page == 4) {
                //需求详情
                String sole_id = uri.getQueryParameter("info_id");
                // The demand page receives the info_id query value under the parameter name
                // sole_id.
                String url = ApiUrls.getMobileBaseUrl() + "need_info.html?sole_id=" + sole_id;

                WebViewActivity.start(this, "需求详情", url);

                LogUtils.debug("跳转专属需求详情页url: " + url);
            } else {
                MainActivity.launch(WelcomeActivity.this);
            }
            // Every deep-link branch finishes this activity right away, so pressing back from the
            // target screen does not return to the splash.
            finish();
        } else {
            goToMainDelayed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes both the what-1 message and the posted navigation runnable, so neither runs
        // after destruction.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //启动跳转首页
    private void goToMainDelayed() {
        // Adds a second 500 ms wait, so a launch without a URI reaches MainActivity about one
        // second after consent.
        delayHandler.postDelayed(() -> navigateToMain(), 500);
    }

    private void navigateToMain() {
        // Launches MainActivity, then finishes this activity unless it is already finishing.
        WeakReference<WelcomeActivity> welcomeActivityWeakReference = new WeakReference<>(this);

        WelcomeActivity activity = welcomeActivityWeakReference.get();
        MainActivity.launch(activity);

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // A single denied permission finishes the activity without showing the privacy dialog; the
        // flow continues only when every result is granted. An empty result array counts as all
        // granted.
        for (int i = 0; i < permissions.length; i++) {
            int grantResult = grantResults[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED) {

                WeakReference<WelcomeActivity> welcomeActivityWeakReference = new WeakReference<>(this);

                WelcomeActivity activity = welcomeActivityWeakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                return;
            }
        }

        //显示弹窗
        showPrivacyDialogIfNeeded();
    }
}
