/*
 * Lets the user edit a saved delivery address. initData fills the form from the serialized bean in
 * the intent, and the address row opens a bottom dialog whose tabs step through province, city and
 * county in a tree built from MainActivity.addressList. Taps in the dialog list arrive as
 * NotifySelectPosition events, and onMessage moves to the next tab. Only a completed county pick
 * copies the chosen ids into the province, city and county codes that saveAddress posts. The
 * current level and positions are written onto the first element of cityInfos, the list handed to
 * CityAdapter, each time before the adapter is notified.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.CityAdapter;
import com.telnonia.hongyantub2b.addressselect.AddressSelector;
import com.telnonia.hongyantub2b.bean.AddressBean;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.ChangeAdrressBean;
import com.telnonia.hongyantub2b.bean.CityInfoBean;
import com.telnonia.hongyantub2b.bean.NotifySelectPosition;
import com.telnonia.hongyantub2b.callback.ResponseCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.et_logistics_code)
    EditText mEtLogisticsCode;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_reciver_name)
    EditText mEtReciverName;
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
    private Unbinder unbinder;
    /**
     * Both values are taken from the intent bean and sent back unchanged as the id and is_default
     * parameters on save.
     */
    private String addressId;
    private int isDefault;

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private Dialog selectDialog;
    private CityAdapter addressAdapter;
    private TabLayout tabLayout;
    private View dialogView;
    private String[] tabTitles;

    /**
     * currentLevel matches the dialog's tab index: 0 province, 1 city, 2 county. Both
     * onTabSelected and onMessage set it.
     */
    private int currentLevel = 0, cityLevel = 1, countyLevel = 2;
    /**
     * Indexes into cityInfos, into that province's city list, and into that city's county list.
     * Each pick at a higher level, and each dismiss, resets the lower ones to 0.
     */
    private int provincePosition = 0, cityPosition = 0, countyPosition = 0;
    private ArrayList<CityInfoBean> cityInfos;
    /**
     * Used for the truncated tab labels and for the joined address text shown after a county pick.
     */
    private String provinceName, cityName, countyName;
    /**
     * Codes sent on save. They are loaded from the bean and replaced only by a complete county
     * pick in the dialog.
     */
    private String provinceCode, cityCode, countyCode;
    /**
     * "-1" marks a level not yet picked in the current dialog session. The county case checks
     * these before it writes any codes.
     */
    private String provinceId = "-1", cityId = "-1", countyId = "-1";

    private ArrayList<CityInfoBean> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyItems = new ArrayList<>();
    private Thread thread;
    private AddressSelector addressSelector;


    @Override
    public View getLayoutView() {
        // Registered before inflating so that onMessage can receive list taps. It is unregistered
        // in onBaseDestroy.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_add_adrress, null);
        unbinder = ButterKnife.bind(this, view);
        // The spacer is shown only on API 19 and above, and there its height is set to the status
        // bar height.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }


    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySelectPosition bean) {
        // The index of the tapped row in the dialog list. Its meaning depends on currentLevel.
        int selectPosition = bean.getSelectPosition();
        // 需要判断当前选择的是哪一级的标记，然后根据其来判断与之匹配的option数值
        switch (currentLevel) {
            case 0:
                currentLevel = cityLevel;

                provincePosition = selectPosition;
                provinceName = cityInfos.get(provincePosition).getName();

                // Names longer than 4 characters are cut: a 6-character name shows its first 4
                // characters plus "...", while a 4-character name is shown unchanged.
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(provinceName.length() > 4 ? (provinceName.substring(0, 4) + "...") : provinceName);

                provinceId = cityInfos.get(provincePosition).getValue();
                // Selecting the next tab fires onTabSelected, which sets currentLevel from the tab
                // position and refreshes the adapter. After this, getSelectedTabPosition refers to
                // the city tab, so the next line relabels it.
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1).select();
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(tabTitles[1]);
                // Clears the lower levels so that a new province does not keep a city or county
                // from the previous one.
                cityPosition = 0;
                cityId = "-1";

                // Codes are written only when a county is picked, so closing the dialog earlier
                // keeps the loaded codes.

                tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1).setText(tabTitles[2]);
                countyPosition = 0;
                countyId = "-1";

                break;

            case 1:
                currentLevel = countyLevel;

                cityPosition = selectPosition;
                // The city is looked up under provincePosition, so that index must still hold the
                // province chosen in this session.
                cityName = cityInfos.get(provincePosition).getCity().get(cityPosition).getName();
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(cityName.length() > 4 ? (cityName.substring(0, 4) + "...") : cityName);
                cityId = cityInfos.get(provincePosition).getCity().get(cityPosition).getValue();
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1).select();
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(tabTitles[2]);
                countyPosition = 0;
                countyId = "-1";

                break;
            case 2:
                // The level stays at county, so later taps keep replacing the county.
                currentLevel = countyLevel;

                countyPosition = selectPosition;
                countyName = cityInfos.get(provincePosition).getCity().get(cityPosition).getCity().get(countyPosition).getName();

                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(countyName.length() > 4 ? (countyName.substring(0, 4) + "...") : countyName);
                countyId = cityInfos.get(provincePosition).getCity().get(cityPosition).getCity().get(countyPosition).getValue();
                // After a dismiss the ids are "-1" again, so a county tap with no province picked
                // in this session stops here with a toast.
                if (provinceId.equals("-1")) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.choose_province));
                    return;
                }
                // This handles tapping the county tab straight after a province. cityPosition is
                // still 0, so the county came from city 0, and this falls back to that same first
                // city's id and name.
                if (!countyId.equals("-1") && cityId.equals("-1")) {
                    cityId = cityInfos.get(provincePosition).getCity().get(0).getValue();
                    cityName = cityInfos.get(provincePosition).getCity().get(0).getName();
                }
                if (provinceId.equals("-1")) {
                    ToastUtils.showToast(getApplicationContext(), "请选择省");
                    return;
                }
                if (cityId.equals("-1")) {
                    ToastUtils.showToast(getApplicationContext(), "请选择市");
                    return;
                }
                if (countyId.equals("-1")) {
                    ToastUtils.showToast(getApplicationContext(), "请选择区");
                    return;
                }
                // The only place the dialog writes the codes. Every early return above leaves the
                // codes loaded from the bean.
                provinceCode = provinceId;
                cityCode = cityId;
                countyCode = countyId;
                // The names are joined with hyphens, so province A, city B and county C show as
                // "A-B-C".
                mTvAddress.setText(provinceName + "-" + cityName + "-" + countyName);
                // Dismissing runs the dialog's OnDismissListener, which clears the positions and
                // ids and rebuilds the tabs.
                selectDialog.dismiss();

                break;
        }

        // Reached on every path that does not return early. It stores the level and positions
        // before the adapter is notified.
        saveSelection(currentLevel, provincePosition, cityPosition);

        // Each new level's list starts scrolled to the top.
        layoutManager.scrollToPosition(0);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBaseDestroy() {
        // Closes any open dialog or selector before the activity goes away and drops the
        // references.
        if (selectDialog != null) {
            if (selectDialog.isShowing()) {
                selectDialog.dismiss();
            }
            selectDialog = null;
        }
        if (addressSelector != null) {
            if (addressSelector.isShowing()) {
                addressSelector.dismiss();
            }
            addressSelector = null;
        }
        // Unregistering stops further events from reaching onMessage, and unbind clears the bound
        // view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void initData() {
        // This requires MainActivity.addressList to be non-empty, and its first province to have a
        // city that has a county. Otherwise get(0) throws IndexOutOfBoundsException.
        buildCityList();
        provinceName = cityInfos.get(0).getName();
        cityName = cityInfos.get(0).getCity().get(0).getCity().get(0).getName();
        countyName = cityInfos.get(0).getCity().get(0).getCity().get(0).getName();

        mTvTitle.setText(R.string.change_usal_address);
        // The intent must carry a "bean" extra of this type. It is cast and then dereferenced
        // without a null check.
        AddressBean.DataBeanX.AddressBeen bean = (AddressBean.DataBeanX.AddressBeen) getIntent().getSerializableExtra("bean");
        addressId = bean.getId();
        isDefault = bean.getIs_default();
        countyCode = bean.getCounty();

        String name = bean.getName();
        String phone = bean.getPhone();
        String province = bean.getProvince_txt();
        String city = bean.getCity_txt();
        String county = bean.getCounty_txt();
        String address = bean.getAddr();

        mEtReciverName.setText(name);
        // Places the cursor after the loaded name.
        mEtReciverName.setSelection(name.length());
        mEtPhone.setText(phone);
        // The loaded names are joined with no separator, unlike the hyphen-joined text set after a
        // dialog pick.
        mTvAddress.setText(province + city + county);
        mEtDetailAddress.setText(address);

        // These codes are sent on save unless a county pick in the dialog replaces them.
        provinceCode = bean.getProvince();
        cityCode = bean.getCity();
        countyCode = bean.getCounty();

        String code = bean.getCode();
        mEtLogisticsCode.setText(code);
    }

    /**
     * 创建3级地区的list
     */
    private void buildCityList() {
        // A new list is built on each call. At every level text becomes the name and value stays
        // the value, in the same order, so list positions line up with the source.
        cityInfos = new ArrayList<>();
        for (int position1 = 0; position1 < MainActivity.addressList.size(); position1++) {

            AllAddressBean.DataBean dataBean = MainActivity.addressList.get(position1);
            CityInfoBean cityInfoBean = new CityInfoBean();

            cityInfoBean.setName(dataBean.getText());
            cityInfoBean.setValue(dataBean.getValue());

            List<AllAddressBean.DataBean.ChildrenBeanX> children = dataBean.getChildren();
            ArrayList<CityInfoBean.CityBeanX> list1 = new ArrayList<>();
            for (int position2 = 0; position2 < children.size(); position2++) {
                AllAddressBean.DataBean.ChildrenBeanX dataBean1 = children.get(position2);
                CityInfoBean.CityBeanX cityBeanX = new CityInfoBean.CityBeanX();
                cityBeanX.setValue(dataBean1.getValue());
                cityBeanX.setName(dataBean1.getText());

                List<AllAddressBean.DataBean.ChildrenBeanX.ChildrenBean> children1 = dataBean1.getChildren();
                ArrayList<CityInfoBean.CityBeanX.CityBean> list2 = new ArrayList<>();
                for (int position3 = 0; position3 < children1.size(); position3++) {
                    CityInfoBean.CityBeanX.CityBean cityBean = new CityInfoBean.CityBeanX.CityBean();
                    cityBean.setName(children1.get(position3).getText());
                    cityBean.setValue(children1.get(position3).getValue());
                    list2.add(cityBean);
                }
                cityBeanX.setCity(list2);
                list1.add(cityBeanX);
            }
            cityInfoBean.setCity(list1);
            cityInfos.add(cityInfoBean);
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_address, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideSoftInput();
                finish();
                break;
            case R.id.rl_address:
                hideSoftInput();
                showAddressDialog();
                break;
            case R.id.tv_save:
                saveAddress();
                break;
        }
    }

    /**
     * Tapping the address row while the dialog is open does nothing.
     */
    private void showAddressDialog() {
        if (selectDialog != null && selectDialog.isShowing())
            return;
        // The dialog, its view and its adapter are created once and reused on later opens.
        if (null == selectDialog) {
            selectDialog = new Dialog(this, R.style.myDialogStyle);
            initDialogView();

            Window window = selectDialog.getWindow();
            window.setContentView(dialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window spans the full display width and is anchored to the bottom edge.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);

            // 关闭时重置选择状态并重建标签
            selectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    provincePosition = 0;
                    cityPosition = 0;
                    countyPosition = 0;
                    provinceId = cityId = countyId = "-1";
                    // Adding the first tab to the emptied TabLayout selects it, which fires
                    // onTabSelected with position 0 and sets currentLevel back to the province
                    // level.
                    tabLayout.removeAllTabs();

                    for (String tabTitle : tabTitles) {
                        tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
                    }
                }
            });
        }
        selectDialog.show();
    }

    private void initDialogView() {
        dialogView = View.inflate(this, R.layout.dialog_address_select, null);
        // The array needs at least three entries, because onMessage reads indexes 1 and 2.
        tabTitles = getResources().getStringArray(R.array.address);

        tabLayout = dialogView.findViewById(R.id.tbl_address);
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab changes the level without a pick. For example, tapping the county
                // tab right after a province leaves cityId at "-1", and the county case then falls
                // back to the first city.
                currentLevel = tab.getPosition();

                // Tab callbacks already run on the UI thread, so this block runs immediately.
                runOnUiThread(() -> {

                    CityInfoBean cityInfoBean1 = cityInfos.get(0);
                    cityInfoBean1.setAddressType(currentLevel);
                    cityInfoBean1.setProvincePosition(provincePosition);
                    cityInfoBean1.setCityPosition(cityPosition);

                    addressAdapter.notifyDataSetChanged();

                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView = dialogView.findViewById(R.id.rv_address);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives cityInfos itself, so state written on its first element sits in the
        // same list the adapter holds. The initial state is written before setAdapter.
        addressAdapter = new CityAdapter(cityInfos);
        saveSelection(currentLevel, provincePosition, cityPosition);
        recyclerView.setAdapter(addressAdapter);

        RelativeLayout rlClose = dialogView.findViewById(R.id.rl_close);
        // The close button goes through dismiss, so it gets the same reset as any other dismiss.
        rlClose.setOnClickListener(view -> onCloseClicked(view));
    }

    private void onCloseClicked(View view) {
        selectDialog.dismiss();
    }


    // 记录数据
    private void saveSelection(int addressType, int positon, int cityPosition) {
        // All three values are stored on the first element, so an empty cityInfos would throw
        // here.
        cityInfos.get(0).setAddressType(addressType);
        cityInfos.get(0).setProvincePosition(positon);
        cityInfos.get(0).setCityPosition(cityPosition);
    }

    /**
     * Each array element is converted to a CityInfoBean through Gson. Any exception ends the loop
     * and returns what was parsed so far. Invalid JSON returns an empty list. A non-object element
     * makes optJSONObject return null, toString then throws, and the earlier items are kept.
     */
    public ArrayList<CityInfoBean> parseCityList(String json) {
        ArrayList<CityInfoBean> list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                CityInfoBean cityInfoBean = App.getGson().fromJson(object.toString(), CityInfoBean.class);
                list.add(cityInfoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    private void saveAddress() {
        String name = mEtReciverName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String address = mTvAddress.getText().toString();
        String addressDetail = mEtDetailAddress.getText().toString();
        String code = mEtLogisticsCode.getText().toString();

        // The checks run in this order, and the first failure shows a toast and returns without
        // posting.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToast(getApplicationContext(), "请填写收货人姓名");
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToast(getApplicationContext(), "请填写收货人电话");
            return;
        }

        // Only the length is checked: 10 characters are rejected, while 11 or more are accepted
        // whatever they contain.
        if (phone.length() < 11) {
            ToastUtils.showToast(getApplicationContext(), "手机号码有误");
            return;
        }

        // Only the displayed text is checked here. The posted region values come from the code
        // fields, not from this text.
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showToast(getApplicationContext(), "请选择收货人地址");
            return;
        }

        if (StringUtils.isEmpty(addressDetail)) {
            ToastUtils.showToast(getApplicationContext(), "请填写收货人详细地址");
            return;
        }


        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast(getApplicationContext(), "请填写邮政编码");
            return;
        }


        Map<String, String> params = new HashMap<>();
        params.put("id", addressId);
        params.put("is_default", isDefault + "");
        params.put("name", name);
        params.put("phone", phone);
        // These codes come from the bean unless a county pick in the dialog replaced them.
        params.put("province", provinceCode);
        params.put("city", cityCode);
        params.put("county", countyCode);
        params.put("addr", addressDetail);
        params.put("token", App.getInstance().getToken());
        if (!StringUtils.isEmpty(code)) {
            params.put("code", code);
        }

        LogUtils.debug("province" + provinceCode);
        LogUtils.debug("city" + cityCode);
        LogUtils.debug("county" + countyCode);
        OkGo.post("https://apicommon.example/commonapi/index.php?action=User.SaveAddress")
                .params(params)
                .execute(new ResponseCallback(this) {
                    @Override
                    public void handleResponse(String json) {
                        LogUtils.debug("修改常用地址: " + json);
                        ChangeAdrressBean successBean = App.getGson().fromJson(json, ChangeAdrressBean.class);
                        // Success needs both ret equal to App.RET_SUCCESS and a data code of 0.
                        // Any other result leaves the screen open, and this method shows nothing.
                        if (successBean.getRet() == App.RET_SUCCESS && successBean.getData().getCode() == 0) {
                            hideSoftInput();
                            ToastUtils.showToast(getApplicationContext(), getString(R.string.address_change_success));
                            finish();
                        }
                    }
                });
    }
}
