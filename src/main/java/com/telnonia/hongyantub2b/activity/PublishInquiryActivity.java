/*
 * Runs the form for publishing a purchase or sale inquiry. It fills the fields either from an
 * inquiry passed in for re-editing or from a draft stored in shared preferences, then lets the
 * user pick a pay type, a validity period, suppliers and a province and city, validates the
 * entries and posts them to the create endpoint. Pay types and validity periods come from two
 * server requests whose replies feed option pickers that are built lazily. The province and city
 * tree comes from a static cache on MainActivity or is fetched once. Address picks arrive as
 * NotifySelectPosition events on EventBus, so the activity registers in getLayoutView and
 * unregisters in onBaseDestroy. Confirming the exit, or publishing successfully, writes the form
 * back as this tab's draft.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.CityAdapter;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.CityInfoBean;
import com.telnonia.hongyantub2b.bean.ExpiryTimeBean;
import com.telnonia.hongyantub2b.bean.MyInquiryBean;
import com.telnonia.hongyantub2b.bean.NotifySelectPosition;
import com.telnonia.hongyantub2b.bean.PayAndTradeTypeBean;
import com.telnonia.hongyantub2b.bean.ProviderListBean;
import com.telnonia.hongyantub2b.bean.PublicInquiryBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PublishInquiryActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_order_name)
    TextView mTvTitle;
    @BindView(R.id.tv_public_now)
    TextView mTvPublicNow;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.et_product_name)
    EditText mEtProductName;
    @BindView(R.id.rl_provider)
    RelativeLayout mRlProvider;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.rl_business_type)
    RelativeLayout mRlBusinessType;
    @BindView(R.id.et_give_date)
    EditText mEtGiveDate;
    @BindView(R.id.rl_give_date)
    RelativeLayout mRlGiveDate;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.rl_pay_type)
    RelativeLayout mRlPayType;
    @BindView(R.id.et_buy_count)
    EditText mEtBuyCount;
    @BindView(R.id.et_expect_price)
    EditText mEtExpectPrice;
    @BindView(R.id.rl_end_date)
    RelativeLayout mRlEndDate;
    @BindView(R.id.et_inquiry_content)
    EditText mEtInquiryContent;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_contact_tel)
    EditText mEtContactTel;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_warm_expect_price)
    TextView mTvWarmPriceTitle;
    @BindView(R.id.tv_expect_price_title)
    TextView mTvExpectPriceTitle;
    @BindView(R.id.tv_sales_name)
    TextView mTvSalesName;
    @BindView(R.id.tv_time_title)
    TextView mTvTimeTitle;
    @BindView(R.id.tv_count_title)
    TextView mTvCountTitle;
    @BindView(R.id.tv_provider)
    TextView mTvProvider;
    /**
     * Set to 0 for a purchase inquiry and 1 for a sale; it comes from the intent, or from the
     * edited inquiry's type minus one. It chooses the draft key, the labels and enquiryType; most
     * labels treat 0 as purchase and any other value as sale.
     */
    private int tabPosition;
    /**
     * Passed on to ChooseProviderActivity; in re-edit mode it is read from preferences, otherwise
     * from the intent.
     */
    private String storeRawId;
    private OptionsPickerView<PayAndTradeTypeBean.DataBeanX.DataBean.PayTypeBean> payTypePicker;
    private OptionsPickerView<ExpiryTimeBean.DataBeanX.DataBean> endDatePicker;
    private List<PayAndTradeTypeBean.DataBeanX.DataBean.PayTypeBean> payTypes;
    private List<ExpiryTimeBean.DataBeanX.DataBean> expiryTimes;
    /**
     * Server value of the chosen validity period, sent as end_date; mTvEndTime shows only the
     * period's display name.
     */
    private String endDateValue;
    /**
     * Draft parsed in loadDraft; it stays null in re-edit mode or when no draft exists, and
     * loadExpiryTimes reads it to reselect the saved period.
     */
    private PublicInquiryBean publicInquiry;
    private TabLayout addressTabLayout;
    /**
     * Province tree built by buildCityList. It stays null until address data is available, and
     * while it is null an address tap starts a fetch instead of opening the dialog.
     */
    private ArrayList<CityInfoBean> cityList;
    private CityAdapter addressAdapter;
    private RecyclerView addressRecycler;
    private LinearLayoutManager addressLayoutManager;
    private Dialog addressDialog;
    /**
     * Tab titles loaded from a resource array; onMessage uses entry 1 again as the plain title of
     * the city tab.
     */
    private String[] addressTabNames;
    /**
     * Names of the chosen province and city, sent as provice and city. They are set by restoring a
     * saved inquiry or by onMessage.
     */
    private String province, city;
    private Dialog loadingDialog3;
    /**
     * Holds 1 when tabPosition is 0 and 2 otherwise; it is sent as enquiry_type when the pickers
     * load and as type when publishing.
     */
    private int enquiryType;
    /**
     * Inquiry decoded from the editAgainOrderInfo extra; it is non-null only in re-edit mode and
     * makes loadExpiryTimes match its effective_time.
     */
    private MyInquiryBean.DataBeanX.DataBean.ListBean editingInquiry;
    private ResponseBean submitResponse;
    private Dialog exitTipDialog;
    private Dialog tipDialog;
    // 选择供应商
    private int requestChooseProvider = 2457;
    private Dialog publishFailDialog;
    private Dialog exitDialog;

    /**
     * Registers with EventBus before any view exists, so onMessage is ready to receive events. A
     * spacer the height of the status bar keeps the content below the bar on KitKat and later; on
     * older versions the spacer is hidden.
     */
    @Override
    public View getLayoutView() {
        EventBus.getDefault().register(this);
        View layoutView = View.inflate(this, R.layout.activity_public_inquiry, null);
        ButterKnife.bind(this, layoutView);

        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            lp.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(lp);
        }
        return layoutView;
    }

    /**
     * Sets dark status bar icons and keyboard handling through ImmersionBar, and routes keyboard
     * changes to onKeyboardChanged, which hides the publish button while the keyboard is up.
     */
    @Override
    protected void initStatusBar() {
        // 有键盘弹出时，自动处理输入法与Activity的EditText输入框的关系
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true)
                .setOnKeyboardListener(this::onKeyboardChanged).init();
    }

    /**
     * selectedLevel is the active address tab (0 province, 1 city); cityLevel and provinceLevel
     * are the fixed values it is switched to. selectedProvince indexes cityList and selectedCity
     * indexes that province's cities.
     */
    private int selectedLevel = 0, cityLevel = 1, provinceLevel = 0, selectedProvince = 0, selectedCity = 0, initialPosition = -1, pendingPosition = -1;
    /**
     * Contacts returned by the supplier chooser; their phone numbers are sent as communications.
     */
    private ArrayList<ProviderListBean.DataBeanX.DataBean.AndBean> selectedContacts = new ArrayList<>();
    /**
     * Ids returned by the supplier chooser. Provider ids are joined into stores; team ids are only
     * handed back to the chooser on its next opening.
     */
    private ArrayList<String> selectedTeamIds = new ArrayList<>(), selectedProviderIds = new ArrayList<>();

    private void onKeyboardChanged(boolean isPopup, int keyboardHeight) {
        mTvPublicNow.setVisibility(isPopup ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the address tree, restores the form from the edited inquiry or the draft, adapts
     * labels to purchase or sale, then starts both picker requests without opening them.
     */
    @Override
    public void initData() {
        // MainActivity.addressList is a static cache shared with other screens. When it is empty
        // it is fetched and buildCityList runs in the callback; otherwise the tree is built right
        // away from the cache.
        if (MainActivity.addressList.size() == 0) {
            loadAllAddresses();
        } else {
            buildCityList();
        }

        // A non-empty editAgainOrderInfo means re-edit mode, where the draft is never read;
        // otherwise the store id and tab come from the intent and the draft for that tab is
        // loaded.
        String editAgainOrderInfo = getIntent().getStringExtra("editAgainOrderInfo");
        if (!StringUtils.isEmpty(editAgainOrderInfo)) {
            // 重新买入或重新销售
            // 从本地获取storeRawId
            storeRawId = SpUtils.getString(getApplicationContext(), "store_rawid", null);

            editingInquiry = App.getGson().fromJson(editAgainOrderInfo, MyInquiryBean.DataBeanX.DataBean.ListBean.class);
            // Inquiry type 1 maps to tab 0 (purchase) and type 2 to tab 1 (sale).
            tabPosition = editingInquiry.getType() - 1;

            setEditTextIfPresent(mEtProductName, editingInquiry.getTitle());
            province = editingInquiry.getProvice();
            city = editingInquiry.getCity();
            // Equal province and city names are shown once; otherwise they are joined with no
            // space, unlike onMessage, which puts a space between them.
            if (province.equals(city)) {
                setTextViewIfPresent(mTvAddress, province);
            } else {
                setTextViewIfPresent(mTvAddress, province + city);
            }
            setTextViewIfPresent(mTvBusinessType, editingInquiry.getTrade_type());
            setTextViewIfPresent(mTvPayType, editingInquiry.getPay_type());
            setEditTextIfPresent(mEtBuyCount, String.valueOf(editingInquiry.getNumber()));

            // A minimum price of 0 counts as unset, so the price field keeps its hint instead of
            // showing 0.0.
            double minPrice = editingInquiry.getMin_price();
            if (minPrice != 0d) {
                setEditTextIfPresent(mEtExpectPrice, String.valueOf(minPrice));
            }

            setEditTextIfPresent(mEtGiveDate, editingInquiry.getJiaoqi());
            setEditTextIfPresent(mEtInquiryContent, editingInquiry.getContent());
            setEditTextIfPresent(mEtContact, editingInquiry.getContact());
            setEditTextIfPresent(mEtContactTel, editingInquiry.getTel());

            mEtProductName.requestFocus();
        } else {
            storeRawId = getIntent().getStringExtra("store_rawid");
            tabPosition = getIntent().getIntExtra("tabPosition", 0);
            loadDraft();
        }

        // The watcher is attached only after the fields are restored, so setting the saved title
        // does not fire it. From then on any edit of the product name resets the supplier choice,
        // since the chooser was opened with the old name.
        mEtProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearProviderSelection();
            }
        });

        // Tab 0 gets purchase wording for count, hint and price title; any other tab gets sale
        // wording.
        mTvCountTitle.setText(tabPosition == 0 ? "采购数量" : "销售数量");
        mEtProductName.setHint(tabPosition == 1 ? "请输入销售的产品名称" : "请输入采购的产品名称");
        mTvExpectPriceTitle.setText(tabPosition == 0 ? "期望单价（不含运费）" : "供应单价（不含运费）");

        enquiryType = tabPosition == 0 ? 1 : 2;

        // Only a sale inquiry shows the give-date row, and submitInquiry asks for jiaoqi only
        // while that row is visible; the pay row's top margin is widened to keep the spacing next
        // to it.
        if (tabPosition == 1) {
            mTvTitle.setText(getString(R.string.i_want_provider));
            mTvTimeTitle.setText(getString(R.string.sales_time));
            mTvSalesName.setText(R.string.choose_customer);
            mRlGiveDate.setVisibility(View.VISIBLE);
            // 调整支付方式与供货时间间距
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlPayType.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
            mRlPayType.setLayoutParams(layoutParams);
        } else {
            mEtInquiryContent.setHint(R.string.input_buy_need);
        }

        // 初始化有效结束日期
        loadExpiryTimes(false);
        // 初始化交易和支付方式
        loadPayTypes(false);
    }

    /**
     * Resets the supplier choice to all: the label reads 全部 and all three lists are emptied, so
     * submitInquiry sends neither stores nor communications.
     */
    private void clearProviderSelection() {
        mTvProvider.setText("全部");
        // 清空已选择
        selectedProviderIds.clear();
        selectedTeamIds.clear();
        selectedContacts.clear();
    }

    /**
     * Fetches the pay types for the current enquiryType. The list is stored and the picker rebuilt
     * only when ret equals App.RET_SUCCESS and the inner code is 0; any other reply leaves
     * payTypePicker unchanged, so a later tap on the pay row fetches again while it is still null.
     * With isOpen true the picker opens as soon as it is built.
     */
    private void loadPayTypes(boolean isOpen) {
        PostRequest paramRequest = (PostRequest) OkGo.post("http://api-b2b.example/b2bapi/?action=Enquiry.GetEnquiryAttr")
                .params("enquiry_type", enquiryType);

        paramRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("获取询盘交易方式和支付方式: " + s);
                PayAndTradeTypeBean typeBean = App.getGson().fromJson(s, PayAndTradeTypeBean.class);
                if (typeBean.getRet() == App.RET_SUCCESS) {
                    if (typeBean.getData().getCode() == 0) {
                        payTypes = typeBean.getData().getData().getPay_type();
                        initPayTypePicker(isOpen);
                    }
                }
            }
        });
    }

    /**
     * Fetches the validity periods for the current enquiryType, shows a default and reselects a
     * saved one, then rebuilds the picker. The success checks are the same as in loadPayTypes.
     */
    private void loadExpiryTimes(boolean isOpen) {
        PostRequest paramRequest = (PostRequest) OkGo.post("http://api-b2b.example/b2bapi/?action=Enquiry.GetExpiryTime")
                .params("enquiry_type", enquiryType);

        paramRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("获取询盘单有效时长: " + s);
                ExpiryTimeBean expiryTimeBean = App.getGson().fromJson(s, ExpiryTimeBean.class);
                if (expiryTimeBean.getRet() == App.RET_SUCCESS) {
                    if (expiryTimeBean.getData().getCode() == 0) {
                        expiryTimes = expiryTimeBean.getData().getData();
                        // The first period is the default until a saved value matches in the loop
                        // below.
                        endDateValue = expiryTimes.get(0).getValue();
                        mTvEndTime.setText(expiryTimes.get(0).getName());

                        // In re-edit mode the saved value is effective_time; otherwise it is the
                        // draft's end_date_value. The loop keeps the last entry whose value equals
                        // it. Example: entries with values a and b and a saved value b leave
                        // endDateValue at b and the label on b's name; with no match the first
                        // entry stays.
                        if (editingInquiry != null || publicInquiry != null) {
                            String editingEndDateValue = "";
                            if (editingInquiry != null) {
                                editingEndDateValue = editingInquiry.getEffective_time();
                            } else if (publicInquiry != null) {
                                editingEndDateValue = publicInquiry.getEnd_date_value();
                            }

                            for (int i = 0; i < expiryTimes.size(); i++) {
                                ExpiryTimeBean.DataBeanX.DataBean bean = expiryTimes.get(i);
                                String value = bean.getValue();

                                if (editingEndDateValue.equals(value)) {
                                    endDateValue = value;
                                    mTvEndTime.setText(bean.getName());
                                }
                            }
                        }

                        initEndDatePicker(isOpen);
                    }
                }
            }

            // A failed request shows the publish-fail dialog, and its confirm button is then
            // rebound from re-publishing to fetching the periods again with the same isOpen.
            @Override
            protected void onFailedCleanup() {
                super.onFailedCleanup();
                showPublishFailDialog();
                publishFailDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    publishFailDialog.dismiss();
                    loadExpiryTimes(isOpen);
                });
            }
        });
    }

    /**
     * Builds the picker on a custom layout whose finish and cancel buttons are wired in
     * bindEndDatePickerView. A new picker replaces the old one on every successful load.
     */
    private void initEndDatePicker(boolean isOpen) {
        endDatePicker = new OptionsPickerBuilder(this, this::onEndDateSelected).setLayoutRes(R.layout.pickerview_custom_options, this::bindEndDatePickerView).isDialog(false).setContentTextSize(18)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
                .setDividerColor(ContextCompat.getColor(this, R.color.white))
                .build();

        endDatePicker.setPicker(expiryTimes);
        if (isOpen) {
            endDatePicker.show();
        }
    }

    /**
     * Only options1 is used because the picker is given one flat list; both the label and
     * endDateValue follow the chosen index.
     */
    private void onEndDateSelected(int options1, int options2, int options3, View v) {
        String choiceString = expiryTimes.get(options1).getName();
        endDateValue = expiryTimes.get(options1).getValue();
        mTvEndTime.setText(choiceString);
    }

    private void bindEndDatePickerView(View v) {
        TextView tvFinish = v.findViewById(R.id.tv_finish);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);

        tvFinish.setOnClickListener(this::onEndDateConfirm);
        tvCancel.setOnClickListener(this::onEndDateCancel);
    }

    /**
     * returnData hands the wheel's current position to onEndDateSelected before the picker closes;
     * cancel only closes it and keeps the previous choice.
     */
    private void onEndDateConfirm(View view) {
        endDatePicker.returnData();
        endDatePicker.dismiss();
    }

    private void onEndDateCancel(View view) {
        endDatePicker.dismiss();
    }

    /**
     * Restores the last saved form for the current tab. Each field is set only when its stored
     * value is non-empty, and the product name always takes focus.
     */
    private void loadDraft() {
        // Drafts are kept per tab, under procuredInfo for purchase and providerInfo for sale;
        // saveDraft uses the same keys.
        String spKey = tabPosition == 0 ? "procuredInfo" : "providerInfo";
        String json = SpUtils.getString(getApplicationContext(), spKey, null);

        if (!StringUtils.isEmpty(json)) {
            publicInquiry = App.getGson().fromJson(json, PublicInquiryBean.class);
            setEditTextIfPresent(mEtProductName, publicInquiry.getTitle());

            // Supplier ids are taken over only when the draft's stores content is non-empty.
            if (!StringUtils.isEmpty(publicInquiry.getStoresContent())) {
                selectedProviderIds = publicInquiry.getStores();
            }

            province = publicInquiry.getProvice();
            city = publicInquiry.getCity();
            if (province.equals(city)) {
                setTextViewIfPresent(mTvAddress, province);
            } else {
                setTextViewIfPresent(mTvAddress, province + city);
            }

            setTextViewIfPresent(mTvBusinessType, publicInquiry.getTrade_type());
            setTextViewIfPresent(mTvPayType, publicInquiry.getPay_type());
            setEditTextIfPresent(mEtBuyCount, publicInquiry.getNumber());

            String expectPrice = publicInquiry.getMin_price();
            // Double.valueOf parses the stored price; like an empty value, zero leaves the field
            // blank.
            if (!StringUtils.isEmpty(expectPrice) && Double.valueOf(expectPrice) != 0d) {
                setEditTextIfPresent(mEtExpectPrice, expectPrice);
            }

            setEditTextIfPresent(mEtGiveDate, publicInquiry.getJiaoqi());
            setTextViewIfPresent(mTvEndTime, publicInquiry.getEnd_date());
            // The label is restored from end_date and the server value from end_date_value. When
            // the periods arrive, loadExpiryTimes replaces both with the first period unless
            // end_date_value matches an entry.
            if (!StringUtils.isEmpty(publicInquiry.getEnd_date())) {
                endDateValue = publicInquiry.getEnd_date_value();
            }

            setEditTextIfPresent(mEtInquiryContent, publicInquiry.getContent());
            setEditTextIfPresent(mEtContact, publicInquiry.getContact());
            setEditTextIfPresent(mEtContactTel, publicInquiry.getTel());
        }

        mEtProductName.requestFocus();
    }

    /**
     * Both setters leave the view untouched when StringUtils.isEmpty reports the content empty, so
     * layout hints and earlier text stay.
     */
    private void setEditTextIfPresent(EditText editText, String content) {
        if (!StringUtils.isEmpty(content)) {
            editText.setText(content);
        }
    }

    private void setTextViewIfPresent(TextView textView, String content) {
        if (!StringUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    /**
     * Only the supplier chooser's result is handled. A null Intent, as when the chooser finishes
     * without setting a result, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }

        if (requestCode == requestChooseProvider) {
            boolean selectAll = data.getBooleanExtra("selectAll", false);
            // selectAll stands for every supplier: the label shows 全部, the lists are emptied and
            // no stores are sent.
            if (selectAll) {
                clearProviderSelection();
            } else {
                // The chooser's lists replace the current ones outright. Contacts arrive as a JSON
                // array parsed through a TypeToken, and they stay as before when that extra is
                // empty.
                selectedProviderIds = data.getStringArrayListExtra("providerIds");
                selectedTeamIds = data.getStringArrayListExtra("teamIds");
                String contactJson = data.getStringExtra("contactIds");
                if (!StringUtils.isEmpty(contactJson)) {
                    Type listType = new TypeToken<ArrayList<ProviderListBean.DataBeanX.DataBean.AndBean>>() {
                    }.getType();
                    selectedContacts = App.getGson().fromJson(contactJson, listType);
                }

                // The count adds suppliers and contacts but not teams; for example, 3 provider ids
                // and 2 contacts show 已选择5家.
                mTvProvider.setText(String.format("已选择%d家", selectedProviderIds.size() + selectedContacts.size()));
            }
        }
    }

    /**
     * The back row goes through onBackPressed, so it too asks before leaving. The picker rows hide
     * the keyboard, then open their picker; if the picker was never built, they start its fetch
     * with isOpen true so it opens once the reply arrives.
     */
    @OnClick({R.id.rl_back, R.id.rl_pay_type, R.id.rl_provider, R.id.rl_address, R.id.rl_end_date, R.id.tv_public_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
            onBackPressed();
            break;
            case R.id.rl_pay_type:
                hideKeyboard();
                if (payTypePicker == null) {
                    loadPayTypes(true);
                } else {
                    payTypePicker.show();
                }
                break;
            // The chooser needs a product name, so an empty name only shows a toast.
            case R.id.rl_provider:
                String productName = mEtProductName.getText().toString();
                if (StringUtils.isEmpty(productName)) {
                    showToast(getString(R.string.hint_product_name));
                    return;
                }

                Intent intent = new Intent(this, ChooseProviderActivity.class);
                intent.putExtra("productName", productName);
                intent.putExtra("tabPosition", tabPosition);
                intent.putExtra("store_rawid", storeRawId);
                // Only non-empty selections are passed, so the chooser receives the current picks;
                // contacts travel as JSON.
                if (selectedProviderIds != null && selectedProviderIds.size() > 0) {
                    intent.putExtra("providerIds", selectedProviderIds);
                }
                if (selectedTeamIds != null && selectedTeamIds.size() > 0) {
                    intent.putExtra("teamIds", selectedTeamIds);
                }
                if (selectedContacts != null && selectedContacts.size() > 0) {
                    intent.putExtra("contactIds", App.getGson().toJson(selectedContacts));
                }
                startActivityForResult(intent, requestChooseProvider);
                break;
            case R.id.rl_address:
                hideKeyboard();
                // Without the address tree the tap only starts the fetch and the dialog does not
                // open by itself, so the user has to tap again once the data is in.
                if (cityList == null) {
                    loadAllAddresses();
                    break;
                }
                showAddressDialog();
                break;
            case R.id.rl_end_date:
                hideKeyboard();
                if (endDatePicker == null) {
                    loadExpiryTimes(true);
                } else {
                    endDatePicker.show();
                }
                break;
            case R.id.tv_public_now:
                submitInquiry();
                break;
        }
    }

    /**
     * Built like the period picker, on the same custom layout, with its buttons wired in
     * bindPayTypePickerView; isOpen shows it right after it is built.
     */
    private void initPayTypePicker(boolean isOpen) {
        payTypePicker = new OptionsPickerBuilder(this, this::onPayTypeSelected).setLayoutRes(R.layout.pickerview_custom_options, this::bindPayTypePickerView).isDialog(false).isCenterLabel(false).setContentTextSize(18)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
                .setDividerColor(ContextCompat.getColor(this, R.color.white))
                .build();

        payTypePicker.setPicker(payTypes);
        if (isOpen) {
            payTypePicker.show();
        }
    }

    /**
     * Only the name is kept: the pay row's text is what submitInquiry sends as pay_type.
     */
    private void onPayTypeSelected(int options1, int options2, int options3, View v) {
        String choiceString = payTypes.get(options1).getName();
        mTvPayType.setText(choiceString);
    }

    private void bindPayTypePickerView(View v) {
        TextView tvFinish = v.findViewById(R.id.tv_finish);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);

        tvFinish.setOnClickListener(this::onPayTypeConfirm);
        tvCancel.setOnClickListener(this::onPayTypeCancel);
    }

    /**
     * returnData passes the current wheel position to onPayTypeSelected, then the picker closes.
     */
    private void onPayTypeConfirm(View view) {
        payTypePicker.returnData();
        payTypePicker.dismiss();
    }

    private void onPayTypeCancel(View view) {
        payTypePicker.dismiss();
    }

    /**
     * Checks the form from top to bottom and stops at the first problem with a toast, so the user
     * fixes one field at a time. The create request goes out only when every check passes and a
     * token exists. Each call, including a retry, builds the parameters again from the current
     * fields.
     */
    private void submitInquiry() {
        HashMap<String, String> params = new HashMap<>();
        String productName = mEtProductName.getText().toString();
        if (StringUtils.isEmpty(productName)) {
            showToast(getString(R.string.hint_product_name));
            return;
        }

        // 验证发货地址
        params.put("title", productName.trim());
        // Only the address label is checked; the values sent are province and city, set by the
        // address dialog or by restoring.
        String sendAddress = mTvAddress.getText().toString();
        if (StringUtils.isEmpty(sendAddress)) {
            showToast(getString(R.string.please_select_send_address));
            return;
        }
        params.put("provice", province);
        params.put("city", city);

        // 验证交易方式
        String businessType = mTvBusinessType.getText().toString();
        if (StringUtils.isEmpty(businessType)) {
            showToast(getString(R.string.please_select_business_type));
            return;
        }
        params.put("trade_type", businessType);

        // 验证供货时间
        if (mRlGiveDate.getVisibility() == View.VISIBLE) {
            // The give date must be a whole number other than zero; Integer.valueOf turns both "0"
            // and "00" into 0, and either is refused.
            String giveDate = mEtGiveDate.getText().toString();
            if (StringUtils.isEmpty(giveDate)) {
                showToast(getString(R.string.please_choose_give_date));
                return;
            }

            if (!StringUtils.isEmpty(giveDate) && Integer.valueOf(giveDate) == 0) {
                showToast(getString(R.string.not_zero_send_time));
                return;
            }
            params.put("jiaoqi", giveDate);
        }

        // 验证支付方式
        String sendPayType = mTvPayType.getText().toString();
        if (StringUtils.isEmpty(sendPayType)) {
            showToast(getString(R.string.please_select_pay_type));
            return;
        }
        params.put("pay_type", sendPayType);

        // 验证采购或销售数量
        String buyCount = mEtBuyCount.getText().toString();
        // The count is parsed as a double, so 0.0 is refused like 0, while 0.5 passes.
        if (StringUtils.isEmpty(buyCount)) {
            showToast(getString(enquiryType == 1 ? R.string.please_input_buy_count : R.string.please_input_sale_count));
            return;
        }

        if (!StringUtils.isEmpty(buyCount) && Double.valueOf(buyCount) == 0d) {
            showToast(getString(enquiryType == 1 ? R.string.not_zero_buy_count : R.string.not_zero_sale_count));
            return;
        }
        params.put("number", buyCount);

        // 验证采购或供应单价
        String expectPrice = mEtExpectPrice.getText().toString();
        // The price is optional: an empty field goes out as an empty min_price, while any value
        // equal to 0 is refused.
        if (!StringUtils.isEmpty(expectPrice) && Double.valueOf(expectPrice) == 0d) {
            showToast(getString(enquiryType == 2 ? R.string.not_zero_procure : R.string.not_zero_expect_price));
            return;
        }
        params.put("min_price", expectPrice);

        // 验证有效结束日期
        String endDate = mTvEndTime.getText().toString();
        // The label decides whether a period was chosen; the request carries endDateValue, the
        // server value behind it.
        if (StringUtils.isEmpty(endDate)) {
            showToast(getString(R.string.please_choose_end_date));
            return;
        }
        params.put("end_date", endDateValue);

        String content = mEtInquiryContent.getText().toString();
        if (!StringUtils.isEmpty(endDate)) {
            params.put("content", content);
        }

        // Selected ids are joined with commas and the trailing comma is dropped: ids a, b and c
        // give "a,b,c".
        if (!StringUtils.isEmpty(mTvProvider.getText().toString()) && selectedProviderIds.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedProviderIds.size(); i++) {
                builder.append(selectedProviderIds.get(i));
                builder.append(",");
            }
            params.put("stores", builder.substring(0, builder.length() - 1));
        }

        // Each chosen contact adds its phone number to communications in the same comma-joined
        // form.
        if (selectedContacts != null && selectedContacts.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedContacts.size(); i++) {
                builder.append(selectedContacts.get(i).getPhone());
                builder.append(",");
            }
            params.put("communications", builder.substring(0, builder.length() - 1));
        }

        // 验证联系人
        String contact = mEtContact.getText().toString();
        if (StringUtils.isEmpty(contact)) {
            showToast(getString(R.string.please_input_contact_name));
            return;
        }
        params.put("contact", contact.trim());

        // 验证联系人电话
        String tel = mEtContactTel.getText().toString();
        if (StringUtils.isEmpty(tel)) {
            showToast(getString(R.string.please_input_contact_tel));
            return;
        }
        params.put("tel", tel);

        // With no token the login screen opens and nothing is sent; the form stays as filled.
        String token = App.getInstance().getToken();
        if (StringUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        params.put("token", token);

        // type carries enquiryType (1 for purchase, 2 for sale); source and enquiry_type are sent
        // as fixed values.
        params.put("type", String.valueOf(enquiryType));
        // 询盘来源
        params.put("source", "3");
        // 询价类型
        params.put("enquiry_type", "2");

        LogUtils.log("type: " + String.valueOf(enquiryType));
        // the token is left out of the log
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        LogUtils.log("发布询盘params: " + loggedParams);

        showLoadingDialog();
        // A non-cancelable loading dialog keeps the back key from closing it while the request
        // runs.
        loadingDialog.setCancelable(false);

        PostRequest paramRequest = (PostRequest) OkGo.post("https://api-b2b.example/b2bapi/?action=Enquiry.Create")
                .params(params);

        // handleResponse parses the body into submitResponse. onFailedCleanup runs the base
        // cleanup, then offers the publish-fail dialog, whose confirm button calls submitInquiry
        // again.
        paramRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("发布询盘: " + s);
                submitResponse = App.getGson().fromJson(s, ResponseBean.class);
                // When ret does not match App.RET_SUCCESS, nothing is shown and the form stays open.
                // A non-zero code shows the server message.
                if (submitResponse.getRet() == App.RET_SUCCESS) {
                    if (submitResponse.getData().getCode() == 0) {
                        // On success the inquiry fragment gets the tab that changed. The published
                        // form is then saved as this tab's draft, so the next new inquiry on this
                        // tab starts from it. Finally the my-inquiry or my-quote list is told to
                        // refresh, posted with payload 0 and then payload 1.
                        EventBus.getDefault().post(tabPosition, "REFRESH_INQUIRY_FRAGMENT");
                        saveDraft();
                        if (tabPosition == 0) {
                            EventBus.getDefault().post(0, "EVENT_REFRESH_MY_INQUIRY_LIST");
                            EventBus.getDefault().post(1, "EVENT_REFRESH_MY_INQUIRY_LIST");
                        } else {
                            EventBus.getDefault().post(0, "EVENT_REFRESH_MY_QUOTE_LIST");
                            EventBus.getDefault().post(1, "EVENT_REFRESH_MY_QUOTE_LIST");
                        }
                        ToastUtils.show(getApplicationContext(), tabPosition == 0 ? getString(R.string.send_procured_success) : getString(R.string.send_provider_success));
                        finish();
                    } else {
                        ToastUtils.show(getApplicationContext(), submitResponse.getData().getMsg());
                    }
                }
            }

            @Override
            protected void onFailedCleanup() {
                super.onFailedCleanup();
                showPublishFailDialog();
            }
        });
    }

    /**
     * Each call makes a new dialog and overwrites the field, so a caller that rebinds its confirm
     * button, as loadExpiryTimes does, must do it after this call.
     */
    private void showPublishFailDialog() {
        publishFailDialog = new Dialog(this, R.style.myDialogStyle);
        Window window = publishFailDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(createPublishFailView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        publishFailDialog.show();
    }

    /**
     * Uses the same layout as the exit dialog with different texts: cancel only closes it, and
     * confirm closes it and publishes again.
     */
    private View createPublishFailView() {
        View view = View.inflate(this, R.layout.dialog_send_price_error, null);
        TextView mTvTitle = view.findViewById(R.id.tv_order_name);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        TextView mTvConfirm = view.findViewById(R.id.tv_confirm);
        TextView mTvCancel = view.findViewById(R.id.tv_cancel);

        mTvTitle.setText(R.string.publish_fail);
        mTvContent.setText(getString(R.string.publish_fail_content));
        mTvConfirm.setText(R.string.publish_again);

        mTvCancel.setOnClickListener(this::dismissPublishFailDialog);
        mTvConfirm.setOnClickListener(this::onPublishRetry);

        return view;
    }

    private void dismissPublishFailDialog(View view) {
        publishFailDialog.dismiss();
    }

    private void onPublishRetry(View view) {
        publishFailDialog.dismiss();
        // 发布询盘订单
        submitInquiry();
    }

    private void showToast(String message) {
        ToastUtils.show(getApplicationContext(), message);
    }

    /**
     * The dialog is created once and reused, and a call while it is showing does nothing. It fills
     * the display width at the bottom edge. selectedProvince is reset on every call.
     */
    private void showAddressDialog() {
        selectedProvince = 0;

        if (addressDialog != null && addressDialog.isShowing()) {
            return;
        }

        if (addressDialog == null) {
            addressDialog = new Dialog(this, R.style.myDialogStyle);
            Window window = addressDialog.getWindow();
            window.setContentView(createAddressDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = window.getWindowManager().getDefaultDisplay().getWidth();
            params.gravity = Gravity.BOTTOM;
            params.y = 0;
            window.setAttributes(params);

            addressDialog.setOnDismissListener(this::onAddressDialogDismissed);
        }
        addressDialog.show();
    }

    /**
     * After any dismiss the positions go back to 0 and the tabs are rebuilt with their original
     * titles, replacing the names written into them while picking.
     */
    private void onAddressDialogDismissed(DialogInterface dialogInterface) {
        selectedProvince = 0;
        selectedCity = 0;
        addressTabLayout.removeAllTabs();
        for (String name : addressTabNames) {
            addressTabLayout.addTab(addressTabLayout.newTab().setText(name));
        }
    }

    /**
     * Builds the dialog view once: tabs from address_select_inquiry, a vertical list fed by a
     * CityAdapter over cityList, and a close button. It needs cityList to be non-null, which the
     * address tap checks. The level and chosen positions are written onto cityList's first entry
     * before the adapter is attached.
     */
    private View createAddressDialogView() {
        View view = View.inflate(this, R.layout.dialog_address_select, null);
        addressTabNames = getResources().getStringArray(R.array.address_select_inquiry);
        addressTabLayout = view.findViewById(R.id.tbl_address);
        for (String name : addressTabNames) {
            addressTabLayout.addTab(addressTabLayout.newTab().setText(name));
        }

        addressTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap switches to that level and writes the level and both positions onto
                // cityList's first entry before redrawing. Tab events come on the main thread, so
                // runOnUiThread runs refreshCityInfo at once.
                selectedLevel = tab.getPosition();
                runOnUiThread(this::refreshCityInfo);
            }

            private void refreshCityInfo() {
                CityInfoBean cityInfoBean = cityList.get(0);
                cityInfoBean.setAddressType(selectedLevel);
                cityInfoBean.setProvincePosition(selectedProvince);
                cityInfoBean.setCityPosition(selectedCity);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        addressRecycler = view.findViewById(R.id.rv_address);
        addressLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        addressRecycler.setLayoutManager(addressLayoutManager);
        addressAdapter = new CityAdapter(cityList);

        updateSelectedAddress(selectedLevel, selectedProvince, selectedCity);
        addressRecycler.setAdapter(addressAdapter);

        RelativeLayout mRlClose = view.findViewById(R.id.rl_close);
        mRlClose.setOnClickListener(this::onAddressDialogClose);

        return view;
    }

    private void onAddressDialogClose(View view) {
        addressDialog.dismiss();
    }

    private void updateSelectedAddress(int type, int provincePosition, int cityPosition) {
        CityInfoBean currentInfo = cityList.get(0);
        currentInfo.setAddressType(type);
        currentInfo.setProvincePosition(provincePosition);
        currentInfo.setCityPosition(cityPosition);
    }

    /**
     * Handles each NotifySelectPosition on the main thread and reads its position by the active
     * level: at level 0 it indexes cityList, at level 1 it indexes the chosen province's cities.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySelectPosition message) {
        int selectPosition = message.getSelectPosition();
        switch (selectedLevel) {
            case 0:
                selectedLevel = cityLevel;
                selectedProvince = selectPosition;
                province = cityList.get(selectedProvince).getName();
                // Tab titles keep at most four characters followed by "...": 内蒙古自治区 becomes
                // 内蒙古自....
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(province.length() > 4 ? province.substring(0, 4) + "..." : province);
                // Selecting the next tab fires onTabSelected, which sets selectedLevel to that
                // tab's position. The tab's title is then reset to the plain city label in case an
                // earlier pick renamed it.
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition() + 1).select();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(addressTabNames[1]);
                selectedCity = 0;
                break;
            case 1:
                // A city pick finishes the choice: the level returns to province, the label shows
                // the names with a space between them (or once, when both are equal), and the
                // dialog closes.
                selectedLevel = provinceLevel;
                selectedCity = selectPosition;
                province = cityList.get(selectedProvince).getName();
                city = cityList.get(selectedProvince).getCity().get(selectedCity).getName();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(city.length() > 4 ? city.substring(0, 4) + "..." : city);

                if (province.equals(city)) {
                    mTvAddress.setText(province);
                } else {
                    mTvAddress.setText(province + " " + city);
                }

                addressDialog.dismiss();
                break;
        }

        // Both branches end by writing the state onto cityList's first entry, scrolling to the top
        // and redrawing, so the list is shown from its first row under the new state.
        updateSelectedAddress(selectedLevel, selectedProvince, selectedCity);
        addressLayoutManager.scrollToPosition(0);
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the whole address tree into the shared MainActivity.addressList and rebuilds
     * cityList; a reply whose ret is not App.RET_SUCCESS leaves both as they were.
     */
    private void loadAllAddresses() {
        OkGo.post("https://api-common.example/commonapi/index.php?action=Address.GetCityJson").execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.log("获取所有省市区信息: " + s);
                AllAddressBean addressBean = App.getGson().fromJson(s, AllAddressBean.class);
                if (addressBean.getRet() == App.RET_SUCCESS) {
                    MainActivity.addressList = addressBean.getData();
                    buildCityList();
                }
            }
        });
    }

    /**
     * Copies the three-level tree into CityInfoBean objects, turning each text into a name and
     * keeping each value, so every province holds its cities and every city its districts. The
     * result replaces cityList entirely.
     */
    private void buildCityList() {
        cityList = new ArrayList<>();
        for (int i = 0; i < MainActivity.addressList.size(); i++) {
            AllAddressBean.DataBean dataBean = MainActivity.addressList.get(i);
            CityInfoBean cityInfoBean = new CityInfoBean();
            cityInfoBean.setName(dataBean.getText());
            cityInfoBean.setValue(dataBean.getValue());

            List<AllAddressBean.DataBean.ChildrenBeanX> children = dataBean.getChildren();
            ArrayList<CityInfoBean.CityBeanX> cityStringBeans = new ArrayList<>();

            for (int j = 0; j < children.size(); j++) {
                AllAddressBean.DataBean.ChildrenBeanX bean = children.get(j);
                CityInfoBean.CityBeanX cityBeanX = new CityInfoBean.CityBeanX();
                cityBeanX.setValue(bean.getValue());
                cityBeanX.setName(bean.getText());

                List<AllAddressBean.DataBean.ChildrenBeanX.ChildrenBean> childrenBeans = bean.getChildren();
                ArrayList<CityInfoBean.CityBeanX.CityBean> cityBeans = new ArrayList<>();
                for (int k = 0; k < childrenBeans.size(); k++) {
                    CityInfoBean.CityBeanX.CityBean cityBean = new CityInfoBean.CityBeanX.CityBean();
                    cityBean.setName(childrenBeans.get(k).getText());
                    cityBean.setValue(childrenBeans.get(k).getValue());
                    cityBeans.add(cityBean);
                }
                cityBeanX.setCity(cityBeans);
                cityStringBeans.add(cityBeanX);
            }

            cityInfoBean.setCity(cityStringBeans);
            cityList.add(cityInfoBean);
        }
    }

    /**
     * Closes any dialog still on screen so none stays attached to the finishing activity, clears
     * the references, and unregisters from EventBus to match the registration in getLayoutView.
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
        if (loadingDialog3 != null) {
            if (loadingDialog3.isShowing()) {
                loadingDialog3.dismiss();
            }
            loadingDialog3 = null;
        }
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
        if (exitTipDialog != null) {
            if (exitTipDialog.isShowing()) {
                exitTipDialog.dismiss();
            }
            exitTipDialog = null;
        }

        if (publishFailDialog != null) {
            if (publishFailDialog.isShowing()) {
                publishFailDialog.dismiss();
            }
            publishFailDialog = null;
        }

        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Back never finishes directly: it shows a confirm dialog, and only that dialog's confirm
     * button saves the draft and closes the screen.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        showExitDialog();
    }

    /**
     * A new dialog is built on every back press and replaces the field.
     */
    private void showExitDialog() {
        exitDialog = new Dialog(this, R.style.myDialogStyle);
        Window window = exitDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(createExitDialogView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.show();
    }

    private View createExitDialogView() {
        View view = View.inflate(this, R.layout.dialog_send_price_error, null);
        TextView mTvTitle = view.findViewById(R.id.tv_order_name);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        TextView mTvConfirm = view.findViewById(R.id.tv_confirm);
        TextView mTvCancel = view.findViewById(R.id.tv_cancel);

        mTvTitle.setText(R.string.warm_title);
        mTvContent.setText(getString(R.string.publish_cancel_content));
        mTvConfirm.setText(R.string.confirm_cancel);

        mTvCancel.setOnClickListener(this::onExitCancel);
        mTvConfirm.setOnClickListener(this::onExitConfirm);

        return view;
    }

    private void onExitCancel(View view) {
        exitDialog.dismiss();
    }

    /**
     * Leaving through confirm keeps the form as this tab's draft, even when it is only partly
     * filled.
     */
    private void onExitConfirm(View view) {
        // 保存草稿
        saveDraft();
        exitDialog.dismiss();
        finish();
    }

    /**
     * Writes only non-empty fields as a flat JSON map of strings, under the same per-tab key that
     * loadDraft reads. The keys match what loadDraft reads back through PublicInquiryBean, such as
     * provice and end_date_value. Empty fields are absent from the map, so on restore those views
     * keep their hints.
     */
    private void saveDraft() {
        HashMap<String, String> params = new HashMap<>();
        String productName = mEtProductName.getText().toString();
        if (!StringUtils.isEmpty(productName)) {
            params.put("title", productName);
        }

        // 发货地址
        String sendAddress = mTvAddress.getText().toString();
        if (!StringUtils.isEmpty(sendAddress)) {
            params.put("provice", province);
            params.put("city", city);
        }

        // 交易方式
        String businessType = mTvBusinessType.getText().toString();
        if (!StringUtils.isEmpty(businessType)) {
            params.put("trade_type", businessType);
        }

        // 支付方式
        String sendPayType = mTvPayType.getText().toString();
        if (!StringUtils.isEmpty(sendPayType)) {
            params.put("pay_type", sendPayType);
        }

        // 采购或销售数量
        String buyCount = mEtBuyCount.getText().toString();
        if (!StringUtils.isEmpty(buyCount)) {
            params.put("number", buyCount);
        }

        // 采购或供应单价
        String expectPrice = mEtExpectPrice.getText().toString();
        if (!StringUtils.isEmpty(expectPrice)) {
            params.put("min_price", expectPrice);
        }

        // 有效结束日期
        if (!StringUtils.isEmpty(endDateValue)) {
            // The draft keeps both the shown period name, which loadDraft restores into
            // mTvEndTime, and its server value, which loadExpiryTimes matches against the fetched
            // periods.
            params.put("end_date", mTvEndTime.getText().toString());
            params.put("end_date_value", endDateValue);
        }

        String giveDate = mEtGiveDate.getText().toString();
        if (!StringUtils.isEmpty(giveDate)) {
            params.put("jiaoqi", giveDate);
        }

        String content = mEtInquiryContent.getText().toString();
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }

        // 联系人
        String contact = mEtContact.getText().toString();
        if (!StringUtils.isEmpty(contact)) {
            params.put("contact", contact);
        }

        // 联系人电话
        String tel = mEtContactTel.getText().toString();
        if (!StringUtils.isEmpty(tel)) {
            params.put("tel", tel);
        }

        String json = App.getGson().toJson(params);
        String spKey = tabPosition == 0 ? "procuredInfo" : "providerInfo";
        SpUtils.putString(getApplicationContext(), spKey, json);
    }
}
