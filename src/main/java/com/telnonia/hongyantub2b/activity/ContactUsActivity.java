/*
 * Shows a title and a contact text in which the phone and email strings become blue, clickable
 * links. Tapping the phone link dials at once when CALL_PHONE is granted; otherwise it requests
 * that permission with code 1, and the permission callback dials if it was granted. Tapping the
 * email opens a mailto compose intent. getLayoutView() must run before initData(), because it
 * binds the views that initData() writes to.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;

import org.simple.eventbus.EventBus;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.tv_actionbar_title)
  TextView tvTitle;
  @BindView(R.id.tv_contact)
  TextView tvContact;

  /**
   * Shown as link text and used in the dial intent. The click spans read these fields at tap time,
   * not when the span is built.
   */
  String phone = "";
  String email = "";

  @Override
  public View getLayoutView() {
    // 1. 注册
    EventBus.getDefault().register(this);
    // 2. 返回展示界面
    View inflate = View.inflate(this, R.layout.activity_contact_us, null);
    // 3. 绑定Butterknife和View
    ButterKnife.bind(this, inflate);
    mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);//4.4及以上才显示状态栏占位
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      //获取到状态栏布局
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
      //设置状态栏高度
      layoutParams.height = getStatusBarHeight();
      //设置给状态栏
      mLlStatusBar.setLayoutParams(layoutParams);
    }
    return inflate;
  }

  @Override
  public void initData() {
    tvTitle.setText(R.string.contact_us);
    tvContact.append("");

    final SpannableStringBuilder builderStartPhone = new SpannableStringBuilder(phone);

    //设置点击事件
    builderStartPhone.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        // Without the permission, this asks with request code 1, the code
        // onRequestPermissionsResult waits for, and the call is placed there instead.
        if (ActivityCompat.checkSelfPermission(ContactUsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(ContactUsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
          Intent intent;
          intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phone));
          startActivity(intent);
        }
      }
    }, 0, builderStartPhone.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
  //设置文字颜色
    builderStartPhone.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, builderStartPhone.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    // Appending the SpannableStringBuilder keeps its click and color spans in the TextView's text.
    tvContact.append(builderStartPhone);
    tvContact.append("");

    final SpannableStringBuilder builderStartEmail = new SpannableStringBuilder(email);

    //设置点击事件
    builderStartEmail.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {

        Intent data;
          data = new Intent(Intent.ACTION_SENDTO);
          // A mailto URI with ACTION_SENDTO limits the choice to apps that handle email.
          data.setData(Uri.parse("mailto:" + email));
          startActivity(data);

      }
    }, 0, builderStartEmail.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    //设置文字颜色
    builderStartEmail.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, builderStartEmail.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tvContact.append(builderStartEmail);

    // LinkMovementMethod passes taps on ClickableSpans to their onClick. Without it the links are
    // drawn in blue but do nothing.
    tvContact.setMovementMethod(LinkMovementMethod.getInstance());
  }
  /**
   * 权限申请结果回调：请求码为1且已获得拨打电话权限时拨打电话。
   *
   * @param grantResults 运行状态 = 0 表示同意 ，= -1 未同意
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Reacts only to request code 1, the code the phone link uses.
    if (requestCode==1){
      Intent intent;
      intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phone));
      // Rechecks the real permission state. If the permission is still missing, the method returns
      // without calling.
      if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
        return;
      }
      startActivity(intent);
    }
  }
}
