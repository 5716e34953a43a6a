package com.telnonia.hongyantub2b.common.activity;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.luopan.common.util.Logger;

/**
 * Base for all activities; subclasses supply the layout through getLayoutView() and fill it in
 * initData(), and share one lazily built loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ImageView loadingImage;
    private Animation loadingAnimation;
    public Dialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before the status bar setup and initData(), because
        // subclasses look up their views in initData().
        setContentView(getLayoutView());
        initStatusBar();
        // Every activity is registered here and unregistered in onDestroy; keep the two calls
        // paired.
        App.getInstance().addActivity(this);
        initData();
    }

    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();  //所有子类都将继承这些相同的属性
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        App.getInstance().removeActivity(this);
        // Cancel the animation and dismiss the dialog before the window goes away so a
        // still-showing dialog does not outlive its activity.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        // Hook for subclasses; it runs last, after the loading dialog is already released.
        onBaseDestroy();
    }

    public void onBaseDestroy() {
    }

    //隐藏键盘
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean isActive = imm.isActive();
        // Hiding needs a focused view with a window token; with no focused view this does nothing.
        if (isActive && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 隐藏软键盘 (the name the subclasses call)
     */
    public void hideKeyboard() {
        hideSoftInput();
    }

    /**
     * Called by a back button before finish(): the keyboard is put away first.
     */
    public void onBaseBack() {
        hideSoftInput();
    }

    /**
     * 关闭除第一个以外的所有Activity (App's list), e.g. before leaving a flow.
     */
    public void finishAllExceptRoot() {
        App.getInstance().finishAllExceptRoot();
    }

    /**
     * Hook called by a list screen before its first load; nothing to set up by default.
     */
    public void onRefreshSetup() {
    }

    /**
     * 获取状态栏高度 from the platform dimen status_bar_height; 0 when there is none.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Shows the loading dialog, building it on first use; a second call while it is showing
     * returns early, so it is never stacked.
     */
    public void showLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing())
                return;
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this, R.style.myDialogStyle);// 创建自定义样式dialog
                Window window = loadingDialog.getWindow();
                View layout_dialog = View.inflate(this, R.layout.dialog_loading, null);
                loadingImage = (ImageView) layout_dialog.findViewById(R.id.iv_loading);// 旋转图片
                loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog_progressbar);// 旋转动画
                loadingImage.setAnimation(loadingAnimation);// loadingImage图片显示该动画
                window.setBackgroundDrawableResource(android.R.color.transparent);// 加载时的背景图
                // Dim 0 keeps the screen behind fully visible; only the spinning image shows.
                window.setDimAmount(0.0f);// 加载时除加载布局外屏幕背景全透明

                window.setContentView(layout_dialog);
            } else {
                // The dialog is reused here, so the animation is attached to the image again
                // before showing.
                loadingImage.setAnimation(loadingAnimation);
            }
            if (loadingDialog != null && this != null)
                loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("showLoadingDialog " + " Exception");
        }
    }

    /**
     * Both fields are set to null, so the next showLoadingDialog() builds a fresh dialog and
     * animation.
     */
    public void hideLoadingDialog(boolean isNetWorkWrong) {
        try {
            if (loadingAnimation != null) {
                loadingAnimation.cancel();
                loadingAnimation = null;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (isNetWorkWrong) {
                // The no-network toast is shown only when the caller passes true.
                ToastUtils.show(getApplicationContext(), getString(R.string.warm_not_net));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("hintLoadingDialog " + " Exception");
        }

    }


    //     初始化界面
    public abstract void initData();

    //     返回布局
    public abstract View getLayoutView();


}
