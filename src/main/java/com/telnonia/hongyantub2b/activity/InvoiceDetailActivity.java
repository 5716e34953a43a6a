/*
 * Shows one order invoice fetched from the server. initData reads the invoice id from the
 * launching intent and posts it together with the token from App. The callback parses the JSON
 * into OrderInvocieInfoBean and fills the text views. The invoice's make type decides two things:
 * the personal or company labels, and whether the company-only rows for tax number, bank, account,
 * registered place and phone are shown. The bindings made in getLayoutView are released in
 * onBaseDestroy.
 */
package com.telnonia.hongyantub2b.activity;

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
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.OrderInvocieInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;

public class InvoiceDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Bound to tv_order_time but filled with the order serial from getT_order_sn.
     */
    @BindView(R.id.tv_order_time)
    TextView mTvOrderNum;
    @BindView(R.id.tv_invoice_time)
    TextView mTvInvoiceTime;
    @BindView(R.id.tv_reciver_name)
    TextView mTvReciverName;
    @BindView(R.id.tv_reciver_phone)
    TextView mTvReciverPhone;
    @BindView(R.id.tv_reciver_address)
    TextView mTvReciverAddress;
    @BindView(R.id.tv_invoice_rise)
    TextView mTvInvoiceRise;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    @BindView(R.id.ll_choose_address)
    LinearLayout mLlChooseAddress;
    @BindView(R.id.ll_tax_num)
    LinearLayout mLlTaxNum;
    @BindView(R.id.tv_tax_num)
    TextView mTvTaxNum;
    @BindView(R.id.ll_bank_name)
    LinearLayout mLlBankName;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.ll_bank_account)
    LinearLayout mLlBankAccount;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.ll_register_place)
    LinearLayout mLlRegisterPlace;
    @BindView(R.id.tv_register_place)
    TextView mTvRegisterPlace;
    @BindView(R.id.ll_register_phone)
    LinearLayout mLlRegisterPhone;
    @BindView(R.id.tv_register_phone)
    TextView mTvRegisterPhone;
    @BindView(R.id.tv_invoice_price)
    TextView mTvInvoicePrice;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    /**
     * Set in getLayoutView and released in onBaseDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_bill_type)
    TextView mTvBillType;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_invoice_detail, null);
        unbinder = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onBaseDestroy() {
        unbinder.unbind();
    }

    @Override
    public void initData() {
        // Read before the request is built; the same value is sent as order_invoice_id.
        invoiceId = getIntent().getStringExtra("id");
        // The request carries two form parameters: the invoice id and the token returned by
        // App.getInstance().getToken().
        PostRequest stringf = (PostRequest) ((PostRequest) OkGo.post("https://apicommon.tradeportal.example/commonapi/index.php?action=Invoice2.GetOrderInvoiceInfo")
                .params("order_invoice_id", invoiceId))
                .params("token", App.getInstance().getToken());
        stringf.execute(new ApiCallback(this) {
            @Override
            public void handleResponse(String response) {
                // handleResponse receives the raw response body, which is logged before parsing.
                LogUtils.log("单个订单的发票信息: " + response);
                OrderInvocieInfoBean orderInfoBean = App.getGson().fromJson(response, OrderInvocieInfoBean.class);
                // A non-zero inner code or a null data object ends the handler with the views left
                // as inflated; nothing is shown to the user.
                if (orderInfoBean.getData().getCode() != 0) {
                    return;
                }
                OrderInvocieInfoBean.DataBeanX.DataBean dataBean = orderInfoBean.getData().getData();
                if (dataBean == null) {
                    return;
                }
                // make_type 1 gives the personal label and hides the company rows. make_type 2
                // gives the company label and shows them. Any other value gets the company label
                // with the rows hidden.
                int make_type = dataBean.getInfo_make_type();
                mTvBillType.setText(make_type == 1 ? getString(R.string.personal) : getString(R.string.company));
                setCompanyFieldsVisible(make_type == 2);
                String reciverName = dataBean.getReceive_name();
                // The receiver name is prefixed with a label string, while the phone and address
                // below are shown as-is.
                mTvReciverName.setText(getString(R.string.reciver_name) + reciverName);
                mTvReciverPhone.setText(dataBean.getReceive_phone());
                // City, county and street are joined with single spaces; for example, city A,
                // county B and address C give "A B C".
                String reciverAddress = dataBean.getReceive_wuliu_city() + " " + dataBean.getReceive_wuliu_county() + " " + dataBean.getReceive_addr();
                mTvReciverAddress.setText(reciverAddress);
                // A personal invoice shows the personal label as its title instead of a name from
                // the server.
                String infoName = make_type == 1 ? getString(R.string.personal) : dataBean.getInfo_name();
                mTvInvoiceRise.setText(infoName);
                int type = dataBean.getInfo_type();
                // info_type 1 shows the normal invoice label; every other value shows the special
                // label.
                mTvInvoiceType.setText(type == 1 ? getString(R.string.normal_invoice) : getString(R.string.special_invoice));
                // Company fields are written only when make_type is 2, matching the rows made
                // visible above. For other types the hidden views keep their inflated text.
                if (make_type == 2) {
                    mTvTaxNum.setText(dataBean.getInfo_code());
                    mTvBankName.setText(dataBean.getInfo_bank());
                    mTvBankAccount.setText(dataBean.getInfo_account());
                    mTvRegisterPlace.setText(dataBean.getInfo_addr());
                    mTvRegisterPhone.setText(dataBean.getInfo_phone());
                }
                // Price, creation time and serial are shown exactly as the server returned them,
                // with no formatting.
                mTvInvoicePrice.setText(dataBean.getT_pay_price());
                mTvInvoiceTime.setText(dataBean.getT_create_time());
                mTvOrderNum.setText(dataBean.getT_order_sn());
            }
        });
    }

    /**
     * Toggles all five company-only rows together. GONE removes them from the layout rather than
     * leaving empty gaps.
     */
    private void setCompanyFieldsVisible(boolean show) {
        mLlTaxNum.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBankName.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBankAccount.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlRegisterPlace.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlRegisterPhone.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the id extra read in initData; it is null if the intent carried none.
     */
    private String invoiceId;

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // Only the back row is wired to this method.
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
        }
    }
}
