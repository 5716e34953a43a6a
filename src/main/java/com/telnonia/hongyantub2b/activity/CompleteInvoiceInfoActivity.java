/*
 * Collects a user's invoice details, either as a personal invoice (title only) or as a company
 * invoice (title, normal/special type, tax number, bank name, bank account, registered address and
 * phone), and posts them to the server. On launch, initData either starts in personal mode, when
 * the isFromAskInvoice extra is set, or fetches the stored invoice record and fills the form. A
 * popup under the title switches between personal and company mode, and a dialog picks normal or
 * special. Both write the shared fields invoiceMakeType and invoiceType, which decide which rows
 * are visible, which hints read as required and what submitInvoice checks and sends. A successful
 * save posts an event and closes the screen.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CompleteInvoviceInfoBean;
import com.telnonia.hongyantub2b.bean.NotifyCompleteInvoice;
import com.telnonia.hongyantub2b.bean.UserInvoiceInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * getLayoutView inflates and binds the views, initData loads the data, and onBaseDestroy releases
 * the dialog, the popup, ImmersionBar and the ButterKnife binding.
 */
public class CompleteInvoiceInfoActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_type_title)
    TextView mTvTypeTitle;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_personal_type)
    TextView mTvPersonalType;
    @BindView(R.id.content_view)
    NestedScrollView content_view;
    @BindView(R.id.et_personal_rise)
    EditText mEtPersonalRise;
    @BindView(R.id.ll_personal_rise)
    LinearLayout mLlPersonalRise;
    @BindView(R.id.ll_personal_type)
    LinearLayout mLlPersonalType;
    @BindView(R.id.et_company_rise)
    EditText mEtCompanyRise;
    @BindView(R.id.ll_company_rise)
    LinearLayout mLlCompanyRise;
    @BindView(R.id.tv_company_type)
    TextView mTvCompanyType;
    @BindView(R.id.ll_company_type)
    LinearLayout mLlCompanyType;
    @BindView(R.id.et_tax_card_num)
    EditText mEtTaxCardNum;
    @BindView(R.id.ll_tax_card_num)
    LinearLayout mLlTaxCardNum;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.ll_bank_name)
    LinearLayout mLlBankName;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.ll_bank_account)
    LinearLayout mLlBankAccount;
    @BindView(R.id.et_register_place)
    EditText mEtRegisterPlace;
    @BindView(R.id.ll_register_place)
    LinearLayout mLlRegisterPlace;
    @BindView(R.id.et_register_phone)
    EditText mEtRegisterPhone;
    @BindView(R.id.ll_register_phone)
    LinearLayout mLlRegisterPhone;
    @BindView(R.id.tv_edit_invoice)
    TextView mTvEditInvoice;
    /**
     * The *_start markers sit beside the company fields and are shown only for a special invoice
     * (invoiceType 2), as set in updateRequiredFields.
     */
    @BindView(R.id.tax_start)
    TextView tax_start;
    @BindView(R.id.bank_name_start)
    TextView bank_name_start;
    @BindView(R.id.bank_account_start)
    TextView bank_account_start;
    @BindView(R.id.register_place_start)
    TextView register_place_start;
    @BindView(R.id.register_phone_start)
    TextView register_phone_start;
    /**
     * Holds the binding made in getLayoutView so that onBaseDestroy can release it.
     */
    private Unbinder unbinder;

    /**
     * When true, initData skips the server fetch and the form starts empty in personal mode.
     */
    private boolean isFromAskInvoice;//是否从AskInvoice页面跳过来的

    @Override
    public View getLayoutView() {
        View inflate = View.inflate(this, R.layout.activity_compelete_invoice_info, null);
        ImmersionBar.with(this).removeSupportAllView().keyboardEnable(true).init();
        // The bind must come before any m* view field is used below; until then those fields are
        // null.
        unbinder = ButterKnife.bind(this, inflate);

        // The status bar placeholder is shown only on KitKat and above. There its height is set to
        // getStatusBarHeight(), so the title bar sits below the status bar.
        mLlStatusBar.setVisibility((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        // Starts in the personal layout, so the form has a consistent look before any server data
        // arrives.
        showPersonalFields(true);
        return inflate;
    }

    @Override
    public void onBaseDestroy() {
        // A dialog or popup that is still showing is dismissed before its reference is dropped, so
        // its window is not left attached to a destroyed activity.
        if (typeDialog != null) {
            if (typeDialog.isShowing()) {
                typeDialog.dismiss();
            }
            typeDialog = null;
        }
        if (titlePopup != null) {
            if (titlePopup.isShowing()) {
                titlePopup.dismiss();
            }
            titlePopup = null;
        }
        ImmersionBar.with(this).destroy();
        // Unbinding comes last because nothing above touches the bound views.
        unbinder.unbind();
    }

    @Override
    public void initData() {
        content_view.setVisibility(View.VISIBLE);
        mLlEmptyView.setVisibility(View.GONE);
        mTvSave.setVisibility(View.VISIBLE);
        // The edit button is made INVISIBLE rather than GONE, so it still takes up its space in
        // the title bar.
        mTvEditInvoice.setVisibility(View.INVISIBLE);

        isFromAskInvoice = getIntent().getBooleanExtra("isFromAskInvoice", false);
        if (isFromAskInvoice) {
            // Only the mode is set here; the personal layout is already showing from
            // getLayoutView. invoiceId stays null, so a later save sends no id.
            invoiceMakeType = 1;
        } else {
            // The request carries only the user's token, and its result is handled in the callback
            // below.
            PostRequest post = (PostRequest) OkGo.post("https://apicommon.b2b.example/commonapi/index.php?action=Invoice2.GetInvoiceInfo").params("token", App.getInstance().getToken());
            post.execute(new ApiCallback(this) {
                @Override
                public void handleResponse(String result) {
                    LogUtils.log("用户发票信息: " + result);
                    UserInvoiceInfoBean userInvoiceInfo = App.getGson().fromJson(result, UserInvoiceInfoBean.class);
                    // Server code 0 means a record exists and 1 means none exists. Any other code,
                    // or a code 0 with null data, leaves the form as it is.
                    if (userInvoiceInfo.getData().getCode() == 0) {//有发票信息
                        UserInvoiceInfoBean.DataBeanX.DataBean data = userInvoiceInfo.getData().getData();
                        if (data != null) {
                            // Keeping the id makes submitInvoice send it and makes the success
                            // toast use the edit message instead of the set message.
                            invoiceId = data.getId();
                            int makeType = data.getMake_type();
                            invoiceMakeType = makeType;
                            String name = data.getName();
                            if (invoiceMakeType == 1) {//个人发票
                                mTvTypeTitle.setText(R.string.personal_invoice);
                                mTvPersonalType.setText(getString(R.string.normal_invoice));
                                mEtPersonalRise.setText(name);
                                // Puts the cursor after the last character. This expects a
                                // non-null name, because its length is read.
                                mEtPersonalRise.setSelection(name.length());
                                showCompanyFields(false);
                            } else {//单位发票
                                mTvTypeTitle.setText(R.string.company_invoice);
                                // invoiceType must be set before updateRequiredFields, which reads
                                // it to choose the hints and star markers.
                                invoiceType = data.getType();
                                updateRequiredFields();
                                mEtCompanyRise.setText(name);
                                mEtCompanyRise.setSelection(name.length());
                                //如果输入文字大于一行，就让文字左对齐
                                mEtCompanyRise.requestFocus();
                                mEtCompanyRise.findFocus();
                                // Takes the line count after the text is set. For example, 2 lines
                                // gives CENTER_VERTICAL|LEFT, while 1 line keeps
                                // CENTER_VERTICAL|RIGHT.
                                int lineCount = mEtCompanyRise.getLineCount();
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEtCompanyRise.getLayoutParams();
                                layoutParams.gravity = lineCount > 1 ? Gravity.CENTER_VERTICAL | Gravity.LEFT : Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                                mEtCompanyRise.setLayoutParams(layoutParams);


                                // Type 1 shows as normal, and any other value shows as special.
                                mTvCompanyType.setText(invoiceType == 1 ? getString(R.string.normal_invoice) : getString(R.string.special_invoice));
                                mEtTaxCardNum.setText(data.getCode());
                                mEtBankName.setText(data.getBank());
                                mEtBankAccount.setText(data.getAccount());
                                mEtRegisterPlace.setText(data.getAddr());
                                mEtRegisterPhone.setText(data.getPhone());
                                showCompanyFields(true);
                            }
                        }
                    } else if (userInvoiceInfo.getData().getCode() == 1) {//没发票信息
                        // With no stored record, the screen falls back to personal mode with an
                        // empty title.
                        mTvTypeTitle.setText(R.string.personal_invoice);
                        invoiceMakeType = 1;
                        showCompanyFields(false);
                    }
                }
            });
        }
    }

    /**
     * Does the opposite of showPersonalFields. showCompanyFields(x) sets the same nine rows as
     * showPersonalFields(!x).
     */
    private void showCompanyFields(boolean isShowCompany) {
        mLlPersonalType.setVisibility(isShowCompany ? View.GONE : View.VISIBLE);
        mLlPersonalRise.setVisibility(isShowCompany ? View.GONE : View.VISIBLE);
        mLlCompanyRise.setVisibility(isShowCompany ? View.VISIBLE : View.GONE);
        mLlCompanyType.setVisibility(isShowCompany ? View.VISIBLE : View.GONE);
        mLlTaxCardNum.setVisibility(isShowCompany ? View.VISIBLE : View.GONE);
        mLlBankName.setVisibility(isShowCompany ? View.VISIBLE : View.GONE);
        mLlBankAccount.setVisibility(isShowCompany ? View.VISIBLE : View.GONE);
        mLlRegisterPlace.setVisibility(isShowCompany ? View.VISIBLE : View.GONE);
        mLlRegisterPhone.setVisibility(isShowCompany ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rl_back, R.id.ll_title, R.id.tv_save, R.id.ll_company_type, R.id.tv_edit_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.ll_company_type:
                showInvoiceTypeDialog();
                break;
            case R.id.ll_title:
                showTitlePopup();
                break;
            case R.id.tv_save:
                submitInvoice();
                break;
            case R.id.tv_edit_invoice:
                // Shows the company rows only when the mode is 2; any other mode, including the
                // unset 0, shows the personal rows.
                showCompanyFields(invoiceMakeType == 2);
                break;
        }
    }

    /**
     * Checks the fields in a fixed order. The first failure shows a toast and returns before any
     * request is built, so at most one message appears for each tap.
     */
    private void submitInvoice() {
        HashMap<String, String> params = new HashMap<>();
        if (invoiceMakeType == 2) {//公司的抬头
            String companyRise = mEtCompanyRise.getText().toString();
            if (StringUtils.isEmpty(companyRise)) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_input_raise));
                return;
            }
            // Only a type of exactly 0 is stopped here. Values 1, 2 and -1 pass on to the checks
            // below.
            if (invoiceType == 0) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_choose_invoice_type));
                return;
            }
            //公司的税卡号
            String companyTaxCardNum = mEtTaxCardNum.getText().toString();
            // The five detail fields are required only for a special invoice (type 2). For a
            // normal invoice (type 1) with an empty bank name, for example, validation passes and
            // "bank" is sent as an empty string.
            if (invoiceType == 2 && StringUtils.isEmpty(companyTaxCardNum)) {//专用
                ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_tax_card_num));
                return;
            }
            String bankName = mEtBankName.getText().toString();
            if (invoiceType == 2 && StringUtils.isEmpty(bankName)) {//专用
                ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_bank_name));
                return;
            }
            String bankAccount = mEtBankAccount.getText().toString();
            if (invoiceType == 2 && StringUtils.isEmpty(bankAccount)) {//专用
                ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_bank_account));
                return;
            }
            String registerPlace = mEtRegisterPlace.getText().toString();
            if (invoiceType == 2 && StringUtils.isEmpty(registerPlace)) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_register_place));
                return;
            }
            String registerPhone = mEtRegisterPhone.getText().toString();
            if (invoiceType == 2 && StringUtils.isEmpty(registerPhone)) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_register_phone));
                return;
            }
            // All seven company keys are always sent, empty or not, so the server receives every
            // field in company mode.
            params.put("name", companyRise);
            //发票类型 普通/专用
            params.put("type", String.valueOf(invoiceType));
            params.put("code", companyTaxCardNum);
            params.put("bank", bankName);
            params.put("account", bankAccount);
            params.put("addr", registerPlace);
            params.put("phone", registerPhone);
        } else {//个人的抬头
            String personalRise = mEtPersonalRise.getText().toString();
            if (StringUtils.isEmpty(personalRise)) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_input_raise));
                return;
            }
            params.put("name", personalRise);
            // A personal invoice is always sent as type "1", whatever invoiceType holds.
            params.put("type", "1");//发票类型 普通/专用
        }
        //用户的token
        params.put("token", App.getInstance().getToken());
        // Sends the mode number as it stands. A mode of 0, which is never set by the popup or the
        // fetch, would still go through the personal branch above.
        params.put("make_type", String.valueOf(invoiceMakeType));//1  个人/ 2 企业
        // The id is added only when initData loaded an existing record; a new entry carries no id
        // key.
        if (!StringUtils.isEmpty(invoiceId)) {
            params.put("id", invoiceId);
        }

        //日志里不输出token
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        LogUtils.log("params: " + loggedParams);
        ((PostRequest) OkGo.post("https://apicommon.b2b.example/commonapi/index.php?action=Invoice2.AddUpdateInvoice").params(params)).execute(new ApiCallback(this) {
            @Override
            public void handleResponse(String result) {
                LogUtils.log("新增(修改)用户发票信息: " + result);
                CompleteInvoviceInfoBean completeInvoviceInfoBean = App.getGson().fromJson(result, CompleteInvoviceInfoBean.class);
                // Only code 0 is acted on. Any other code leaves the screen open, and this
                // callback shows no message.
                if (completeInvoviceInfoBean.getData().getCode() == 0) {//添加成功
                    // Notifies EventBus subscribers of NotifyCompleteInvoice before the screen
                    // finishes.
                    EventBus.getDefault().post(new NotifyCompleteInvoice());
                    // The toast text depends on invoiceId: empty gives the set-success message,
                    // and present gives the edit-success message.
                    ToastUtils.showToast(getApplicationContext(), StringUtils.isEmpty(invoiceId) ? getString(R.string.set_invoice_success) : getString(R.string.edit_invoice_success));
                    hideKeyboard();
                    finish();
                }
            }
        });
    }

    /**
     * Defaults to 0 until initData or the title popup sets it to 1 or 2. The highlight, the field
     * layout and the submit branch all read it.
     */
    private int invoiceMakeType;//1 个人/ 2 企业
    /**
     * -1 means no type has been picked yet; choosing company mode in the popup turns it into 1
     * (normal).
     */
    private int invoiceType = -1;//发票类型 普通/专用  1 普通 2 专用
    /**
     * Created once, on first use, and reused; typeDialogView holds its inflated content.
     */
    private Dialog typeDialog;
    private View typeDialogView;

    private void showInvoiceTypeDialog() {
        // Returns at once if the dialog is already showing, so a second tap does not show it
        // again.
        if (typeDialog != null && typeDialog.isShowing()) {
            return;
        }
        if (typeDialog == null) {
            typeDialog = new Dialog(this, R.style.myDialogStyle);
            // Must run before setContentView, because it inflates typeDialogView; without it the
            // content view would be null.
            initTypeDialogListeners();
            Window window = typeDialog.getWindow();
            window.setContentView(typeDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        typeDialog.show();
    }

    private void initTypeDialogListeners() {
        typeDialogView = View.inflate(this, R.layout.dialog_complete_invoice, null);
        typeDialogView.findViewById(R.id.tv_normal_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvCompanyType.setText(getString(R.string.normal_invoice));
                // The order is to store the type, refresh the required markers, then close the
                // dialog, so the form is up to date when the dialog goes away.
                invoiceType = 1;
                updateRequiredFields();
                typeDialog.dismiss();
            }
        });
        typeDialogView.findViewById(R.id.tv_special_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvCompanyType.setText(getString(R.string.special_invoice));
                invoiceType = 2;
                updateRequiredFields();
                typeDialog.dismiss();
            }
        });
    }

    //更新必填项胡表示显示
    private void updateRequiredFields() {
        // Hints and star markers both follow invoiceType == 2. The markers use INVISIBLE rather
        // than GONE, so row layout does not shift when the type changes.
        String showString = getString(invoiceType == 2 ? R.string.must_input : R.string.not_must_input);
        //公司的税卡号
        mEtTaxCardNum.setHint(showString);
        mEtBankName.setHint(showString);
        mEtBankAccount.setHint(showString);
        mEtRegisterPlace.setHint(showString);
        mEtRegisterPhone.setHint(showString);
        int visible = invoiceType == 2 ? View.VISIBLE : View.INVISIBLE;
        tax_start.setVisibility(visible);
        bank_name_start.setVisibility(visible);
        bank_account_start.setVisibility(visible);
        register_place_start.setVisibility(visible);
        register_phone_start.setVisibility(visible);
    }

    private PopupWindow titlePopup;

    private void showTitlePopup() {
        // Built once. Its option views are kept in fields so that later clicks can re-highlight
        // them.
        if (titlePopup == null) {
            View view = createTitlePopupView();

            // The popup is focusable, and it has a background drawable and outside touch enabled,
            // so a tap outside dismisses it.
            titlePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            titlePopup.setBackgroundDrawable(new BitmapDrawable());
            titlePopup.setTouchable(true);
            titlePopup.setOutsideTouchable(true);
            // Every way of dismissing, whether by an option click or an outside tap, runs this
            // listener. It restores the down arrow and full window opacity.
            titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Glide.with(CompleteInvoiceInfoActivity.this).load(Integer.valueOf(R.drawable.down_arrow_3x)).dontAnimate().into(mIvArrow);
                    setWindowAlpha(1.0f);
                }
            });
        }
        // While the popup is open, the arrow points up and the window is dimmed to 0.5; the
        // dismiss listener reverses both.
        Glide.with(this).load(Integer.valueOf(R.drawable.up_arrow_3x)).dontAnimate().into(mIvArrow);
        titlePopup.showAsDropDown(mLlTitle, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * These views belong to the title popup and are refreshed each time the mode changes.
     */
    private TextView personalTypeText;//个人发票
    private TextView companyTypeText;//单位发票
    private ImageView personalCheckIcon;
    private ImageView companyCheckIcon;

    private View createTitlePopupView() {
        View popup = View.inflate(this, R.layout.pop_complete_invoice_info, null);

        LinearLayout ll_original_address = (LinearLayout) popup.findViewById(R.id.ll_peronal_invoice);

        personalTypeText = popup.findViewById(R.id.tv_personal_invoice);
        companyTypeText = popup.findViewById(R.id.tv_company_invoice);
        personalCheckIcon = popup.findViewById(R.id.iv_personal_invoice);
        companyCheckIcon = popup.findViewById(R.id.iv_company_invoice);
        // Highlights whichever mode is current when the popup is first built. After that, only the
        // click handlers update it, because the popup is reused.
        highlightInvoiceType(personalTypeText, companyTypeText, personalCheckIcon, companyCheckIcon);

        LinearLayout ll_original_repair = (LinearLayout) popup.findViewById(R.id.ll_company_invoice);
        ll_original_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTypeTitle.setText(R.string.personal_invoice);
                mTvPersonalType.setText(R.string.normal_invoice);
                // The mode must be set before highlightInvoiceType, which reads invoiceMakeType to
                // choose colours.
                invoiceMakeType = 1;
                highlightInvoiceType(personalTypeText, companyTypeText, personalCheckIcon, companyCheckIcon);
                showPersonalFields(true);
                titlePopup.dismiss();
            }
        });
        ll_original_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvTypeTitle.setText(R.string.company_invoice);
                invoiceMakeType = 2;
                // Defaults to normal if no type was ever chosen or loaded; a type picked earlier
                // or loaded from the server is kept.
                if (invoiceType == -1) {
                    invoiceType = 1;
                }
                mTvCompanyType.setText(invoiceType == 1 ? getString(R.string.normal_invoice) : getString(R.string.special_invoice));
                updateRequiredFields();
                highlightInvoiceType(personalTypeText, companyTypeText, personalCheckIcon, companyCheckIcon);
                // showPersonalFields(false) hides the personal rows and shows the seven company
                // rows.
                showPersonalFields(false);
                titlePopup.dismiss();
            }
        });
        return popup;
    }


    //选中的用redMain颜色，且会有一个选中标识显示，未选中的用black_text颜色
    private void highlightInvoiceType(TextView personalTypeText, TextView companyTypeText, ImageView personalCheckIcon, ImageView companyCheckIcon) {
        // Mode 1 shows the personal option in redMain with its check icon, and mode 2 does the
        // same for the company option. Any other mode, such as the initial 0, leaves both black
        // with no check icon.
        personalTypeText.setTextColor(invoiceMakeType == 1 ? ContextCompat.getColor(getApplicationContext(), R.color.redMain) : ContextCompat.getColor(getApplicationContext(), R.color.black_text));
        personalCheckIcon.setVisibility(invoiceMakeType == 1 ? View.VISIBLE : View.INVISIBLE);
        companyTypeText.setTextColor(invoiceMakeType == 2 ? ContextCompat.getColor(getApplicationContext(), R.color.redMain) : ContextCompat.getColor(getApplicationContext(), R.color.black_text));
        companyCheckIcon.setVisibility(invoiceMakeType == 2 ? View.VISIBLE : View.INVISIBLE);

    }


    /**
     * Switches the same nine rows as showCompanyFields: two personal rows and seven company rows,
     * each shown or hidden against the other.
     */
    private void showPersonalFields(boolean isShowPersonal) {
        mLlPersonalRise.setVisibility(isShowPersonal ? View.VISIBLE : View.GONE);//个人抬头
        mLlPersonalType.setVisibility(isShowPersonal ? View.VISIBLE : View.GONE);//个人类型

        mLlCompanyRise.setVisibility(isShowPersonal ? View.GONE : View.VISIBLE);//公司抬头
        mLlCompanyType.setVisibility(isShowPersonal ? View.GONE : View.VISIBLE);//公司类型
        mLlTaxCardNum.setVisibility(isShowPersonal ? View.GONE : View.VISIBLE);//税卡号
        mLlBankAccount.setVisibility(isShowPersonal ? View.GONE : View.VISIBLE);//银行帐号
        mLlBankName.setVisibility(isShowPersonal ? View.GONE : View.VISIBLE);//银行名称
        mLlRegisterPlace.setVisibility(isShowPersonal ? View.GONE : View.VISIBLE);//注册地址
        mLlRegisterPhone.setVisibility(isShowPersonal ? View.GONE : View.VISIBLE);//注册电话

    }

    /**
     * Null until initData loads a stored record; submitInvoice and its success toast test it with
     * StringUtils.isEmpty.
     */
    private String invoiceId;

    //设置屏幕的透明度
    public void setWindowAlpha(float alpha) {

        // Changes the alpha of the whole activity window: 0.5 while the title popup is open and
        // 1.0 once it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = alpha;

        getWindow().setAttributes(lp);

    }

}
