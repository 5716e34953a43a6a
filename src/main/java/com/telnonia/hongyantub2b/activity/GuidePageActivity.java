/*
 * Shows a swipeable intro of four full-screen images in a ViewPager. Reaching the last page opens
 * a non-cancelable dialog that offers to open the auto-start settings. Tapping the last image
 * saves the completeInitApp flag and closes the screen. The dialog field is created lazily, reused
 * while it is non-null, and set to null on cancel, confirm or destroy, so the next request builds
 * a new dialog.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.baidu.mapapi.BMapManager;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.ViewPagerAdapter;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.AutoStartUtils;
import com.telnonia.hongyantub2b.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends HYTBaseActivity {
    /**
     * The array order is the page order, and the last entry marks the final page both by its id at
     * the click setup and by its index in onPageSelected.
     */
    private static final int[] guideImages = {
            R.drawable.guide_page_img_1,
            R.drawable.guide_page_img_2,
            R.drawable.guide_page_img_3,
            R.drawable.guide_page_img_4,
    };

    @BindView(R.id.guide_viewpager)
    ViewPager viewPager;

    private ViewPagerAdapter pagerAdapter;
    private Dialog dialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuidePageActivity.class));
    }

    /**
     * 使用沉浸式状态栏
     */
    @Override
    protected void initStatusBar() {
        // Overrides the base activity's status bar handling so the images can extend under the
        // status bar.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        List<View> viewList = new ArrayList<>();
        // A single LayoutParams object is shared by all the image views, so each page fills the
        // pager.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 循环设置引导页
        for (int image : guideImages) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(lp);
            imageView.setImageResource(image);
            viewList.add(imageView);
            //点击最后一张完成引导
            if (R.drawable.guide_page_img_4 == image) {
                // Only the last image gets a click listener, so earlier pages cannot end the
                // guide.
                imageView.setOnClickListener(v ->onGuideFinished(imageView));
            }
        }

        /*禁用ViewPager边缘滑动效果*/
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        pagerAdapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
    }

    private void onGuideFinished(View v) {
        // The flag is written before finish so that it is already stored when the next screen
        // runs.
        SpUtils.putBoolean(this, "completeInitApp", true);
        finish();
    }

    // 显示自启动提示框
    private void showSelfStartDialog() {
        // Returning to the last page while the dialog is still open does not show it a second
        // time.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // The dialog is built only when the field is null, which is the case at first use and
        // again after cancel or confirm have cleared it.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.myDialogStyle);
            dialog.setCancelable(false);    // 设置对话框不可关闭
            Window window = dialog.getWindow();
            View dialogView = createDialogView();
            window.setContentView(dialogView);
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.show();
    }

    private View createDialogView() {
        // The dialog reuses the dialog_call_phone layout and replaces its message and confirm
        // text.
        View view = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvContent.setText(R.string.warm_self_start);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvConfirm.setText(getString(R.string.confirm));
        tvConfirm.setOnClickListener(v -> onConfirmClick(v));
        return view;
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
        dialog = null;
    }

    private void onConfirmClick(View v) {
        // The settings screen is opened with the context held by BMapManager rather than this
        // activity.
        AutoStartUtils.openSettings(BMapManager.getContext());
        dialog.dismiss();
        dialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps the dialog's window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidepage;
    }

    // 引导页面ViewPager改变监听
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With four images, the last index is 3, so the dialog is shown each time page 3
            // becomes selected.
            if (guideImages.length - 1 == position) {
                showSelfStartDialog();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
