/*
 * Collects a purchase quote (price, quantity, province and city, trade type, pay type, contact and
 * phone) and posts it as an enquiry offer, then closes. On start it requests the pay types to
 * build a bottom picker, and it builds a two-level province/city list from
 * MainActivity.addressList, fetching that list first when it is empty. The address is chosen in a
 * reusable bottom dialog with two tabs. Each tap in its list arrives as a NotifySelectPosition
 * event that moves from the province tab to the city tab and finally writes "province city" into
 * the address field. The activity registers on the EventBus in getLayoutView and unregisters in
 * onBaseDestroy.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.CityAdapter;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.CityInfoBean;
import com.telnonia.hongyantub2b.bean.NotifySelectPosition;
import com.telnonia.hongyantub2b.bean.PayAndTradeTypeBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.NetworkUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 发送采购需求报价页面
 */
public class SendMyProcuredActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar)  LinearLayout  mLlStatusBar;
  @BindView(R.id.rl_back)        RelativeLayout mRlBack;
  @BindView(R.id.tv_order_name)
  TextView       mTvTitle;
  @BindView(R.id.et_expect_price)
  EditText       mEtExpectPrice;
  @BindView(R.id.et_buy_count)
  EditText       mEtBuyCount;
  @BindView(R.id.tv_address)
  TextView       mTvAddress;
  @BindView(R.id.rl_address)
  RelativeLayout mRlAddress;
  @BindView(R.id.tv_business_type)
  TextView       mTvBusinessType;
  @BindView(R.id.rl_business_type)
  RelativeLayout mRlBusinessType;
  @BindView(R.id.tv_pay_type)
  TextView       mTvPayType;
  @BindView(R.id.rl_pay_type)
  RelativeLayout mRlPayType;
  @BindView(R.id.et_contact)
  EditText       mEtContact;
  @BindView(R.id.et_contact_tel)
  EditText       mEtContactTel;
  @BindView(R.id.scrollView)
  ScrollView     mScrollView;
  @BindView(R.id.tv_public_now)
  TextView       mTvPublicNow;

  /**
   * Built lazily on the first address tap, reused on later taps, and dismissed and dropped in
   * onBaseDestroy.
   */
  private Dialog addressDialog;

  private TabLayout                     addressTabLayout;
  /**
   * Tab captions from the string array, kept so onAddressDialogDismiss can restore them and
   * onMessage can reset the city tab caption from index 1.
   */
  private String[]                      addressTabNames;
  private RecyclerView                  addressRecyclerView;
  private LinearLayoutManager           addressLayoutManager;
  /**
   * Null until buildCityList runs, and showAddressDialog treats null as "addresses not loaded".
   * Its first element also carries the current tab and positions handed to the adapter.
   */
  private ArrayList<CityInfoBean>       cityList;
  private CityAdapter                   addressAdapter;
  /**
   * Set only by onMessage once a city is picked, and sent as the "provice" and "city" params.
   */
  private String                        province, city;
  private OptionsPickerView<PayAndTradeTypeBean.DataBeanX.DataBean.PayTypeBean>   pickerView;
  private List<PayAndTradeTypeBean.DataBeanX.DataBean.PayTypeBean> payTypes;
  /**
   * selectedTab is 0 on the province tab and 1 on the city tab. onMessage moves it to nextTab (1)
   * after a province pick and back to cityTab (0) after a city pick.
   */
  private int                           selectedTab   = 0;
  private int                           nextTab       = 1;
  private int                           cityTab       = 0;
  private int                           provincePosition     = 0;
  private int                           cityPosition  = 0;

  @Override
  public View getLayoutView() {
    // Registered before any view exists so onMessage can receive list taps, and paired with the
    // unregister in onBaseDestroy.
    EventBus.getDefault().register(this);
    View view = View.inflate(this, R.layout.activity_send_my_procured_activtiy, null);
    ButterKnife.bind(this, view);
    // From KitKat on, the placeholder is shown and sized to the status bar height so the form
    // starts below the bar. Older versions hide it.
    mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
    // 获取到状态栏的高度
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
      statusBarParams.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(statusBarParams);
    }
    return view;
  }


  /**
   * Pay types load with requestFocus false, so the picker is built but not shown. When no address
   * list is cached, buildCityList runs later inside the fetch callback.
   */
  @Override
  public void initData() {
    // 1、加载付款方式 (采购单类型是1)
    loadPayTypes(false);
    // 2、先检查是否有地址信息
    if (MainActivity.addressList.size() > 0) {
      buildCityList();
    } else {
      // 2.1、请求地址信息
      fetchAddressList();
    }
    // 3、请求焦点
    mEtExpectPrice.requestFocus();
  }


  // 获取询盘支付方式
  private void loadPayTypes(boolean requestFocus) {
    // Stores pay_type and builds the picker only when ret is success and the data code is 0.
    // Otherwise pickerView stays null, and the next pay-type tap requests again with requestFocus
    // true, so the picker opens as soon as it is built.
    com.lzy.okgo.OkGo.<String>post("https://apib2b.shop.example/b2bapi/?action=Enquiry.GetEnquiryAttr")
        .params("enquiry_type", 1)
        .execute(new ApiCallback(this) {
          @Override
          protected void handleResponse(String response) {
            LogUtils.d("获取询盘交易方式和支付方式: " + response);
            PayAndTradeTypeBean bean = App.getGson().fromJson(response, PayAndTradeTypeBean.class);
            if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
              payTypes = bean.getData().getData().getPay_type();
              createPickerView(requestFocus);
            }
          }
        });
  }

  @Override
  protected void initStatusBar() {
    // The keyboard listener feeds updateKeyboardVisibility, which hides the publish button while
    // the keyboard is up.
    ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).setOnKeyboardListener(this::updateKeyboardVisibility).init();
  }

  /**
   * 键盘是否弹起，控制底部发布按钮显示/隐藏
   */
  private void updateKeyboardVisibility(boolean isPopup, int keyboardHeight) {
    mTvPublicNow.setVisibility(isPopup ? View.GONE : View.VISIBLE);
  }

  @OnClick({R.id.rl_address, R.id.rl_back, R.id.rl_pay_type, R.id.tv_public_now})
  public void onViewClicked(View view) {
    // Every branch except publish hides the keyboard first. A pay-type tap before the picker
    // exists reloads the pay types instead of showing anything.
    switch (view.getId()) {
      case R.id.rl_address:
        hideKeyboard();
        showAddressDialog();
        break;
      case R.id.rl_back:
        hideKeyboard();
        finish();
        break;
      case R.id.rl_pay_type:
        hideKeyboard();
        if (pickerView == null) {
          loadPayTypes(true);
        } else {
          pickerView.show();
        }
        break;
      case R.id.tv_public_now:
        submitEnquiry();
    }
  }

  /**
   * Checks the fields in form order and stops at the first failing one with its toast. For
   * example, a price of "0.00" parses to 0.0 and shows the not-zero toast, and a count of "0" does
   * the same for quantity.
   */
  private void submitEnquiry() {
    HashMap<String, String> paramsMap = new HashMap<>();
    // 报价
    String price = mEtExpectPrice.getText().toString();
    if (StringUtils.isEmpty(price)) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_expect_price));
      return;
    } else if (!StringUtils.isEmpty(price) && Double.valueOf(price) == 0) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.not_zero_expect_price));
      return;
    } else {
      paramsMap.put("price", price);
    }
    // 数量
    String buyCount = mEtBuyCount.getText().toString();
    if (StringUtils.isEmpty(buyCount)) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_buy_count));
      return;
    } else if (!StringUtils.isEmpty(buyCount) && Integer.valueOf(buyCount) == 0) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.not_zero_buy_count));
      return;
    } else {
      paramsMap.put("number", buyCount);
    }

    // 地址
    String address = mTvAddress.getText().toString();
    // Only the visible text is checked, but the values sent are the province and city fields that
    // onMessage set together with that text.
    if (StringUtils.isEmpty(address)) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.please_select_send_address));
      return;
    } else {
      paramsMap.put("provice", province);
      paramsMap.put("city", city);
    }
    // 交易方式
    String businessType = mTvBusinessType.getText().toString();
    if (StringUtils.isEmpty(businessType)) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.please_select_business_type));
      return;
    } else {
      // Trade type and pay type are sent as their displayed names.
      paramsMap.put("trade_type", businessType);
    }
    // 付款方式
    String payType = mTvPayType.getText().toString();
    if (StringUtils.isEmpty(payType)) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.please_select_pay_type));
      return;
    } else {
      paramsMap.put("pay_type", payType);
    }
    // 联系人
    String contact = mEtContact.getText().toString();
    if (StringUtils.isEmpty(contact)) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_contact_name));
      return;
    } else {
      paramsMap.put("contact", contact);
    }
    // 联系人电话
    String contactTel = mEtContactTel.getText().toString();
    if (StringUtils.isEmpty(contactTel)) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_contact_tel));
      return;
    } else {
      paramsMap.put("tel", contactTel);
    }
    // 询盘类型
    paramsMap.put("enquiry_type", "1");
    // 询盘id
    paramsMap.put("enquiry_id", getIntent().getStringExtra("enquiry_id"));
    // token
    paramsMap.put("token", App.getInstance().getToken());

    // token 不写入日志
    HashMap<String, String> logParams = new HashMap<>(paramsMap);
    logParams.remove("token");
    LogUtils.d("params: " + logParams);

    showLoadingDialog();
    com.lzy.okgo.OkGo.<String>post("https://apib2b.shop.example/b2bapi/?action=Enquiry.EnquiryOffer")
        .params(paramsMap)
        .params("contact", contact)
        .params("tel", contactTel)
        .execute(new ApiCallback(this) {
          @Override
          protected void handleResponse(String response) {
            // 先做数据处理
            String replaceResponse = response.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
            LogUtils.d("发送采购报价: " + replaceResponse);
            ResponseBean bean = App.getGson().fromJson(replaceResponse, ResponseBean.class);
            // Only ret equal to App.RET_SUCCESS with data code 0 counts as success. A non-zero code
            // shows the server's message instead.
            if (bean.getRet() == App.RET_SUCCESS) {
              if (bean.getData().getCode() == 0) {
                // The refresh event is posted under the tag EVENT_REFRESH_MY_PRICE_LIST before
                // finishing, so a subscriber to that tag can reload its list. When ret is not
                // success, nothing is shown here.
                EventBus.getDefault().post("", "EVENT_REFRESH_MY_PRICE_LIST");
                ToastUtils.showToast(getApplicationContext(), "您的采购需求已经成功发送给供应商");
                hideKeyboard();
                finish();
              } else {
                ToastUtils.showToast(getApplicationContext(), bean.getData().getMsg());
              }
            }
          }
        });
  }

  /**
   * 初始化支付方式选择器
   */
  private void createPickerView(boolean focused) {
    // Builds a one-column picker on a custom layout whose buttons bindPickerLayout wires up.
    // payTypes must already hold the loaded list. When focused is true, the picker opens at once.
    pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, this::onPayTypeSelected)
        .setLayoutRes(R.layout.pickerview_custom_options, this::bindPickerLayout)
        .isDialog(false)
        .setContentTextSize(18)
        .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
        .setDividerColor(ContextCompat.getColor(this, R.color.white)).build();
    // 数据加载
    pickerView.setPicker(payTypes);
    // 需要时直接显示
    if (focused) {
      pickerView.show();
    }
  }

  /**
   * 支付方式选定
   */
  private void onPayTypeSelected(int options1, int options2, int options3, View v) {
    // 当前选中的支付方式
    String currentPayType = payTypes.get(options1).getName();
    mTvPayType.setText(currentPayType);
  }

  /**
   * 选择器自定义布局
   */
  private void bindPickerLayout(View view) {
    // The picker's custom layout supplies its own finish and cancel views, so both need listeners
    // here.
    TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
    TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    // 设置点击事件
    tvFinish.setOnClickListener(this::onPickerFinish);
    tvCancel.setOnClickListener(this::onPickerCancel);
  }

  private void onPickerFinish(View view) {
    // returnData reports the current wheel position to onPayTypeSelected, which updates the label
    // before the picker closes. Cancel only dismisses, so the label keeps its old value.
    pickerView.returnData();
    pickerView.dismiss();
  }

  private void onPickerCancel(View view) {
    pickerView.dismiss();
  }

  private void showAddressDialog() {
    // The dialog is created once and reused. A tap while it is already showing does nothing, and
    // the province index is reset on every tap. A tap before the addresses are loaded asks for
    // them again.
    provincePosition = 0;
    if (cityList == null) {
      fetchAddressList();
      return;
    }
    if (addressDialog != null && addressDialog.isShowing()) {
      return;
    } else {
      if (addressDialog == null) {
        addressDialog = new Dialog(this, R.style.myDialogStyle);
        Window dialogWindow = addressDialog.getWindow();
        View contentDialogView = createAddressDialogView();
        dialogWindow.setContentView(contentDialogView);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width, anchored at the bottom edge, so the dialog shows as a bottom sheet.
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Closing the dialog in any way resets the tabs through onAddressDialogDismiss.
        addressDialog.setOnDismissListener(this::onAddressDialogDismiss);
      }
      addressDialog.show();
    }
  }


  /**
   * Resets the positions and rebuilds the tabs from addressTabNames, so captions that were
   * replaced by province or city names go back to their labels. Adding the first tab to the empty
   * layout selects it, which fires onTabSelected with position 0 and returns to the province
   * level.
   */
  private void onAddressDialogDismiss(DialogInterface dialog) {
    provincePosition = 0;
    cityPosition = 0;
    addressTabLayout.removeAllTabs();
    for (String addressTabName : addressTabNames) {
      addressTabLayout.addTab(addressTabLayout.newTab().setText(addressTabName));
    }
  }

  /**
   * Runs once per dialog. The adapter is built on the current cityList, and the first element is
   * seeded with the tab and positions before the adapter is attached.
   */
  private View createAddressDialogView() {
    View view = View.inflate(this, R.layout.dialog_address_select, null);
    addressTabNames = getResources().getStringArray(R.array.address_select_inquiry);
    addressTabLayout = (TabLayout) view.findViewById(R.id.tbl_address);
    for (String addressTabName : addressTabNames) {
      addressTabLayout.addTab(addressTabLayout.newTab().setText(addressTabName));
    }
    addressTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Fires for user tab taps and also for the select() call in onMessage.
        selectedTab = tab.getPosition();
        runOnUiThread(this::refreshCityList);
      }

      private void refreshCityList() {
        // Stores the level and positions on the first element of the list the adapter was built
        // with, then asks the adapter to redraw.
        CityInfoBean cityInfoBean = cityList.get(0);
        cityInfoBean.setAddressType(selectedTab);
        cityInfoBean.setProvincePosition(provincePosition);
        cityInfoBean.setCityPosition(cityPosition);
        addressAdapter.notifyDataSetChanged();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    addressRecyclerView = (RecyclerView) view.findViewById(R.id.rv_address);
    addressLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    addressRecyclerView.setLayoutManager(addressLayoutManager);
    addressAdapter = new CityAdapter(cityList);
    saveAddressPosition(this.selectedTab, provincePosition, cityPosition);
    // 设置adapter
    addressRecyclerView.setAdapter(addressAdapter);

    // 设置点击事件
    RelativeLayout rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
    rl_close.setOnClickListener(this::dismissAddressDialog);
    return view;
  }

  private void dismissAddressDialog(View v) {
    addressDialog.dismiss();
  }


  /**
   * Mirrors the selection state onto the first element of cityList for the adapter.
   */
  private void saveAddressPosition(int addressType, int provincePosition, int cityPosition) {
    cityList.get(0).setAddressType(addressType);
    cityList.get(0).setProvincePosition(provincePosition);
    cityList.get(0).setCityPosition(cityPosition);
  }


  /**
   * The tapped row index means a province or a city depending on selectedTab. On the province tab,
   * index 3 sets provincePosition to 3 and moves to tab 1. A six-character name shows as its first
   * four characters plus "...". On the city tab, the city is read from that province's city list,
   * the field shows "province city", and the dialog closes.
   */
  @Subscriber(mode = ThreadMode.MAIN)
  public void onMessage(NotifySelectPosition notifySelectPosition) {
    int position = notifySelectPosition.getSelectPosition();
    switch (selectedTab) {
      case 0: // 选择省份
        // 当前tab页是省份
        selectedTab = nextTab;
        provincePosition = position;
        province = cityList.get(provincePosition).getName();
        addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(province.length() > 4 ? province.substring(0, 4) + "..." : province);
        // Selecting the next tab fires onTabSelected. The line after then resets that tab's
        // caption to its label, so a city name from an earlier pick is cleared.
        addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition() + 1).select();
        addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(addressTabNames[1]);
        cityPosition = 0;
        break;
      case 1: // 选择城市，本页也是最后一页
        selectedTab = cityTab;
        cityPosition = position;
        province = cityList.get(provincePosition).getName();
        city = cityList.get(provincePosition).getCity().get(cityPosition).getName();
        addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(city.length() > 4 ? city.substring(0, 4) + "..." : city);
        mTvAddress.setText(province + " " + city);
        addressDialog.dismiss();
        break;
    }
    // After either branch the state is saved, and the list scrolls to the top and redraws for the
    // new level.
    saveAddressPosition(selectedTab, provincePosition, cityPosition);
    addressLayoutManager.scrollToPosition(0);
    addressAdapter.notifyDataSetChanged();
  }

  /**
   * Rebuilds cityList from scratch with three nested levels. Each name comes from getText and each
   * value from getValue.
   */
  private void buildCityList() {
    cityList = new ArrayList<>();
    for (int i = 0; i < MainActivity.addressList.size(); i++) {
      AllAddressBean.DataBean dataBean = MainActivity.addressList.get(i);
      CityInfoBean cityInfoBean = new CityInfoBean();
      cityInfoBean.setName(dataBean.getText());
      cityInfoBean.setValue(dataBean.getValue());
      List<AllAddressBean.DataBean.ChildrenBeanX> childrenBeanXList = dataBean.getChildren();
      ArrayList<CityInfoBean.CityBeanX> cityBeanXArrayList = new ArrayList<>();
      for (int j = 0; j < childrenBeanXList.size(); j++) {
        AllAddressBean.DataBean.ChildrenBeanX childrenBeanX = childrenBeanXList.get(j);
        CityInfoBean.CityBeanX cityBeanX = new CityInfoBean.CityBeanX();
        cityBeanX.setValue(childrenBeanX.getValue());
        cityBeanX.setName(childrenBeanX.getText());
        List<AllAddressBean.DataBean.ChildrenBeanX.ChildrenBean> childrenBeanList = childrenBeanX.getChildren();
        ArrayList<CityInfoBean.CityBeanX.CityBean> cityBeanArrayList = new ArrayList<>();
        for (int k = 0; k < childrenBeanList.size(); k++) {
          CityInfoBean.CityBeanX.CityBean cityBean = new CityInfoBean.CityBeanX.CityBean();
          cityBean.setName(childrenBeanList.get(k).getText());
          cityBean.setValue(childrenBeanList.get(k).getValue());
          cityBeanArrayList.add(cityBean);
        }
        cityBeanX.setCity(cityBeanArrayList);
        cityBeanXArrayList.add(cityBeanX);
      }
      cityInfoBean.setCity(cityBeanXArrayList);
      cityList.add(cityInfoBean);
    }
  }

  /**
   * The result is stored on the static MainActivity.addressList so later opens can reuse it. An
   * empty result leaves cityList null, so the next address tap fetches again.
   */
  private void fetchAddressList() {
    com.lzy.okgo.OkGo.<String>post("https://apicommon.shop.example/commonapi/index.php?action=Address.GetCityJson")
        .execute(new ApiCallback(this) {
          @Override
          protected void handleResponse(String response) {
            AllAddressBean bean = App.getGson().fromJson(response, AllAddressBean.class);
            if (bean.getRet() == App.RET_SUCCESS) {
              MainActivity.addressList = bean.getData();
              if (MainActivity.addressList.size() > 0) {
                LogUtils.d("SendMyProcuredActivity获取所有省市区成功");
                buildCityList();
              } else {
                LogUtils.d("SendMyProcuredActivity省市区列表为空");
              }
            }
          }

          @Override
          public void onFailedResponse(com.lzy.okgo.model.Response<String> response) {
            super.onFailedResponse(response);
            // After the base failure handling, the only extra step is a log line when the network
            // is unavailable.
            if (!NetworkUtils.isNetworkAvailable(SendMyProcuredActivity.this)) {
              LogUtils.d("SendMyProcuredActivity获取省市区失败，网络不可用");
            }
          }
        });
  }

  /**
   * A showing dialog is dismissed before the reference is dropped, because a window left attached
   * to a destroyed activity leaks. Unregistering stops the bus from delivering events to this
   * instance.
   */
  @Override
  public void onBaseDestroy() {
    super.onBaseDestroy();
    if (addressDialog != null) {
      if (addressDialog.isShowing()) {
        addressDialog.dismiss();
      }
      addressDialog = null;
    }
    EventBus.getDefault().unregister(this);
  }


}
