/*
 * Shows the signed-in user's saved invoice details in a read-only form and lets them open
 * CompleteInvoiceInfoActivity to edit them. getLayoutView inflates the layout, binds views,
 * registers for events and starts with the personal rows showing. initData hides the required
 * marks, save button and arrows, then posts the token and fills either the personal rows or the
 * company rows from the parsed reply, or shows the empty page. A NotifyCompleteInvoice event
 * reruns initData, and onBaseDestroy unregisters and unbinds.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.NotifyCompleteInvoice;
import com.telnonia.hongyantub2b.bean.UserInvoiceInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UserInvoiceActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.content_view)
    NestedScrollView content_view;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    /**
     * These seven star TextViews, company_rise_star through register_phone_start, are only ever
     * changed by hideRequiredMarks, which sets them INVISIBLE.
     */
    @BindView(R.id.company_rise_star)
    TextView company_rise_star;
    @BindView(R.id.company_type_star)
    TextView company_type_star;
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
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;//企业发票类型的箭头
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;//无发票信息时的空页面
    @BindView(R.id.tv_edit_invoice)
    TextView mTvEditInvoice;//点击进入完善发票信息
    @BindView(R.id.tv_complete_now)//点击进入完善发票信息
    TextView mTvCompleteNow;

    @BindView(R.id.tv_type_title)
    TextView mTvTypeTitle;

    //个人发票相关
    @BindView(R.id.et_personal_rise)//个人发票的 抬头
    EditText mEtPersonalRise;
    @BindView(R.id.ll_personal_rise)
    LinearLayout mLlPersonalRise;
    @BindView(R.id.tv_personal_type)//显示个人发票的类型
    TextView mTvPersonalType;
    @BindView(R.id.ll_personal_type)
    LinearLayout mLlPersonalType;//个人发票的类型

    //企业发票相关
    @BindView(R.id.et_company_rise)
    EditText mEtCompanyRise;
    @BindView(R.id.ll_company_rise)//企业发票的开票抬头
            LinearLayout mLlCompanyRise;
    @BindView(R.id.tv_company_type)//企业发票的类型  普通发票  专用发票
    TextView mTvCompanyType;
    @BindView(R.id.ll_company_type)
    LinearLayout mLlCompanyType;
    @BindView(R.id.et_tax_card_num)//企业发票的纳税人识别码
    EditText mEtTaxCardNum;
    @BindView(R.id.ll_tax_card_num)//纳税人识别码
            LinearLayout mLlTaxCardNum;
    @BindView(R.id.et_bank_name)//开户银行的名称
    EditText mEtBankName;
    @BindView(R.id.ll_bank_name)
    LinearLayout mLlBankName;
    @BindView(R.id.et_bank_account)//银行账号
    EditText mEtBankAccount;
    @BindView(R.id.ll_bank_account)
    LinearLayout mLlBankAccount;
    @BindView(R.id.et_register_place)//注册地址
    EditText mEtRegisterPlace;
    @BindView(R.id.ll_register_place)
    LinearLayout mLlRegisterPlace;
    @BindView(R.id.et_register_phone)//注册电话
    EditText mEtRegisterPhone;
    @BindView(R.id.ll_register_phone)
    LinearLayout mLlRegisterPhone;
    @BindView(R.id.tv_save)//保存按钮
    TextView mTvSave;

    private Unbinder unbinder;
    private int makeType;//发票类型  1：个人  其他：企业
    private int invoiceType;//企业开票类型 1普通 其他专票
    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_compelete_invoice_info, null);
        // Paired with the unregister in onBaseDestroy; without it onMessage would never receive
        // NotifyCompleteInvoice.
        EventBus.getDefault().register(this);
        // Binding must come before any use of the @BindView fields below; the Unbinder is kept so
        // onBaseDestroy can clear them.
        unbinder = ButterKnife.bind(this, view);
        // The status-bar placeholder appears only from API 19 (KITKAT) up, and the block below
        // gives it the exact status bar height so the content starts under the bar.
        mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            lp.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(lp);
        }
        // Until the reply arrives, the two personal rows are visible and all seven company rows
        // are gone.
        showPersonalFields(true);
       return view;
    }

    @Override
    public void onBaseDestroy() {
        // Unregistering before unbind keeps a late NotifyCompleteInvoice from calling initData,
        // which touches views that unbind sets to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }



    //收到发票信息完善的消息后，刷新显示发票信息
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyCompleteInvoice notifyCompleteInvoice){
        // Runs on the main thread (ThreadMode.MAIN) so initData may touch views; the event's
        // contents are ignored and the whole record is fetched again.
        initData();
    }
    @Override
    public void initData() {
        // Runs before the request, so the marks and controls are already hidden while waiting, and
        // runs again on each refresh.
        hideRequiredMarks();
        //获取用户发票信息
        OkGo.<String>post("https://apicommon.example/commonapi/index.php?action=Invoice2.GetInvoiceInfo")
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(UserInvoiceActivity.this) {
                    @Override
                    public void handleResponse(String response) {
                        LogUtils.log("用户发票信息: "+response);
                        // The body is parsed with the shared Gson instance; the result code and
                        // the record both sit one level down, inside getData().
                        UserInvoiceInfoBean userInvoiceInfoBean=  App.getGson().fromJson(response,UserInvoiceInfoBean.class);
                        mTvTypeTitle.setText("发票信息");
                        // Code 0 with a record fills the form and code 1 shows the empty page; any
                        // other code, or code 0 with a null record, leaves every view as it was
                        // apart from the title.
                        if (userInvoiceInfoBean.getData().getCode()==0){
                            UserInvoiceInfoBean.DataBeanX.DataBean dataBean=userInvoiceInfoBean.getData().getData();
                            if (dataBean!=null){
                                //有用户发票信息
                                showContent(true);
                                makeType=dataBean.getMake_type();
                                String name=dataBean.getName();
                                // Example: make_type 1 with name X shows X in the disabled
                                // personal title field with the normal-invoice label; make_type 2
                                // with type 3 shows the company rows with the special-invoice
                                // label.
                                if (makeType==1){//个人发票
                                    showCompanyFields(false);
                                    mEtPersonalRise.setText(name);
                                    mEtPersonalRise.setEnabled(false);
                                    // Personal invoices always get the normal-invoice label; the
                                    // record's type is not read in this branch.
                                    mTvPersonalType.setText(getString(R.string.normal_invoice));
                                }else{//企业发票
                                    showCompanyFields(true);
                                    invoiceType=dataBean.getType();
                                    mEtCompanyRise.setText(name);
                                    if (invoiceType==1){
                                        mTvCompanyType.setText(getString(R.string.normal_invoice));
                                    }else{
                                        mTvCompanyType.setText(getString(R.string.special_invoice));
                                    }
                                    // When StringUtils.isEmpty reports a value empty, the field
                                    // shows a single space instead; the next four fields follow
                                    // the same pattern.
                                    mEtTaxCardNum.setText(StringUtils.isEmpty(dataBean.getCode()) ? " " : dataBean.getCode());//税务登记证号（统一信用代码）
                                    mEtBankName.setText(StringUtils.isEmpty(dataBean.getBank()) ? " " : dataBean.getBank());//开户银行
                                    mEtBankAccount.setText(StringUtils.isEmpty(dataBean.getAccount()) ? " " : dataBean.getAccount());// 账户号
                                    mEtRegisterPlace.setText(StringUtils.isEmpty(dataBean.getAddr()) ? " " : dataBean.getAddr());//注册地址
                                    mEtRegisterPhone.setText(StringUtils.isEmpty(dataBean.getPhone()) ? " " : dataBean.getPhone());// 注册电话
                                }
                            }
                        }else if  (userInvoiceInfoBean.getData().getCode()==1){
                            //无用户发票信息
                            showContent(false);
                        }
                    }
                });
    }
    /**
     * Hides the save button, both arrows and the seven star marks, and gives the company type text
     * a right margin of dimen_10dp; INVISIBLE keeps the stars' space in the layout, unlike GONE.
     */
    private void hideRequiredMarks() {
        //隐藏所有的*号
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) mTvCompanyType.getLayoutParams();
        // The cast holds only while tv_company_type sits directly inside a LinearLayout; any other
        // parent would throw ClassCastException.
        lp.rightMargin=UserInvoiceActivity.this.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        mTvCompanyType.setLayoutParams(lp);
        mTvSave.setVisibility(View.GONE);
        mIvArrow.setVisibility(View.GONE);
        mIvRightArrow.setVisibility(View.GONE);
        company_rise_star.setVisibility(View.INVISIBLE);
        company_type_star.setVisibility(View.INVISIBLE);
        tax_start.setVisibility(View.INVISIBLE);
        bank_name_start.setVisibility(View.INVISIBLE);
        bank_account_start.setVisibility(View.INVISIBLE);
        register_place_start.setVisibility(View.INVISIBLE);
        register_phone_start.setVisibility(View.INVISIBLE);
    }
    /**
     * 是否显示发票信息视图
     */
    private void showContent(boolean isShowContent) {
        // The scroll content and the edit link are shown together, and the empty page takes their
        // place when no record exists.
        content_view.setVisibility(isShowContent ? View.VISIBLE:View.GONE);
        mTvEditInvoice.setVisibility(isShowContent ? View.VISIBLE:View.GONE);
        mLlEmptyView.setVisibility(isShowContent ? View.GONE:View.VISIBLE);
    }
    /**
     * 公司 发票整个视图的显示隐藏
     * 包含个人发票的抬头，企业发票的抬头 纳税人识别号等
     */
    private void showCompanyFields(boolean isShow) {
        // True shows the seven company rows and hides the two personal rows; false does the
        // reverse.
        mLlPersonalType.setVisibility(isShow ? View.GONE:View.VISIBLE);
        mLlPersonalRise.setVisibility(isShow ? View.GONE:View.VISIBLE);

        mLlCompanyRise.setVisibility(isShow ? View.VISIBLE:View.GONE);
        mLlCompanyType.setVisibility(isShow ? View.VISIBLE:View.GONE);
        mLlTaxCardNum.setVisibility(isShow ? View.VISIBLE:View.GONE);
        mLlBankName.setVisibility(isShow ? View.VISIBLE:View.GONE);
        mLlBankAccount.setVisibility(isShow ? View.VISIBLE:View.GONE);
        mLlRegisterPlace.setVisibility(isShow ? View.VISIBLE:View.GONE);
        mLlRegisterPhone.setVisibility(isShow ? View.VISIBLE:View.GONE);

        // Only the company branch locks its fields: edits are disabled, the type row stops taking
        // clicks, and single-line mode is turned off so long values wrap. The personal title field
        // is disabled by the caller instead.
        if (isShow){
            mEtCompanyRise.setEnabled(false);
            mEtTaxCardNum.setEnabled(false);//纳税人识别号
            mEtBankName.setEnabled(false);
            mEtBankAccount.setEnabled(false);
            mEtRegisterPlace.setEnabled(false);//注册地址
            mEtRegisterPhone.setEnabled(false);//注册电话

            mLlCompanyType.setClickable(false);
            mEtCompanyRise.setSingleLine(false);
            mEtTaxCardNum.setSingleLine(false);//纳税人识别号
            mEtBankName.setSingleLine(false);
            mEtBankAccount.setSingleLine(false);
            mEtRegisterPlace.setSingleLine(false);//注册地址
            mEtRegisterPhone.setSingleLine(false);//注册电话
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_edit_invoice, R.id.tv_complete_now})
    public void onViewClicked(View view) {
        // Back hides the keyboard before finishing; both edit links open
        // CompleteInvoiceInfoActivity, and this screen refreshes when a NotifyCompleteInvoice
        // event arrives.
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_edit_invoice://点击进入完善发票信息
            case R.id.tv_complete_now://点击进入完善发票信息
                // Only the target class is set; no extras are passed to the edit screen.
                Intent intent = new Intent(UserInvoiceActivity.this, CompleteInvoiceInfoActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * 个人发票抬头的显示隐藏
     * 包含个人发票的抬头，企业发票的抬头 纳税人识别号等
     */
    private void showPersonalFields(boolean isShow) {
        // Mirrors showCompanyFields for visibility only: true shows the two personal rows and
        // hides the seven company rows, with no change to enabled or single-line state.
        mLlPersonalRise.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLlPersonalType.setVisibility(isShow ? View.VISIBLE : View.GONE);

        mLlCompanyRise.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLlCompanyType.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLlTaxCardNum.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLlBankAccount.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLlBankName.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLlRegisterPlace.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLlRegisterPhone.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
}
