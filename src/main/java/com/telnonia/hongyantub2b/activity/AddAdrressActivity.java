/*
 * Collects a delivery address (receiver name, phone, postal code, region and street detail) and
 * posts it to the server. The region is chosen in a bottom dialog that has a three-tab TabLayout
 * (province, city, county) above one RecyclerView. The current level and the selected positions
 * are stored on the first element of cityList, which is the list handed to CityAdapter. Each list
 * click arrives as an EventBus NotifySelectPosition event. onMessage records it and moves to the
 * next tab; a county pick copies the ids into the code fields that submitAddress later validates
 * and sends. Closing the dialog resets positions, ids and tabs, and initData uses views bound in
 * getLayoutView.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.CityAdapter;
import com.telnonia.hongyantub2b.bean.AddAddressBean;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.CityInfoBean;
import com.telnonia.hongyantub2b.bean.NotifySelectPosition;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AddAdrressActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_reciver_name)
    EditText mEtReciverName;
    @BindView(R.id.et_logistics_code)
    EditText mEtLogisticsCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_order_name)
    TextView mTvTitle;
    private CityAdapter addressAdapter;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Dialog dialog;
    private View dialogView;
    private String[] tabTitles;
    /**
     * Index of the tab being filled: 0 province, 1 city, 2 county. onMessage switches on it, and
     * onTabSelected overwrites it with any tab the user taps.
     */
    private int selectedTab = 0;
    //1为市   2为区
    private int cityLevel = 1;
    private int countyLevel = 2;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * Indexes into cityList, then into that province's city list, then into that city's county
     * list. Each is reset to 0 when a higher level is picked or when the dialog closes.
     */
    private int provincePosition = 0;
    private int cityPosition = 0;
    private int countyPosition = 0;
    /**
     * "-1" marks a level not yet picked; the county branch of onMessage refuses to commit while
     * any of the three is still "-1".
     */
    private String provinceId = "-1";
    private String cityId = "-1";
    private String countyId = "-1";
    /**
     * Province, city and county tree built from MainActivity.addressList that also carries the
     * dialog's selection state in element 0. It needs at least one province, otherwise initData
     * and updateSelection throw IndexOutOfBoundsException.
     */
    private ArrayList<CityInfoBean> cityList;
    /**
     * These codes are what submitAddress sends. Only a county pick sets them, and onDialogDismiss
     * does not clear them, so a later save uses the last complete pick.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private Unbinder binder;

    /**
     * Registers for EventBus before the dialog can post picks to onMessage. onBaseDestroy undoes
     * this registration and the ButterKnife binding. The status bar spacer is shown and sized to
     * the status bar height only on API 19 and up.
     */
    @Override
    public View getLayoutView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_add_adrress, null);
        binder = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    /**
     * Called on the main thread for each list pick. The branch follows the tab being filled, not
     * the event. On tab 0 the pick becomes the province and the city and county are reset. On tab
     * 1 it becomes the city and the county is reset. On tab 2 it becomes the county and, once
     * every id is set, the picks are committed. Names longer than four characters are cut: a
     * six-character name shows its first four plus "...".
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySelectPosition position) {
        int selectPosition = position.getSelectPosition();
        switch (selectedTab) {
            case 0:
                selectedTab = cityLevel;
                provincePosition = selectPosition;
                provinceName = cityList.get(provincePosition).getName();
                //重新选择省的时候判断省的名字的长度，如果大于4，则把省的Tab的内容重新设置为自定义的名字
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(provinceName.length() > 4 ? provinceName.substring(0, 4) + "..." : provinceName);
                provinceId = cityList.get(provincePosition).getValue();
                //每次选择了所有省后，进入市的Tab并改变其文字
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1).select();
                // After select(), getSelectedTabPosition() returns the city tab, so this line
                // renames it and the next renames the county tab after it.
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(tabTitles[1]);
                //重置选中的列表项的下标
                cityPosition = 0;
                //重置选中的列表项的ID
                cityId = "-1";
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1).setText(tabTitles[2]);
                countyPosition = 0;
                countyId = "-1";
                break;
            case 1:
                selectedTab = countyLevel;
                cityPosition = selectPosition;
                provinceName = cityList.get(provincePosition).getName();
                cityName = cityList.get(provincePosition).getCity().get(cityPosition).getName();
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(cityName.length() > 4 ? cityName.substring(0, 4) + "..." : cityName);
                cityId = cityList.get(provincePosition).getCity().get(cityPosition).getValue();
                //每次重新选择市的时候，进入区的Tab并改变其文字
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1).select();
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(tabTitles[2]);
                countyPosition = 0;
                countyId = "-1";
                break;
            case 2:
                // selectedTab stays at 2, so further clicks keep replacing the county until the
                // checks below pass.
                selectedTab = countyLevel;
                countyPosition = selectPosition;
                countyName = cityList.get(provincePosition).getCity().get(cityPosition).getCity().get(countyPosition).getName();
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(countyName.length() > 4 ? countyName.substring(0, 4) + "..." : countyName);
                countyId = cityList.get(provincePosition).getCity().get(cityPosition).getCity().get(countyPosition).getValue();
                //如果未选择省份
                if (provinceId.equals("-1")) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.choose_province));
                    return;
                }
                //如果选择了区县，但是没有选择地级市
                if (!countyId.equals("-1") && cityId.equals("-1")) {
                    cityId = cityList.get(provincePosition).getCity().get(0).getValue();
                    cityName = cityList.get(provincePosition).getCity().get(0).getName();
                }
                //如果存在未选的项，进行提示
                if (provinceId.equals("-1")) {
                    ToastUtils.showToast(getApplicationContext(), "请选择" + "省");
                    return;
                }
                if (cityId.equals("-1")) {
                    ToastUtils.showToast(getApplicationContext(), "请选择" + "市");
                    return;
                }
                if (countyId.equals("-1")) {
                    ToastUtils.showToast(getApplicationContext(), "请选择" + "区");
                    return;
                }
                // Committing copies the ids into the fields submitAddress posts, and the label
                // shows the three names joined by hyphens. Dismissing then runs onDialogDismiss,
                // which resets the ids but leaves these codes.
                provinceCode = provinceId;
                cityCode = cityId;
                countyCode = countyId;
                mTvAddress.setText(provinceName + "-" + cityName + "-" + countyName);
                dialog.dismiss();
                break;
        }
        // Rewrites the shared selection on cityList's first element, scrolls to the top and
        // redraws, so the next level's list starts from its first item. The toast branches return
        // before reaching this, which leaves the list unchanged.
        updateSelection(selectedTab, provincePosition, cityPosition);
        layoutManager.scrollToPosition(0);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBaseDestroy() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        binder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        buildCityList();
        provinceName = cityList.get(0).getName();
        cityName = cityList.get(0).getCity().get(0).getCity().get(0).getName();
        countyName = cityList.get(0).getCity().get(0).getCity().get(0).getName();
        mTvTitle.setText(R.string.add_new_address);
    }

    /**
     * Copies MainActivity's static addressList into CityInfoBean objects level by level, keeping
     * order, so dialog positions equal indexes in addressList. Each node's text becomes its name
     * and its value becomes its id. An empty addressList yields an empty cityList.
     */
    private void buildCityList() {
        cityList = new ArrayList<>();
        for (int provineIndex = 0; provineIndex < MainActivity.addressList.size(); provineIndex++) {
            AllAddressBean.DataBean provinceBean = MainActivity.addressList.get(provineIndex);
            CityInfoBean bean = new CityInfoBean();
            bean.setName(provinceBean.getText());
            bean.setValue(provinceBean.getValue());
            List<AllAddressBean.DataBean.ChildrenBeanX> provinceChildrenX = provinceBean.getChildren();
            ArrayList<CityInfoBean.CityBeanX> cityBeanXS = new ArrayList<>();
            for (int cityIndex = 0; cityIndex < provinceChildrenX.size(); cityIndex++) {
                AllAddressBean.DataBean.ChildrenBeanX cityChildrenX = provinceChildrenX.get(cityIndex);
                CityInfoBean.CityBeanX cityBeanX = new CityInfoBean.CityBeanX();
                cityBeanX.setValue(cityChildrenX.getValue());
                cityBeanX.setName(cityChildrenX.getText());
                List<AllAddressBean.DataBean.ChildrenBeanX.ChildrenBean> cityChildren = cityChildrenX.getChildren();
                ArrayList<CityInfoBean.CityBeanX.CityBean> cityBeans2 = new ArrayList<>();
                for (int countyIndex = 0; countyIndex < cityChildren.size(); countyIndex++) {
                    CityInfoBean.CityBeanX.CityBean cityBean = new CityInfoBean.CityBeanX.CityBean();
                    cityBean.setName(cityChildren.get(countyIndex).getText());
                    cityBean.setValue(cityChildren.get(countyIndex).getValue());
                    cityBeans2.add(cityBean);
                }
                cityBeanX.setCity(cityBeans2);
                cityBeanXS.add(cityBeanX);
            }
            bean.setCity(cityBeanXS);
            cityList.add(bean);
        }
    }

    /**
     * Back hides the keyboard and closes the screen. The address row hides the soft keyboard for
     * three of the text fields before opening the picker. Save runs validation and the request.
     */
    @OnClick({R.id.rl_back, R.id.rl_address, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.rl_address:
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                //默认情况下第二个参数为0
                imm.hideSoftInputFromWindow(mEtPhone.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(mEtDetailAddress.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(mEtReciverName.getWindowToken(), 0);
                showAddressDialog();
                break;
            case R.id.tv_save:
                submitAddress();
                break;
        }
    }

    /**
     * 创建选择地址的对话框
     */
    private void showAddressDialog() {
        // Builds the dialog and its views once and reuses them; a tap while the dialog is showing
        // does nothing. The window spans the full display width, sits at the bottom and has a
        // transparent background.
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.myDialogStyle);
                initDialogView();
                Window window = dialog.getWindow();
                window.setContentView(dialogView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = window.getAttributes();
                //让对话框充满屏幕
                lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
                lp.gravity = Gravity.BOTTOM;
                //去掉对话框上下可能留有的空白
                lp.y = 0;
                window.setAttributes(lp);
                dialog.setOnDismissListener(di -> onDialogDismiss(di));
            }
            dialog.show();
        }
    }

    /**
     * Runs on every dismissal, including the close button and a committed county. Positions and
     * ids return to their start values so the next opening begins at the province. The tabs are
     * rebuilt from tabTitles, which drops the shortened names written by onMessage.
     */
    private void onDialogDismiss(DialogInterface di) {
        provincePosition = 0;
        cityPosition = 0;
        countyPosition = 0;
        countyId = "-1";
        cityId = "-1";
        provinceId = "-1";
        tabLayout.removeAllTabs();
        for (String s : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
    }

    /**
     * Creates tabLayout, layoutManager and addressAdapter, which onMessage and onDialogDismiss
     * use. Tab titles come from R.array.address; onMessage reads entries 1 and 2, so the array
     * needs at least three.
     */
    private void initDialogView() {
        dialogView = View.inflate(this, R.layout.dialog_address_select, null);
        tabTitles = getResources().getStringArray(R.array.address);
        tabLayout = dialogView.findViewById(R.id.tbl_address);
        for (String s : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab jumps straight to that level, and onMessage then works with
                // whatever positions are currently stored.
                selectedTab = tab.getPosition();
                //刷新适配器
                runOnUiThread(() -> refreshAdapter());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // Makes the same writes as updateSelection using the current fields, then redraws the
            // list.
            private void refreshAdapter() {
                CityInfoBean cityInfoBean = cityList.get(0);
                cityInfoBean.setAddressType(selectedTab);
                cityInfoBean.setProvincePosition(provincePosition);
                cityInfoBean.setCityPosition(cityPosition);
                addressAdapter.notifyDataSetChanged();
            }
        });
        recyclerView = dialogView.findViewById(R.id.rv_address);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        addressAdapter = new CityAdapter(cityList);
        // Writes the selection state before attaching the adapter, so its first draw already sees
        // the level and positions.
        updateSelection(selectedTab, provincePosition, cityPosition);
        recyclerView.setAdapter(addressAdapter);
        dialogView.findViewById(R.id.rl_close).setOnClickListener(view -> onCloseClicked(view));
    }

    private void onCloseClicked(View view) {
        dialog.dismiss();
    }

    /**
     * Stores the level and positions on the first province entry rather than on the adapter. The
     * parameters shadow the fields that have the same names.
     */
    private void updateSelection(int addressType, int provincePosition, int cityPosition) {
        cityList.get(0).setAddressType(addressType);
        cityList.get(0).setProvincePosition(provincePosition);
        cityList.get(0).setCityPosition(cityPosition);
    }

    /**
     * 解析地区json字符串
     */
    public ArrayList<CityInfoBean> parseCityList(String str) {
        ArrayList<CityInfoBean> mCityList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                CityInfoBean cityInfoBean = App.getGson().fromJson(obj.toString(), CityInfoBean.class);
                mCityList.add(cityInfoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCityList;
    }

    /**
     * Checks the fields in order and stops with a toast at the first failure: name, phone, phone
     * shorter than 11 characters, chosen address, detail, and postal code from mEtLogisticsCode.
     * The address check reads the label text, not the stored codes.
     */
    private void submitAddress() {
        String reciverName = mEtReciverName.getText().toString();
        String reciverPhone = mEtPhone.getText().toString();
        String detailAddress = mEtDetailAddress.getText().toString();
        String address = mTvAddress.getText().toString();
        String totalAddress = mEtLogisticsCode.getText().toString();
        if (StringUtils.isEmpty(reciverName)) {
            ToastUtils.showToast(getApplicationContext(), "请填写收货人姓名");
            return;
        }
        if (StringUtils.isEmpty(reciverPhone)) {
            ToastUtils.showToast(getApplicationContext(), "请填写收货人电话");
            return;
        }
        if (reciverPhone.length() < 11) {
            ToastUtils.showToast(getApplicationContext(), "手机号码有误");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showToast(getApplicationContext(), "请选择收货人地址");
            return;
        }
        if (StringUtils.isEmpty(detailAddress)) {
            ToastUtils.showToast(getApplicationContext(), "请填写收货人详细地址");
            return;
        }
        if (StringUtils.isEmpty(totalAddress)) {
            ToastUtils.showToast(getApplicationContext(), "请填写邮政编码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", reciverName);
        params.put("phone", reciverPhone);
        params.put("province", provinceCode);
        params.put("city", cityCode);
        params.put("county", countyCode);
        params.put("addr", detailAddress);
        params.put("is_default", "0");
        params.put("token", App.getInstance().getToken());
        if (!StringUtils.isEmpty(totalAddress)) {
            params.put("code", totalAddress);
        }
        ((PostRequest) OkGo.post("https://api.shop.example/commonapi/index.php?action=User.SaveAddress")
                .params(params)).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String json) {
                // Turns empty strings and empty arrays into null before Gson parses the reply. For
                // example, {"data":[]} becomes {"data":null}, so Gson receives null for that
                // field.
                json = json.replaceAll("\"\"", "null");
                json = json.replaceAll("\\[\\]", "null");
                LogUtils.log("增加常用地址: " + json);
                AddAddressBean bean = App.getGson().fromJson(json, AddAddressBean.class);
                hideKeyboard();
                // The screen closes only when ret equals App.RET_SUCCESS and data code is 0. Any
                // other ret shows nothing.
                if (bean.getRet() == App.RET_SUCCESS) {
                    if (bean.getData().getCode() == 0) {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.add_address_success));
                        hideKeyboard();
                        finish();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), bean.getData().getMsg());
                    }
                }
            }
        });
    }
}
