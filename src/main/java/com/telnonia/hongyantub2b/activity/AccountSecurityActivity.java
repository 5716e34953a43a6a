/*
 * Shows account security options: changing the password and changing the account. The user record
 * comes from the "user_bean" intent extra or, if that is missing, from a server request whose JSON
 * is cleaned and parsed into userBean. Until userBean is set, clicks other than back are ignored.
 * Both options open ChangePswOrAccountActivity with the user's phone number and an isChangePsw
 * flag.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean.DataBeanX.DataBean;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.http.UserRequest;
import com.telnonia.hongyantub2b.util.LogUtils;

public class AccountSecurityActivity extends BaseActivity {

  @BindView(R.id.rl_back)
  RelativeLayout mRlBack;
  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.rl_change_psw)
  RelativeLayout mRlChangePsw;
  @BindView(R.id.rl_change_account)
  RelativeLayout mRlChangeAccount;
  @BindView(R.id.root_view)
  LinearLayout mRootView;

  /**
   * Null until it is supplied by the intent or parsed from a successful server reply.
   * onViewClicked reads it to decide whether the change options respond.
   */
  private DataBean userBean;
  @Override
  public View getLayoutView() {
    View view = View.inflate(this,R.layout.activity_account_security,null);
    ButterKnife.bind(this, view);
    mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT?View.VISIBLE:View.GONE);
    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mLlStatusBar.getLayoutParams();
      layoutParams.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(layoutParams);
    }
    return view;
  }

  @Override
  public void initData() {
    // A caller that already has the user record can pass it and skip the network request.
    userBean = (DataBean)getIntent().getSerializableExtra("user_bean");
    if(userBean == null){
      loadUserInfo();
    }
  }


  /**
   * 加载用户基本信息
   */
  private void loadUserInfo(){
    // The loading dialog is shown before the request, and the reply is handed to parseUserInfo as
    // a raw JSON string.
    showLoadingDialog();
    UserRequest.getUser(this, json -> parseUserInfo(json));
  }

  private void parseUserInfo(String json) {
    // Empty strings and empty arrays are turned into JSON null before parsing. For example,
    // "phone":"","tags":[] becomes "phone":null,"tags":null, so Gson sees missing values instead
    // of an empty string or array where the bean may expect another type.
    json = json.replaceAll("\"\"","null");
    json = json.replaceAll("\\[\\]","null");
    LogUtils.log("用户基本信息: "+json);
    UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(json,UserBaseInfoBean.class);
    // A reply with a data code other than 0, or with no data, leaves userBean null, so the change
    // options stay inactive.
    if(userBaseInfoBean.getData() != null && userBaseInfoBean.getData().getCode() == 0){
      userBean = userBaseInfoBean.getData().getData();
    }
  }


  @OnClick({R.id.rl_back, R.id.rl_change_account, R.id.rl_change_psw})
  public void onViewClicked(View view) {
    // Without a user record there is no phone number to pass on, so only the back button is
    // allowed through.
    if (userBean == null && view.getId() != R.id.rl_back) return;
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.rl_change_account:
        // Both options open the same screen; the isChangePsw extra (false here, true below)
        // selects which change it performs.
        Intent changeAccountIntent = new Intent(this,ChangePswOrAccountActivity.class);
        changeAccountIntent.putExtra("phone_num",userBean.getPhone());
        changeAccountIntent.putExtra("isChangePsw",false);
        startActivity(changeAccountIntent);
        break;
      case R.id.rl_change_psw:
        Intent changePswIntent = new Intent(this,ChangePswOrAccountActivity.class);
        changePswIntent.putExtra("isChangePsw",true);
        changePswIntent.putExtra("phone_num",userBean.getPhone());
        startActivity(changePswIntent);
        break;
    }
  }
}
