/*
 * Shows a paged, pull-to-refresh list of the user's quotes, filtered by a status derived from the
 * tab position, and lets each row open a quote dialog, a send-price dialog, the send-procured
 * screen or the detail screen. lazyLoad sets the views up once, fetches user info on the first
 * load and then calls requestList. Its callback fills dataList, builds the adapter with its click
 * handling, and starts a one-second timer that redraws the list. A row click stores the row in
 * selectedItem and enquiryId, which the dialogs and the offer request then read. clearViews tears
 * down the dialogs and the timer, and EventBus events reload the list and publish quote counts.
 */
package com.telnonia.hongyantub2b.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.ProcuredOrSupplyDetailActivity;
import com.telnonia.hongyantub2b.activity.SendMyProcuredActivity;
import com.telnonia.hongyantub2b.adapter.MyPriceListAdapter;
import com.telnonia.hongyantub2b.bean.InquiryCountBean;
import com.telnonia.hongyantub2b.bean.MyPriceListBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.http.UserRequest;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyPriceListFragment extends LazyLoadFragment {


    /**
     * Inflated once and reused by later createView calls; hideKeyboard also takes its window token
     * from it.
     */
    private View rootView;
    private Unbinder unbinder;
    private int tabPosition;
    /**
     * One-based page sent to the server; reset to 1 by lazyLoad, pull-to-refresh and the refresh
     * event, and incremented by load-more.
     */
    private int page = 1;
    /**
     * Server-side filter set in initViews; the refresh event is ignored while it is "3".
     */
    private String status;
    private boolean isLoading;
    /**
     * The adapter is built with this list object, and page 1 clears and refills it in place rather
     * than assigning a new list.
     */
    private List<MyPriceListBean.DataBeanX.DataBean.ListBean> dataList;
    private MyPriceListAdapter adapter;
    private String searchKeyword;
    private String enquiryId;
    private Dialog sendPriceDialog;
    private EditText priceEdit;
    private EditText contactNameEdit;
    private EditText contactTelEdit;
    private TextView expectPriceView;
    private TextView productNameView;
    /**
     * Guards initViews so the divider and the listeners are added only once per fragment instance.
     */
    private boolean initialized;
    private Dialog providerQuoteDialog;
    private Dialog quoteHistoryDialog;
    /**
     * Keeps requestList from starting a second timer; clearViews resets it.
     */
    private boolean timerStarted;
    private Timer refreshTimer;
    private int pendingCount;
    /**
     * Row last clicked; the quote-history, provider-quote and send-price views read their text
     * from it.
     */
    private MyPriceListBean.DataBeanX.DataBean.ListBean selectedItem;
    /**
     * Set after the first list response; until then every lazyLoad fetches user info again and
     * shows the loading indicator.
     */
    private boolean loaded;
    /**
     * Phone from the user info response, used to pre-fill the contact phone in the send-price
     * dialog; it stays null until that response arrives with code 0.
     */
    private String userPhone;
    private TimerTask refreshTask;
    /**
     * Read from the arguments in initViews; it picks request type 1 or 2 and decides which dialog
     * or screen each row button opens.
     */
    private boolean fromProvider;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and unregistered in onDestroy, so the
        // subscriber keeps getting events while the view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }


    @Override
    protected View createView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_my_price_list, null);
        }
        // Binds on every call, so the annotated view fields point at rootView again even when it
        // is reused.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Reloads page 1 when a refresh event arrives; sendOffer posts this tag after a successful
     * offer.
     */
    @Subscriber(tag = "EVENT_REFRESH_MY_PRICE_LIST")
    public void onRefreshList(String json) {
        if (!"3".equals(status)) {
            page = 1;
            requestList();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Dismisses and drops all three dialogs, then cancels the task and the timer, so that nothing
     * redraws the list after the views are gone.
     */
    @Override
    protected void clearViews() {
        if (providerQuoteDialog != null) {
            if (providerQuoteDialog.isShowing()) {
                providerQuoteDialog.dismiss();
            }
            providerQuoteDialog = null;
        }
        if (quoteHistoryDialog != null) {
            if (quoteHistoryDialog.isShowing()) {
                quoteHistoryDialog.dismiss();
            }
            quoteHistoryDialog = null;
        }
        if (sendPriceDialog != null) {
            if (sendPriceDialog.isShowing()) {
                sendPriceDialog.dismiss();
            }
            sendPriceDialog = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }


        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Cleared so that the next list response starts a fresh timer.
        timerStarted = false;
    }

    /**
     * initViews returns early after its first run; the user info request only runs until a list
     * response has set loaded, and the list always reloads from page 1.
     */
    @Override
    protected void lazyLoad() {
        initViews();
        if (!loaded) {
            requestUserInfo();
            showLoading();
        }
        page = 1;
        requestList();
    }

    private void requestUserInfo() {
        UserRequest.getUser(this, userBaseInfo -> {
            handleUserInfo(userBaseInfo);
        });
    }


    /**
     * Parses the user info; on ret 800 it clears the saved token and opens the login screen,
     * otherwise it stores the phone only when the inner code is 0.
     */
    private void handleUserInfo(String result) {
        // Rewrites every "" and [] in the raw text to null, so Gson gives the matching bean fields
        // a null value.
        String json = result.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
        LogUtils.debug("首页用户基本信息: " + json);

        UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(json, UserBaseInfoBean.class);
        if (userBaseInfoBean.getRet() == 800) {
            //清空用户登录信息
            App.getInstance().saveToken("");
            //跳转到登录界面
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (userBaseInfoBean.getData() == null) {
                return;
            }
            if (userBaseInfoBean.getData().getCode() == 0) {
                //正常
                userPhone = userBaseInfoBean.getData().getData().getPhone();
            }

        }
    }

    /**
     * Needs getArguments() to hold "tabPosition"; "isFromProvider" defaults to false.
     */
    private void initViews() {
        if (initialized) {
            return;
        }
        tabPosition = getArguments().getInt("tabPosition");
        // Tab positions map to statuses: 0 gives "all", 1 gives "0", 2 gives "2", 3 gives "3" and
        // 4 gives "1".
        status = tabPosition - 1 == -1 ? "all" : String.valueOf(tabPosition);
        if (tabPosition == 1) {
            status = "0";
        } else if (tabPosition == 4) {
            status = "1";
        }
        LogUtils.debug("报价单status: " + status);

        fromProvider = getArguments().getBoolean("isFromProvider", false);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp), false, false);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Next pages load only on the user's pull-up gesture, which calls onLoadMore.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));

        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) refreshLayout -> onLoadMore(refreshLayout));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        initialized = true;
    }

    /**
     * Turns load-more back on after the last-page check in requestList has turned it off, then
     * reloads page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        requestList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        requestList();
    }

    /**
     * Lets a caller choose the page that the next requestList call fetches.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Posts the current page and status with the token; type is 1 on the provider side and 2
     * otherwise. The callback stops the spinner, updates the count event, the empty view and
     * dataList, and sets loaded.
     */
    public void requestList() {
        OkGo.<String>post("https://api.market.example/b2bapi/?action=Enquiry.GetMyOfferList")
                .params("type", fromProvider ? 1 : 2)
                .params("page", page)
                .params("token", App.getInstance().getToken())
                .params("status", status)
                .execute(new ApiCallback(MyPriceListFragment.this) {
                    @Override
                    public void handleResponse(String result) {
                        // Stops whichever spinner the gesture started, so that refresh and
                        // load-more can both fire again.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        LogUtils.debug("报价单列表: " + result);

                        if (!status.equals("all".equals("2")) || !status.equals("all".equals("3"))) {
                            // The timer is started by the first response only; later responses
                            // skip this step until clearViews resets timerStarted.
                            if (!timerStarted) {
                                startRefreshTimer();
                            }
                        }
                        MyPriceListBean myPriceListBean = App.getGson().fromJson(result, MyPriceListBean.class);
                        // Rows and counts are handled only when the inner code is 0; other codes
                        // leave the list as it is but still set loaded below.
                        if (myPriceListBean.getData().getCode() == 0) {
                            List<MyPriceListBean.DataBeanX.DataBean.ListBean> responseList = myPriceListBean.getData().getData().getList();
                            // The received and confirmed totals are posted under
                            // NOTIFY_SHOW_QUOTE_COUNT whenever the list field is present, even
                            // when it is empty.
                            if (responseList != null) {
                                InquiryCountBean inquiryCountBean = new InquiryCountBean();
                                inquiryCountBean.setReceivedCount(myPriceListBean.getData().getData().getTotal_baojia_count());
                                inquiryCountBean.setConfirmCount(myPriceListBean.getData().getData().getTotal_confirm_count());
                                EventBus.getDefault().post(inquiryCountBean, "NOTIFY_SHOW_QUOTE_COUNT");
                            }
                            // A page shorter than App.pageSize, or a missing list, is taken as the
                            // last page, and load-more stays off until the next pull-to-refresh.
                            if (responseList == null || responseList.size() < App.pageSize) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }

                            // Page 1 swaps the list for the empty view when it has no rows; later
                            // pages only append, so an empty later page changes nothing on screen.
                            if (page == 1) {
                                if (responseList == null || responseList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    if (dataList == null) {
                                        dataList = new ArrayList<>();
                                    } else {
                                        dataList.clear();
                                    }
                                    dataList.addAll(responseList);
                                    // The adapter and its click listener are created once; later
                                    // page-1 loads reuse them with the refilled dataList.
                                    if (adapter == null) {
                                        adapter = new MyPriceListAdapter(getContext(), dataList);
                                        adapter.setOnItemChildClickListener((adapter, view, position) -> {
                                            // The row is stored first because the dialogs and
                                            // openSendProcured read selectedItem and enquiryId
                                            // instead of taking arguments.
                                            selectedItem = dataList.get(position);
                                            enquiryId = selectedItem.getEnquiry_id();
                                            // This local row status hides the status field inside
                                            // the switch.
                                            int status = selectedItem.getStatus();
                                            switch (view.getId()) {
                                               case R.id.tv_middle_button:
                                                    // Middle button: a row with status 3 opens the
                                                    // send-procured flow, and any other status shows the
                                                    // provider quote dialog.
                                                    if (status == 3) {
                                                        openSendProcured();
                                                    } else {
                                                        showProviderQuoteDialog();
                                                    }
                                                    break;
                                                case R.id.tv_right_button:
                                                        // Right button: rows with status 1 or 3 show a quote
                                                        // dialog, the provider one on the provider side and
                                                        // the history one otherwise; other statuses open the
                                                        // send-procured flow.
                                                        if (status == 1 || status == 3) {
                                                            if (fromProvider) {
                                                                showProviderQuoteDialog();
                                                            } else {
                                                                showQuoteHistoryDialog();
                                                            }
                                                            return;
                                                        }
                                                    openSendProcured();
                                                    break;
                                                // Row tap opens the detail screen: can_quote is
                                                // false only for status 1, and isProvider is the
                                                // opposite of fromProvider.
                                                case R.id.root_view:
                                                    Intent intent = new Intent(getActivity(), ProcuredOrSupplyDetailActivity.class);
                                                    intent.putExtra("isFromMyQuoteList", true);
                                                    intent.putExtra("inquiryId",selectedItem.getEnquiry_id());
                                                    intent.putExtra("can_quote",status==1? false : true);
                                                    intent.putExtra("isProvider",fromProvider?false:true);
                                                    startActivity(intent);
                                                    break;
                                            }
                                        });
                                    }
                                    mRecyclerView.setAdapter(adapter);
                                }
                            } else {
                                // Appending needs dataList and adapter from an earlier page-1
                                // load.
                                if (responseList != null && responseList.size() != 0) {
                                    dataList.addAll(responseList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        loaded = true;
                    }
                });

    }

    /**
     * The buyer side opens SendMyProcuredActivity for enquiryId; the provider side shows the
     * in-place send-price dialog instead.
     */
    private void openSendProcured() {
        if (!fromProvider) {
            Intent intent = new Intent(getContext(), SendMyProcuredActivity.class);
            intent.putExtra("enquiry_id", enquiryId);
            startActivity(intent);
        }else {
            showSendPriceDialog();
        }
    }

    /**
     * A new dialog is built on each open unless one is already showing, so its content follows the
     * current selectedItem.
     */
    private void showQuoteHistoryDialog() {
        if (quoteHistoryDialog != null && quoteHistoryDialog.isShowing()) {
            return;
        }
        quoteHistoryDialog = new Dialog(getContext(), R.style.myDialogStyle);
        Window dialogWindow = quoteHistoryDialog.getWindow();

        View childView = createQuoteHistoryView();
        dialogWindow.setContentView(childView);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        quoteHistoryDialog.show();
    }

    private View createQuoteHistoryView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_procured_quote_history, null);
        TextView tvTime = contentView.findViewById(R.id.tv_time);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvExpectPrice = contentView.findViewById(R.id.tv_expect_price);
        TextView tvBuyCount = contentView.findViewById(R.id.tv_buy_count);
        TextView tvAddress = contentView.findViewById(R.id.tv_address);
        TextView tvBusinessType = contentView.findViewById(R.id.tv_business_type);
        TextView tvPayType = contentView.findViewById(R.id.tv_pay_type);
        TextView tvContact = contentView.findViewById(R.id.tv_contact);
        TextView tvContactTel = contentView.findViewById(R.id.tv_contact_tel);
        String date = selectedItem.getBaojia_date();
        if (!StringUtils.isEmpty(date)) {
            // Shows the quote date without its last three characters.
            tvTime.setText(date.substring(0, date.length() - 3));
        }
        tvExpectPrice.setText(selectedItem.getPrice() + "元/吨");
        tvBuyCount.setText(selectedItem.getBaojia_number() + "吨");
        String province = selectedItem.getBaojia_provice();
        String city = selectedItem.getBaojia_city();
        // The city is appended unless the province equals it. For example, province "A" with city
        // "B" shows "AB", while "A" with "A" shows "A".
        tvAddress.setText(StringUtils.isEmpty(province) || !province.equals(city) ? province + city : province);
        tvBusinessType.setText(selectedItem.getBaojia_trade_type());
        tvPayType.setText(selectedItem.getBaojia_pay_type());
        tvContact.setText(selectedItem.getBaojia_contact());
        tvContactTel.setText(selectedItem.getBaojia_tel());
        tvConfirm.setOnClickListener(this::dismissQuoteHistory);
        return contentView;
    }

    private void dismissQuoteHistory(View view) {
        quoteHistoryDialog.dismiss();
    }

    /**
     * Every second, after a one-second delay, it posts notifyDataSetChanged to the UI thread while
     * dataList has rows. It runs until clearViews cancels the task and the timer.
     */
    private void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {

            @Override
            public void run() {
                WeakReference<MyPriceListFragment> weakReference = new WeakReference<>(MyPriceListFragment.this);
                MyPriceListFragment innerFragment = weakReference.get();
                if (innerFragment.dataList != null && innerFragment.dataList.size() != 0) {
                    innerFragment.getActivity().runOnUiThread(() -> refreshAdapter(innerFragment));
                }
            }

            private void refreshAdapter(MyPriceListFragment innerFragment) {
                innerFragment.adapter.notifyDataSetChanged();
            }
        };
        refreshTimer.schedule(refreshTask, 1000, 1000);
        timerStarted = true;
    }

    /**
     * The dialog object is kept and reused until clearViews drops it, but its content view is
     * rebuilt on each open so the fields match the current row.
     */
    private void showSendPriceDialog() {
        if (sendPriceDialog != null && sendPriceDialog.isShowing()) {
            return;
        }

        if (sendPriceDialog == null) {
            sendPriceDialog = new Dialog(getContext(), R.style.myDialogStyle);
            // Hides the keyboard whenever the dialog closes, whether by cancel, send or the back
            // key.
            sendPriceDialog.setOnDismissListener(this::hideKeyboard);
        }
        Window dialogWindow = sendPriceDialog.getWindow();

        View childView = createSendPriceView();
        dialogWindow.setContentView(childView);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Asks for the keyboard on priceEdit 200 ms later from a timer thread, giving the dialog
        // about that much time to show first.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                WeakReference<MyPriceListFragment> weakReference = new WeakReference<>(MyPriceListFragment.this);
                MyPriceListFragment innerFragment = weakReference.get();
                InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.showSoftInput(innerFragment.priceEdit, 0);
            }
        }, 200);
        sendPriceDialog.show();

    }

    /**
     * Runs 10 ms after the dismiss and hides the keyboard from rootView's window, if the input
     * method is active.
     */
    private void hideKeyboard(DialogInterface dialog) {
        //隐藏键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                WeakReference<MyPriceListFragment> weakReference = new WeakReference<>(MyPriceListFragment.this);
                MyPriceListFragment innerFragment = weakReference.get();
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) innerFragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(innerFragment.rootView.getApplicationWindowToken(), 0);
                }
            }
        }, 10);
    }

    /**
     * Reassigns the edit fields that submitPrice and sendOffer read, and fills the product name,
     * expected price and pre-filled phone from selectedItem.
     */
    private View createSendPriceView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_send_price, null);
        priceEdit = contentView.findViewById(R.id.et_my_price);
        TextView sendView = contentView.findViewById(R.id.tv_send);
        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
        contactNameEdit = contentView.findViewById(R.id.et_contact_name);
        contactTelEdit = contentView.findViewById(R.id.et_contact_tel);
        expectPriceView = contentView.findViewById(R.id.tv_expect_price);
        productNameView = contentView.findViewById(R.id.tv_product_name);
        productNameView.setText(selectedItem.getTitle());
        double min_price = selectedItem.getMin_price();
        // A minimum price of 0 shows the discus_price text; otherwise two decimals are kept, so
        // 1234.5 shows as "1234.50" with the expected-price suffix.
        if (min_price == 0) {
            expectPriceView.setText(R.string.discus_price);
        } else {
            DecimalFormat df = new DecimalFormat("#0.00");
            expectPriceView.setText(df.format(min_price) + "（期望价格）");
        }
        contactTelEdit.setText(userPhone);
        cancelView.setOnClickListener(this::dismissSendPriceDialog);
        sendView.setOnClickListener(this::submitPrice);

        return contentView;
    }

    private void dismissSendPriceDialog(View view) {
        sendPriceDialog.dismiss();
    }


    /**
     * Checks price, contact name and phone in that order, and only the first empty one is
     * reported. The price is then reformatted, the dialog closed and the offer sent.
     */
    private void submitPrice(View view) {
        String inputPrice = priceEdit.getText().toString().trim();
        String contactName = contactNameEdit.getText().toString().trim();
        String contactTel = contactTelEdit.getText().toString().trim();
        if (StringUtils.isEmpty(inputPrice)) {
            ToastUtils.showToast(App.getInstance(), getString(R.string.input_price));
            return;
        }

        if (StringUtils.isEmpty(contactName)) {
            ToastUtils.showToast(App.getInstance(), getString(R.string.please_input_contact_name));
            return;
        }

        if (StringUtils.isEmpty(contactTel)) {
            ToastUtils.showToast(App.getInstance(), getString(R.string.please_input_contact_tel));
            return;
        }
        // Forces two decimals on the typed number, so "5" is sent as "5.00" and "3.1" as "3.10".
        DecimalFormat df = new DecimalFormat("#######0.00");
        String price = df.format(Double.valueOf(inputPrice));
        // The edit fields still hold their text after the dismiss, and sendOffer reads the name
        // and phone from them.
        sendPriceDialog.dismiss();

        sendOffer(price);
    }

    /**
     * Sends the formatted price, the typed contact and phone, and enquiryId from the last row
     * click.
     */
    private void sendOffer(String price) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("enquiry_id", enquiryId);
        params.put("price", price);
        params.put("contact", contactNameEdit.getText().toString());
        params.put("tel", contactTelEdit.getText().toString());
        // logged before the token is added so it does not reach the log
        LogUtils.debug("params: " + params);
        params.put("token", App.getInstance().getToken());

        OkGo.<String>post("https://api.market.example/b2bapi/?action=Enquiry.EnquiryOffer")
                .params(params)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String result) {
                        String json = result.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                        LogUtils.debug("发送供应报价: " + json);
                        // The dialog was already dismissed in submitPrice; dismissing it again is
                        // harmless.
                        sendPriceDialog.dismiss();
                        ResponseBean responseBean = App.getGson().fromJson(json, ResponseBean.class);
                        // The inner code is read only when ret equals App.RET_SUCCESS. On success the
                        // refresh event reloads the lists, and the toast names the provider on the
                        // buyer side and the procured side otherwise.
                        if (responseBean.getRet() == App.RET_SUCCESS) {
                            if (responseBean.getData().getCode() == 0) {
                                // 更新供应的报价单列表
                                EventBus.getDefault().post("", "EVENT_REFRESH_MY_PRICE_LIST");
                                ToastUtils.showToast(App.getInstance(), String.format("我们已将您的报价发送给%s,请您耐心等待！", !fromProvider ? getString(R.string.provider) : getString(R.string.procured)));
                            } else {
                                // On a failure code the server's own message is shown instead.
                                ToastUtils.showToast(App.getInstance(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern as the quote history dialog: a fresh dialog unless one is showing, built from
     * selectedItem.
     */
    private void showProviderQuoteDialog() {
        if (providerQuoteDialog != null && providerQuoteDialog.isShowing()) {
            return;
        }
        providerQuoteDialog = new Dialog(getContext(), R.style.myDialogStyle);
        Window dialogWindow = providerQuoteDialog.getWindow();

        View childView = createProviderQuoteView();
        dialogWindow.setContentView(childView);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        providerQuoteDialog.show();

    }

    private View createProviderQuoteView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_provider_quote_history, null);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvTime = contentView.findViewById(R.id.tv_time);
        // Shows the quoted price with the yuan suffix and the date without its last three
        // characters, as in the quote history dialog.
        tvContent.setText(selectedItem.getPrice() + "元");
        String date = selectedItem.getBaojia_date();
        if (!StringUtils.isEmpty(date)) {
            tvTime.setText(date.substring(0, date.length() - 3));
        }
        tvConfirm.setOnClickListener(this::dismissProviderDialog);
        return contentView;
    }

    /**
     * Only dismisses the dialog; clearViews is what drops the reference.
     */
    private void dismissProviderDialog(View view) {
        providerQuoteDialog.dismiss();
    }
}
