/*
 * Shows a mailing address next to the user's saved invoice details, and sends an invoice request
 * for one order. initData starts two independent POSTs. One fills the address rows and addressId,
 * and the other fills the invoice rows and toggles the company-only rows. Picking another address
 * goes through ChooseAddressActivity and comes back in onActivityResult, which overwrites
 * addressId. submitInvoice sends addressId with the orderId extra, and on success posts a refresh
 * event, opens InvoiceListActivity and finishes. The view fields come from the ButterKnife binding
 * made in getLayoutView and released in onBaseDestroy.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AddressBean;
import com.telnonia.hongyantub2b.bean.NotifyRefreshAskInvocie;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.UserInvoiceInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.LinkedHashMap;

import org.simple.eventbus.EventBus;

public class ChooseInvoiceAddressActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_reciver_name)
    TextView mTvReciverName;
    @BindView(R.id.tv_reciver_address)
    TextView mTvReciverAddress;
    @BindView(R.id.tv_reciver_phone)
    TextView mTvReciverPhone;
    @BindView(R.id.ll_choose_address)
    LinearLayout mLlChooseAddress;
    @BindView(R.id.tv_bill_type)
    TextView mTvBillType;
    @BindView(R.id.tv_invoice_rise)
    TextView mTvInvoiceRise;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    @BindView(R.id.tv_tax_num)
    TextView mTvTaxNum;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_register_place)
    TextView mTvRegisterPlace;
    @BindView(R.id.tv_empty_address)
    TextView mTvEmptyAddress;
    @BindView(R.id.tv_register_phone)
    TextView mTvRegisterPhone;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.ll_tax_num)
    LinearLayout mLlTaxNum;
    @BindView(R.id.ll_bank_name)
    LinearLayout mLlBankName;
    @BindView(R.id.ll_bank_account)
    LinearLayout mLlBankAccount;
    @BindView(R.id.ll_register_place)
    LinearLayout mLlRegisterPlace;
    @BindView(R.id.ll_register_phone)
    LinearLayout mLlRegisterPhone;
    /**
     * Set in getLayoutView and released in onBaseDestroy, so getLayoutView must have run before
     * the activity is destroyed or unbind would hit null.
     */
    private Unbinder unbinder;
    /**
     * Id of the address sent with the request. It stays empty until the default-address load or
     * onActivityResult sets it, and submitInvoice refuses to send while it is empty.
     */
    private String addressId;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_choose_invoice_address, null);
        // Binding is made against the freshly inflated view rather than the window, so the
        // @BindView fields can be used only from this line on.
        unbinder = ButterKnife.bind(this, view);
        // Below KitKat the status-bar spacer is hidden. From KitKat on it stays visible and its
        // height is set below to the real status bar height.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// >=4.4系统才有效
            //重新计算状态栏高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void onBaseDestroy() {
        unbinder.unbind();
    }

    @Override
    public void initData() {
        loadDefaultAddress();
        // This request runs alongside the address request started above. Their callbacks can
        // finish in either order, which is fine because they write to separate views.
        OkGo.post("https://api.example/commonapi/index.php?action=Invoice2.GetInvoiceInfo")
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    public void handleResponse(String body) {
                        LogUtils.log("用户发票信息: " + body);
                        UserInvoiceInfoBean userInvoiceInfoBean = App.getGson().fromJson(body, UserInvoiceInfoBean.class);
                        // Only code 0 fills the rows. Any other code, or a null payload, leaves
                        // the layout's default texts in place.
                        if (userInvoiceInfoBean.getData().getCode() == 0){
                            UserInvoiceInfoBean.DataBeanX.DataBean invoiceInfo = userInvoiceInfoBean.getData().getData();
                            if (invoiceInfo != null){
                                int make_type = invoiceInfo.getMake_type();
                                // make_type 2 shows the tax number, bank and registration rows and
                                // any other value hides them. Only 1 is labelled personal for both
                                // bill type and heading; every other value shows as company with
                                // the returned name.
                                setInvoiceFieldsVisible(make_type == 2);
                                mTvBillType.setText(make_type == 1 ? getString(R.string.personal) : getString(R.string.company));
                                mTvInvoiceRise.setText(make_type == 1 ? getString(R.string.personal) : invoiceInfo.getName());
                                int type = invoiceInfo.getType();
                                // type 1 is shown as a normal invoice and every other value as
                                // special.
                                mTvInvoiceType.setText(type == 1 ? getString(R.string.normal_invoice) : getString(R.string.special_invoice));
                                mTvTaxNum.setText(invoiceInfo.getCode());
                                mTvBankName.setText(invoiceInfo.getBank());
                                mTvBankAccount.setText(invoiceInfo.getAccount());
                                mTvRegisterPlace.setText(invoiceInfo.getAddr());
                                mTvRegisterPhone.setText(invoiceInfo.getPhone());
                            }
                        }
                    }
                });
    }

    /**
     * Toggles the five company-only rows together, using GONE rather than INVISIBLE so hidden rows
     * take no space.
     */
    private void setInvoiceFieldsVisible(boolean isVisible){
        mLlTaxNum.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLlBankName.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLlBankAccount.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLlRegisterPlace.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLlRegisterPhone.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void loadDefaultAddress() {
        String token = App.getInstance().getToken();
        OkGo.post("https://api.example/commonapi/index.php?action=User.GetAddressByPage")
                .params("token", token)
                .params("page", 1)
                .execute(new ApiCallback(this) {
                    @Override
                    public void handleResponse(String body) {
                        LogUtils.log("用户常用地址列表: " + body);
                        // Strip the "count" entry and turn the address object into an array so Gson can parse it
                        int index = body.indexOf(",\"count\":\"");
                        int index1 = body.indexOf("\"}}", index);
                        String s = index < 0 ? body : body.substring(0, index) + body.substring(index1 + 1, body.length());
                        // The first replace opens a bracket before the object whose first key is
                        // "0", and the second closes it before the msg key, so the data map
                        // reaches Gson as a one-element list.
                        s = s.replace(":{\"0", ":[{\"0").replace("}},\"msg", "}]},\"msg");
                        AddressBean addressBean = App.getGson().fromJson(s, AddressBean.class);
                        if (addressBean.getData().getCode() == 0) {
                            // The first list element is read as a map keyed by position strings.
                            // Only key "0", the first address on page 1, is used below.
                            LinkedHashMap<String, AddressBean.DataBeanX.AddressBeen> map = (LinkedHashMap) addressBean.getData().getData().get(0);
                            if (map != null) {
                                mTvEmptyAddress.setVisibility(View.GONE);
                                AddressBean.DataBeanX.AddressBeen addressBeen = map.get("0");
                                // This default address is the one submitted unless the user later
                                // picks another.
                                addressId = addressBeen.getId();
                                String name = addressBeen.getName();
                                mTvReciverName.setText(getString(R.string.reciver_name) + name);
                                String phone = addressBeen.getPhone();
                                mTvReciverPhone.setText(phone);
                                String province_txt = addressBeen.getProvince_txt();
                                String city_txt = addressBeen.getCity_txt();
                                String county_txt = addressBeen.getCounty_txt();
                                String addr = addressBeen.getAddr();
                                mTvReciverAddress.setText("寄送地址:" + province_txt + " " + city_txt + " " + county_txt + " " + addr);
                            } else {
                                mTvEmptyAddress.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_choose_address, R.id.rl_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_address:
                // Request code 4. onActivityResult never checks it, so any result carrying data is
                // taken as the chosen address.
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), 4);
                break;
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_send:
                submitInvoice();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked. requestCode and resultCode are ignored, and a
        // result without data leaves the current address as it was.
        if (data != null) {
            mTvEmptyAddress.setVisibility(View.GONE);
            AddressBean.DataBeanX.AddressBeen addressBeen = (AddressBean.DataBeanX.AddressBeen) data.getSerializableExtra("addressBean");
            addressId = addressBeen.getId();
            String name = addressBeen.getName();
            // Long names are cut: a 12-character name shows its first 10 characters followed by
            // "...". The default-address path does not shorten names.
            if (name.length() > 10) {
                name = name.substring(0, 10) + "...";
            }
            mTvReciverName.setText(getString(R.string.reciver_name) + name);
            String phone = addressBeen.getPhone();
            mTvReciverPhone.setText(phone);
            String province_txt = addressBeen.getProvince_txt();
            String city_txt = addressBeen.getCity_txt();
            String county_txt = addressBeen.getCounty_txt();
            String addr = addressBeen.getAddr();
            // Unlike the default-address path, no label is prefixed to the address here.
            mTvReciverAddress.setText(province_txt + " " + city_txt + " " + county_txt + " " + addr);
        }
    }

    private void submitInvoice() {
        // Stops a send before any address is known. The toast asks the user to choose one.
        if (StringUtils.isEmpty(addressId)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_choose_invoice_address));
            return;
        }
        // The order comes from the launching intent's "orderId" extra.
        String orderId = getIntent().getStringExtra("orderId");
        LogUtils.log("order_id: " + orderId);
        OkGo.post("https://api.example/commonapi/index.php?action=Invoice2.AddOrderInvoice")
                .params("type", 1)
                .params("order_id", orderId)
                .params("address_id", addressId)
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    public void handleResponse(String body) {
                        LogUtils.log("索要发票: " + body);
                        ResponseBean responseBean = App.getGson().fromJson(body, ResponseBean.class);
                        if (responseBean.getData().getCode() == 0) {
                            hideKeyboard();
                            // Listeners of NotifyRefreshAskInvocie are told to reload before this
                            // screen closes, and the invoice list then opens in its place.
                            EventBus.getDefault().post(new NotifyRefreshAskInvocie());
                            startActivity(new Intent(ChooseInvoiceAddressActivity.this, InvoiceListActivity.class));
                            finish();
                        } else {
                            // On failure the server's message is shown and the screen stays open,
                            // so the user can send again.
                            ToastUtils.showToast(getApplicationContext(), responseBean.getData().getMsg());
                        }
                    }
                });
    }
}
