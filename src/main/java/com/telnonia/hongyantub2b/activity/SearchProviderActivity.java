/*
 * Searches either inquiries or stores, chosen by the tabPosition intent extra: tabs 0 and 1 query
 * the inquiry list (filtered by city and title), and tab 2 queries stores by keyword. A search
 * starts from the keyboard search action, a pull-to-refresh, a pull-up load, or a city picked on
 * the city screen. Each trigger sets the shared page field and calls searchInquiries or
 * searchProviders. Their callbacks replace the shown list on page 1, append on later pages, and
 * turn off load-more once a page comes back short. Inquiry row buttons store enquiryId and
 * clickedPosition, and closeEnquiry reads both when the close dialog is confirmed.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.ProcuredOrSupplyAdapter;
import com.telnonia.hongyantub2b.adapter.YellowPageAdapter;
import com.telnonia.hongyantub2b.bean.InquiryListBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.bean.YellowPageBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchProviderActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_to_public)
    TextView mTvToPublic;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Store results for tab 2. The list is created on the first page-1 response and only cleared
     * and refilled after that, so the adapter built on it keeps seeing the same object.
     */
    private List<YellowPageBean.DataBeanX.DataBean.ListBean> providerList;
    private YellowPageAdapter providerAdapter;
    /**
     * Inquiry results for tabs 0 and 1. It follows the same create-once, clear-and-refill rule,
     * and closeEnquiry removes rows from it by clickedPosition.
     */
    private List<InquiryListBean.DataBeanX.DataBean.ListBean> inquiryList;
    private ProcuredOrSupplyAdapter procuredAdapter;
    /**
     * Filled by checkUserAndPublish from the user-info response. If a response does not carry code
     * 0, these keep whatever value they held before.
     */
    private String storeRawId;
    private boolean isStoreOwner;
    private int storeVerify;
    private Dialog authDialog;
    /**
     * Read from the intent with default 0. A value of 2 selects store search and hides the city
     * filter; any other value selects inquiry search, where 0 sends type 1 and anything else sends
     * type 2.
     */
    private int tabPosition;
    /**
     * Set on every inquiry row button click. closeEnquiry reads it later, so the dialog always
     * acts on the inquiry clicked last.
     */
    private String enquiryId;
    /**
     * Set only on the paths that open the close dialog. closeEnquiry removes this index from
     * inquiryList after the server confirms.
     */
    private int clickedPosition;
    private Dialog closeOrderDialog;
    /**
     * Posted with a 50 ms delay from initData. toggleSoftInput shows the keyboard when it is
     * hidden and hides it when it is shown.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            WeakReference<EditText> weakEditText = new WeakReference<>(mEtSearch);
            InputMethodManager inputMethodManager = (InputMethodManager) weakEditText.get().getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };
    private Handler handler = new Handler();
    /**
     * One-based page index shared by both searches. Every new search sets it to 1, and load-more
     * increments it before sending the request.
     */
    private int page = 1;

    @Override
    public View getLayoutView() {
        // The activity is registered with EventBus as soon as its view is built. This happens
        // before ButterKnife binds the fields.
        EventBus.getDefault().register(this);
        View inflate = View.inflate(this, R.layout.activity_search4_inquiry, null);
        ButterKnife.bind(this, inflate);
        // On API 19 and above a placeholder bar is shown and sized to the status bar height, so
        // content starts below the status bar. On older versions the bar is gone. The cast
        // requires the placeholder's parent to be a LinearLayout.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return inflate;
    }

    @Override
    public void initData() {
        // The empty-state image gets a fixed 114dp by 75dp size, whatever the drawable's own size
        // is.
        mIvEmpty.setImageResource(R.drawable.empty_provider_list_3x);
        ViewGroup.LayoutParams layoutParams = mIvEmpty.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dimen_114dp);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_75dp);
        mIvEmpty.setLayoutParams(layoutParams);
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        // Tab 2 gets its own search hint. The empty-view text set here is set again further down
        // in this method, where tab 2 ends up with no_provider_resource.
        if (tabPosition == 2) {
            mEtSearch.setHint("请输入您要搜索的内容");
            mTvEmptyContent.setText("暂无数据");
        }
        // The city filter only applies to the inquiry tabs, because searchInquiries is the only
        // method that reads mTvAddress.
        mLlAddress.setVisibility(tabPosition != 2 ? View.VISIBLE : View.GONE);
        mEtSearch.setOnEditorActionListener(editorActionListener);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                if (StringUtils.isEmpty(string) && mIvClear.getVisibility() == View.VISIBLE) {
                    mIvClear.setVisibility(View.INVISIBLE);
                } else if (!StringUtils.isEmpty(string) && mIvClear.getVisibility() == View.INVISIBLE) {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        handler.postDelayed(showKeyboardTask, 50);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        // The casts pick the library listener interface that each method reference must implement.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this::onLoadMore);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Adds 10dp of spacing between rows. The other arguments are passed as 0 and false.
        DividerItemDecoration decoration = new DividerItemDecoration(
                0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp), false, false);
        mRecyclerView.addItemDecoration(decoration);
        mTvEmptyContent.setText(getString(tabPosition == 0 ? R.string.no_procured_resource : R.string.no_provider_resource));
        if (tabPosition == 2) {
            mTvToPublic.setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables load-more, because an earlier short page may have disabled it. It then restarts
     * at page 1 with the search that matches the tab.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        page = 1;
        if (tabPosition != 2) {
            searchInquiries();
        } else {
            searchProviders();
        }
    }

    /**
     * Increments page before the request, so the callback's page check sees a value above 1 and
     * appends instead of replacing.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        if (tabPosition != 2) {
            searchInquiries();
        } else {
            searchProviders();
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action is handled. It hides the keyboard, restarts at page 1 and
            // re-enables load-more before searching. Returning true consumes the action, and any
            // other action returns false so default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                page = 1;
                mRefreshLayout.setEnableLoadmore(true);
                if (tabPosition != 2) {
                    searchInquiries();
                } else {
                    searchProviders();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Fetches the current user with the stored token and records the store fields. It then opens
     * the login screen if no token remains, or the publish screen with storeRawId if one does.
     */
    private void checkUserAndPublish() {
        com.lzy.okgo.OkGo.post("https://apicommon.company.example/commonapi/index.php?action=User.GetUser")
                .params("token", App.getInstance().getToken()).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String result) {
                // Rewrites every empty string and empty array in the JSON to null before Gson
                // parses it. For example, {"store_id":"","tags":[]} becomes
                // {"store_id":null,"tags":null}, so those fields parse as null.
                String jsonStr = result.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                LogUtils.log("MyInquiryActivity用户基本信息: " + jsonStr);
                UserBaseInfoBean baseInfoBean = App.getGson().fromJson(jsonStr, UserBaseInfoBean.class);
                // A ret of 800 clears the saved token. The token check below then sends the user
                // to the login screen.
                if (baseInfoBean.getRet() == 800) {
                    App.getInstance().saveToken("");
                } else if (baseInfoBean.getData() != null && baseInfoBean.getData().getCode() == 0) {
                    UserBaseInfoBean.DataBeanX.DataBean data = baseInfoBean.getData().getData();
                    // A user counts as a store owner when store_id is non-empty. Otherwise they
                    // count as one only when user_type is 2.
                    if (!StringUtils.isEmpty(data.getStore_id())) {
                        isStoreOwner = true;
                    } else {
                        isStoreOwner = data.getUser_type() == 2;
                    }
                    storeVerify = data.getStore_verify();
                    storeRawId = data.getStore_rawid();
                    // Persists the raw store id under the key "store_rawid" for other screens, in
                    // addition to passing it in the publish intent.
                    SpUtils.put(SearchProviderActivity.this, "store_rawid", storeRawId);
                }
                // This checks the token after it may have just been cleared, so a ret of 800
                // always leads to the login screen.
                if (StringUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(SearchProviderActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(SearchProviderActivity.this, PublishInquiryActivity.class);
                    intent.putExtra("store_rawid", storeRawId);
                    startActivity(intent);
                }
            }
        });
    }


    private void searchProviders() {
        HashMap<String, String> params = new HashMap<>();
        // Keyword is sent only when the box has text. Page is always sent.
        params.put("page", String.valueOf(page));
        String searchText = mEtSearch.getText().toString();
        if (!StringUtils.isEmpty(searchText)) {
            params.put("keyword", searchText);
        }
        LogUtils.log("params: " + params);
        com.lzy.okgo.OkGo.post("http://apib2b.company.example/b2bapi/?action=Store.StoreSearch")
                .params(params).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String result) {
                LogUtils.log("黄页搜索列表: " + result);
                // Stops whichever indicator is running. A search started from the keyboard or the
                // city picker runs neither, so both branches are skipped.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                YellowPageBean bean = App.getGson().fromJson(result, YellowPageBean.class);
                // A response counts as a success only when ret equals App.RET_SUCCESS and the inner
                // code is 0. Anything else leaves the list as it was.
                if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
                    List<YellowPageBean.DataBeanX.DataBean.ListBean> list = bean.getData().getData().getList();
                    // A page shorter than App.pageSize means there is nothing more to load. For
                    // example, with a page size of 20 and 12 results, load-more is turned off. A
                    // later refresh or new search turns it back on.
                    if (list == null || list.size() < App.pageSize) {
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (page == 1) {
                        // On page 1, the empty view shows and the list hides when nothing came
                        // back, and the reverse when results exist.
                        mLlEmptyView.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                        mRefreshLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                        if (providerList == null) {
                            providerList = new ArrayList<>();
                        } else {
                            providerList.clear();
                        }
                        providerList.addAll(list);
                        if (providerAdapter == null) {
                            providerAdapter = new YellowPageAdapter(R.layout.item_yellow_pager, providerList);
                            providerAdapter.setOnItemClickListener((adapter, view, position) -> {
                                // The store page URL is ApiUrls.storePageUrl followed by the row's
                                // id. The row is looked up in providerList at click time, so it
                                // reflects the current list contents.
                                String searchShopUrl = ApiUrls.storePageUrl + providerList.get(position).getId();
                                SearchResultActivity.start(SearchProviderActivity.this, searchShopUrl, "Hyt_search_share");
                            });
                            mRecyclerView.setAdapter(providerAdapter);
                        } else {
                            providerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On later pages an empty result changes nothing. Load-more was already
                        // turned off above because the page was shorter than App.pageSize.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        providerList.addAll(list);
                        providerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void searchInquiries() {
        HashMap<String, String> params = new HashMap<>();
        // Tab 0 sends type 1, and every other inquiry tab sends type 2.
        params.put("type", String.valueOf(tabPosition == 0 ? 1 : 2));
        params.put("page", String.valueOf(page));
        params.put("token", App.getInstance().getToken());
        String address = mTvAddress.getText().toString();
        // City is sent unless the label equals the all_country string, so that label means no city
        // filter.
        if (!getString(R.string.all_country).equals(address)) {
            params.put("city", address);
        }
        String searchText = mEtSearch.getText().toString();
        if (!StringUtils.isEmpty(searchText)) {
            params.put("title", searchText);
        }
        // Keep the token out of the log
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        LogUtils.log("params: " + loggedParams);
        com.lzy.okgo.OkGo.post("https://apib2b.company.example/b2bapi/?action=Enquiry.GetEnquiryList")
                .params(params).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String result) {
                LogUtils.log("询盘搜索列表: " + result);
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                InquiryListBean bean = App.getGson().fromJson(result, InquiryListBean.class);
                if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
                    List<InquiryListBean.DataBeanX.DataBean.ListBean> list = bean.getData().getData().getList();
                    if (list == null || list.size() < App.pageSize) {
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Turn the relative expiry into an absolute time in seconds
                    if (list.size() > 0) {
                        // Each row's expirytime is treated as seconds remaining and replaced with
                        // an absolute epoch-seconds value. For example, a value of 3600 with a
                        // current time of 1000000 becomes 1003600. The current time is read again
                        // for each row.
                        for (int i = 0; i < list.size(); i++) {
                            long expirytime = list.get(i).getExpirytime();
                            long current = System.currentTimeMillis() / 1000;
                            list.get(i).setExpirytime(expirytime + current);
                        }
                    }
                    if (page == 1) {
                        mLlEmptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        mRefreshLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                        if (inquiryList == null) {
                            inquiryList = new ArrayList<>();
                        } else {
                            inquiryList.clear();
                        }
                        inquiryList.addAll(list);
                        // The adapter and its click listener are created once. The listener reads
                        // inquiryList at click time, so it stays correct after the list is
                        // refilled or appended to.
                        if (procuredAdapter == null) {
                            procuredAdapter = new ProcuredOrSupplyAdapter(inquiryList);
                            procuredAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                InquiryListBean.DataBeanX.DataBean.ListBean bean1 = inquiryList.get(position);
                                enquiryId = bean1.getId();
                                bean1.getStatus();
                                switch (view.getId()) {
                                    // The left button always opens the close-order confirmation
                                    // for this row.
                                    case R.id.tv_left_button:
                                        clickedPosition = position;
                                        showCloseOrderDialog();
                                        break;
                                    case R.id.tv_middle_button:
                                        // The middle button opens the quote list when the inquiry
                                        // has at least one quote. With zero quotes it opens the
                                        // close-order confirmation instead.
                                        int baojiaCount = bean1.getBaojia_count();
                                        if (baojiaCount > 0) {
                                            openQuoteList(bean1);
                                        } else {
                                            clickedPosition = position;
                                            showCloseOrderDialog();
                                        }
                                        break;
                                    case R.id.tv_right_button:
                                        // The right button opens the publish screen with the whole
                                        // row serialized to JSON under "editAgainOrderInfo", so
                                        // the inquiry can be edited and published again.
                                        Intent intent = new Intent(SearchProviderActivity.this, PublishInquiryActivity.class);
                                        intent.putExtra("editAgainOrderInfo", App.getGson().toJson(bean1));
                                        startActivity(intent);
                                        break;
                                    case R.id.root_view:
                                        // Tapping the row opens the login screen when there is no
                                        // token. Otherwise it opens the detail screen, which gets
                                        // only the inquiry id.
                                        if (StringUtils.isEmpty(App.getInstance().getToken())) {
                                            startActivity(new Intent(SearchProviderActivity.this, LoginActivity.class));
                                        } else {
                                            boolean isProvider = MainActivity.isProvider;
                                            SpUtils.get(getApplicationContext(), "store_id", null);
                                            int selectedTab = MainActivity.selectedTab;
                                            Intent intent2 = new Intent(SearchProviderActivity.this, ProcuredOrSupplyDetailActivity.class);
                                            intent2.putExtra("inquiryId", inquiryList.get(position).getId());
                                            startActivity(intent2);
                                        }
                                        break;
                                }
                            });
                            mRecyclerView.setAdapter(procuredAdapter);
                        } else {
                            procuredAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        inquiryList.addAll(list);
                        procuredAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * A new dialog is built each time unless one is already showing, which blocks stacked dialogs
     * from repeated taps.
     */
    private void showCloseOrderDialog() {
        if (closeOrderDialog != null && closeOrderDialog.isShowing()) {
            return;
        }
        closeOrderDialog = new Dialog(this, R.style.myDialogStyle);
        Window window = closeOrderDialog.getWindow();
        View contentView = createCloseOrderView();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        closeOrderDialog.show();
    }

    private View createCloseOrderView() {
        View view = View.inflate(this, R.layout.dialog_send_price_error, null);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_order_name = view.findViewById(R.id.tv_order_name);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_confirm.setText("确定");
        tv_order_name.setText("关闭订单");
        // The warning text names the other party based on the tab: tab 1 gets one wording and tabs
        // 0 and 2 get the other.
        tv_content.setText(tabPosition == 1 ? "关闭订单后，采购商将看不见您的需求\n确定要关闭订单么？" : "关闭订单后，供应商将看不见您的需求\n确定要关闭订单么？");
        tv_cancel.setOnClickListener(this::dismissCloseOrderDialog);
        tv_confirm.setOnClickListener(this::closeEnquiry);
        return view;
    }

    private void dismissCloseOrderDialog(View view) {
        closeOrderDialog.dismiss();
    }

    /**
     * Sends enquiryId and the token to the close endpoint. On success it removes the row at
     * clickedPosition. When the list becomes empty it swaps to the empty view; otherwise it
     * refreshes the adapter. It then posts tabPosition to EventBus with the tag
     * "REFRESH_INQUIRY_FRAGMENT" for any subscriber on that tag. On failure it shows the server's
     * message.
     */
    private void closeEnquiry(View view) {
        LogUtils.log("enquiry_id: " + enquiryId);
        com.lzy.okgo.OkGo.post("https://apib2b.company.example/b2bapi/?action=Enquiry.EnquiryClose")
                .params("enquiry_id", enquiryId)
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("关闭询单: " + result);
                        ResponseBean responseBean = App.getGson().fromJson(result, ResponseBean.class);
                        if (responseBean.getRet() == App.RET_SUCCESS && responseBean.getData().getCode() == 0) {
                            inquiryList.remove(clickedPosition);
                            if (inquiryList.size() == 0) {
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            } else {
                                procuredAdapter.notifyDataSetChanged();
                            }
                            EventBus.getDefault().post(tabPosition, "REFRESH_INQUIRY_FRAGMENT");
                        } else {
                            ToastUtils.show(App.getInstance(), responseBean.getData().getMsg());
                        }
                        // Runs on both the success and failure branches, so the dialog closes
                        // whenever a response is handled.
                        closeOrderDialog.dismiss();
                    }
                });
    }

    /**
     * Always opens the quote list with status 2 and isClosed false. isProvider is true only on tab
     * 1.
     */
    private void openQuoteList(InquiryListBean.DataBeanX.DataBean.ListBean inquiryListBean) {
        Intent intent = new Intent(this, LookQuoteListActivity.class);
        intent.putExtra("inquiryId", inquiryListBean.getId());
        intent.putExtra("isProvider", tabPosition == 1);
        intent.putExtra("status", 2);
        intent.putExtra("isClosed", false);
        startActivity(intent);
    }

    /**
     * The auth dialog is built once and reused while the field holds it. The two button handlers
     * set the field to null, so the next call builds a fresh dialog.
     */
    private void showAuthDialog() {
        if (authDialog != null && authDialog.isShowing()) {
            return;
        }
        if (authDialog == null) {
            authDialog = new Dialog(this, R.style.myDialogStyle);
            Window window = authDialog.getWindow();
            View view = createAuthDialogView();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        authDialog.show();
    }

    private View createAuthDialogView() {
        View view = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(R.string.warm_only_company_auth);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::dismissAuthDialog);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(getString(R.string.to_auth));
        tv_confirm.setOnClickListener(this::goToCompanyAuth);
        return view;
    }

    private void dismissAuthDialog(View view) {
        authDialog.dismiss();
        authDialog = null;
    }

    /**
     * Opens the company verification page in the web view, then dismisses and drops the dialog.
     */
    private void goToCompanyAuth(View view) {
        String authUrl = ApiUrls.authenticatePageUrl;
        WebViewActivity.start(this, getString(R.string.company_auth), authUrl);
        authDialog.dismiss();
        authDialog = null;
    }

    @OnClick({R.id.ll_address, R.id.tv_cancel, R.id.tv_to_public, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                hideKeyboard();
                Intent intent = new Intent(this, CitySelect4InquiryActivity.class);
                intent.putExtra("currentCity", mTvAddress.getText().toString());
                // Request code 10086 is matched in onActivityResult. The current city is passed so
                // the picker knows the present choice.
                startActivityForResult(intent, 10086);
                break;
            case R.id.tv_cancel:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_to_public:
                checkUserAndPublish();
                break;
            case R.id.iv_clear:
                // Clearing the text fires the text watcher, which hides the clear icon.
                mEtSearch.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no intent, as when the picker is closed without a choice, changes
        // nothing. The result code is not checked.
        if (data == null) {
            return;
        }
        if (requestCode == 10086) {
            String address = data.getStringExtra("selectCity");
            mTvAddress.setText(address);
            // A city change restarts the search at page 1 with load-more re-enabled, and shows the
            // base class's loading dialog while the request runs.
            showLoadingDialog();
            page = 1;
            mRefreshLayout.setEnableLoadmore(true);
            if (tabPosition != 2) {
                searchInquiries();
            } else {
                searchProviders();
            }
        }
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        if (authDialog != null) {
            authDialog.dismiss();
            authDialog = null;
        }
        if (closeOrderDialog != null) {
            closeOrderDialog.dismiss();
            closeOrderDialog = null;
        }
    }
}
