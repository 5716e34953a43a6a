/*
 * Shows the contact list for a meeting. getLayoutView() registers the activity with the EventBus,
 * inflates and binds the layout, and sizes the status-bar spacer. initData() then sets the title
 * from the intent, configures the RecyclerView, and posts a request; a successful JSON answer
 * fills contactInfos and the adapter. The permission callback dials a number taken from
 * contactInfos, so it depends on that list having been loaded first.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.ContactBookAdapter;
import com.telnonia.hongyantub2b.bean.ContactBookBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 通讯录页面的Activity
 */
public class ContactBookActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.rl_back)
  RelativeLayout mRlBack;
  @BindView(R.id.tv_meeting_title)
  TextView mTvMeetingTitle;
  @BindView(R.id.rv_contact_book)
  RecyclerView mRvContactBook;
  @BindView(R.id.tv_member_count)
  TextView mTvMemberCount;
  @BindView(R.id.empty_view)
  LinearLayout mEmptyView;
  /**
   * Set only by a successful response and null until then. onRequestPermissionsResult reads it by
   * index.
   */
  private List<ContactBookBean.DataBean.InfoBean> contactInfos;

  @Override
  public View getLayoutView() {
    // 1. 注册
    EventBus.getDefault().register(this);
    // 2. 返回展示界面
    View inflate = View.inflate(this, R.layout.activity_contact_book, null);
    // 3. 绑定Butterknife和View
    ButterKnife.bind(this, inflate);
    // The spacer is shown only on API 19 and above, and only there is its height set to the
    // status-bar height from BaseActivity.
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
    // 1. 获取参数数据 meetingTitle
    String meetingTitle = getIntent().getStringExtra("meetingTitle");
    // 2. 填充会议主题
    mTvMeetingTitle.setText(meetingTitle);
    // 3. 设置布局管理器
    mRvContactBook.setLayoutManager(new LinearLayoutManager(this));
    //设置ItemDecoration
    DividerItemDecoration decoration = new DividerItemDecoration();
    // The divider between rows is gray and 1dp thick; the dimension is converted to pixels for the
    // current screen.
    decoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
    decoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
    mRvContactBook.addItemDecoration(decoration);
    // 4. 去请求服务器，获取联系人列表
    showLoadingDialog();
    String id = getIntent().getStringExtra("");
    ((PostRequest) OkGo.post("")
            .params("", id))
            .execute(new ApiCallback(this) {
              @Override
              protected void handleResponse(String result) {
                LogUtils.log("" + result);
                // 5. 填充联系人列表
                ContactBookBean contactBook = App.getGson().fromJson(result, ContactBookBean.class);
                // Only a ret equal to App.RET_SUCCESS changes the screen. Any other value leaves
                // both the list and the empty view as they were.
                if (contactBook.getRet() == App.RET_SUCCESS) {
                  contactInfos = contactBook.getData().getInfo();
                  // A null or empty list shows the empty view instead. Otherwise the list is shown
                  // and the label includes the size, so three contacts put 3 into the text.
                  if (contactInfos != null && contactInfos.size() > 0) {
                    mRvContactBook.setVisibility(View.VISIBLE);
                    mTvMemberCount.setText("通讯录成员（" + contactInfos.size() + "");
                    // A new adapter is created on each successful response; it gets the same list
                    // object that contactInfos holds.
                    mRvContactBook.setAdapter(new ContactBookAdapter(ContactBookActivity.this, contactInfos));
                  } else {
                    // 6. 如果没有联系人，就显示空的
                    mEmptyView.setVisibility(View.VISIBLE);
                  }
                }
              }
            });
  }

  /**
   * 权限申请结果回调：有拨打电话权限时拨打联系人的电话，否则提示用户。
   * 请求码用作联系人列表的下标。
   *
   * @param grantResults 运行状态 = 0 表示同意 ，= -1 未同意
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Checks the current permission state instead of grantResults, so a permission that was
    // already granted also leads to the call.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
      // The request code selects the contact: request code 2 dials the phone of
      // contactInfos.get(2).
      startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("" + contactInfos.get(requestCode).getPhone())));
    } else {
      ToastUtils.show(getApplicationContext(),getString(R.string.warm_call_phone));
    }
  }


  @OnClick(R.id.rl_back)
  public void onViewClicked() {
    finish();
  }
}
