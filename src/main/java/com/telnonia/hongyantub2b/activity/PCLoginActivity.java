/*
 * Confirms a desktop login started from a scanned QR code. The intent extra "content" carries the
 * uuid, and tapping login posts it with the app token to a validation endpoint, closing the screen
 * once the outer result succeeds. On open, a user without a token is first sent to LoginActivity
 * with needCloseActivity set. Back and the content view both just close the screen. Views are
 * inflated and bound in getLayoutView, so the fields are only usable after that call.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

public class PCLoginActivity extends BaseActivity {


  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.rl_back)
  RelativeLayout mRlBack;
  @BindView(R.id.tv_login)
  TextView mTvLogin;
  /**
   * Bound to tv_content despite the field's name, and clicking it closes the screen just like
   * back.
   */
  @BindView(R.id.tv_content)
  TextView mTvCancel;


  @Override
  public View getLayoutView() {
    View view = View.inflate(PCLoginActivity.this, R.layout.activity_pclogin, null);
    ButterKnife.bind(this, view);
    // The placeholder row is shown only from KitKat on, and there it is sized to the system status
    // bar height.
    mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
      ? View.VISIBLE
      : View.GONE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      ViewGroup.LayoutParams layoutParams = mLlStatusBar.getLayoutParams();
      layoutParams.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(layoutParams);
    }
    return view;
  }

  @Override
  public void initData() {
    String token = App.getInstance().getToken();
    // Not logged in yet: log in first, then come back to confirm the PC login
    if (StringUtils.isEmpty(token)) {
      Intent loginActivity = new Intent();
      loginActivity.setClass(this, LoginActivity.class);
      loginActivity.putExtra("needCloseActivity", true);
      // This screen is not finished here, so it stays beneath the login screen and is shown again
      // after it.
      startActivity(loginActivity);
    }
  }

  @OnClick({R.id.rl_back, R.id.tv_content, R.id.tv_login})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
      // Back and the content view fall through to the same finish.
      case R.id.tv_content:
        finish();
        break;
      case R.id.tv_login:
        // The loading dialog opens before the request, and its dismissal is left to the callback
        // class.
        showLoadingDialog();
        // uuid taken from the scanned QR code
        String uuid = getIntent().getStringExtra("content");
        String baseUrl_pc = "https://apicommon.tradehub.example/commonapi/index.php?action=Indexs.QrcodeLoginValidate";
        LogUtils.log("uuid: " + uuid);
        LogUtils.log("H5Url: " + baseUrl_pc);
        OkGo.<String>post(baseUrl_pc)
          .params("uuid", uuid)
          .params("token", App.getInstance().getToken())
          .execute(new ApiCallback(PCLoginActivity.this) {
            @Override
            protected void handleResponse(String response) {
              LogUtils.log("扫码登录: " + response);
              ResponseBean data = App.getGson().fromJson(response, ResponseBean.class);
              // The screen stays open unless ret equals App.RET_SUCCESS. An inner code of 0 means
              // success, and any other code shows the server's message. The toast uses the
              // application context because the activity finishes right after.
              if (data.getRet() == App.RET_SUCCESS) {
                ToastUtils.show(PCLoginActivity.this.getApplicationContext(), data.getData().getCode() == 0
                  ? PCLoginActivity.this.getString(R.string.pc_login_success)
                  : data.getData().getMsg());
                PCLoginActivity.this.finish();
              }
            }
          });
        break;
    }
  }
}
