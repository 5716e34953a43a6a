/*
 * Shows one tab's paged, pull-to-refresh list of inquiries, either purchase or supply depending on
 * the "tabPosition" argument, and loads it lazily once the fragment becomes visible. The first
 * entry, a row tap and a publish tap each call fetchUserInfo first; it refreshes the user's store
 * fields and then branches on the shared action field to initViews, openDetail or publishInquiry.
 * loadInquiryList requests the page held in page and replaces or extends inquiryList. When it
 * first builds the adapter it starts a one-second timer that redraws the rows. Row buttons open
 * the quote list, open the edit screen or confirm closing the inquiry, and EventBus tags trigger
 * reloads or show the empty view.
 */
package com.telnonia.hongyantub2b.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.LookQuoteListActivity;
import com.telnonia.hongyantub2b.activity.ProcuredOrSupplyDetailActivity;
import com.telnonia.hongyantub2b.activity.PublishInquiryActivity;
import com.telnonia.hongyantub2b.adapter.ProcuredOrSupplyAdapter;
import com.telnonia.hongyantub2b.bean.InquiryListBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.WrapContentLinearLayoutManager;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProcuredOrSupplyFragment extends LazyLoadFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.tv_to_public)
    TextView mTvToPublic;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_inquiry)
    ImageView mIvInquiry;
    /**
     * Kept across view recreation so the layout is inflated only once; createView rebinds
     * ButterKnife to this same root each time.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * One-based page number sent to the server: reset to 1 by refresh and by the refresh events,
     * and incremented before each load-more request.
     */
    private int page = 1;
    /**
     * 点击了某个item的事件
     * 0: 初始状态
     * 1: 点击item
     * 2: 发布采购/供货信息
     */
    private int action = 0;
    /**
     * 0:采购
     * 1：供货
     */
    private int tabPosition = -1;
    /**
     * Store raw id from the last user-info response, persisted to shared preferences and passed to
     * the publish screen.
     */
    private String storeRawId;
    /**
     * True when the user has a non-empty store id, or otherwise when user_type is 2.
     */
    private boolean isMerchant;
    private int storeVerify;
    /**
     * Becomes true after the first successful list response, after which lazyLoad no longer
     * fetches.
     */
    private boolean hasLoadedData;
    /**
     * Backing list handed to the adapter; page 1 clears and refills this same instance, so the
     * adapter keeps seeing current data.
     */
    private List<InquiryListBean.DataBeanX.DataBean.ListBean> inquiryList;
    private ProcuredOrSupplyAdapter adapter;
    /**
     * Row index recorded on a row tap and read by openDetail once the user-info request returns.
     */
    private int clickedPosition;
    private Dialog loginDialog;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private WrapContentLinearLayoutManager layoutManager;
    private Dialog closeDialog;
    /**
     * Id of the most recently tapped row, sent by closeInquiry.
     */
    private String inquiryId;
    /**
     * Row removed from inquiryList when the close request succeeds.
     */
    private int selectedPosition;
    /**
     * Guards the one-time list setup in initViews.
     */
    private boolean hasInitialized;
    /**
     * Ensures startRefreshTimer is scheduled at most once for this instance.
     */
    private boolean timerStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads page 1 only while the fragment is visible and its view exists; the position payload
     * is not used.
     */
    @Subscriber(tag = "EVENT_REFRESH_MY_QUOTE_LIST")
    public void onRefreshList(int position){
        if (userVisible && viewCreated) {
            page = 1;
            loadInquiryList();
        }
    }

    /**
     * Binds views and registers with EventBus on every view creation; clearViews undoes both, so
     * the two must stay paired.
     */
    @Override
    protected View createView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_inquiry, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Stops the redraw timer before unbinding so its task stops calling into the adapter, and
     * dismisses both dialogs so none outlives the view.
     */
    @Override
    protected void clearViews() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (closeDialog != null) {
            if (closeDialog.isShowing()) {
                closeDialog.dismiss();
            }
            closeDialog = null;
        }
        if (loginDialog != null) {
            if (loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
            loginDialog = null;
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 采购
     * 0: 刷新列表
     * <p>
     * 供货
     * 1：刷新列表
     */
    @Subscriber(tag = "REFRESH_INQUIRY_FRAGMENT")
    public void onMessage(int position) {
        if (tabPosition == position) {
            page = 1;
            loadInquiryList();
        }
    }

    /**
     * The message text is ignored; the event switches to the empty view and stops the redraw
     * timer, since there are no rows to redraw.
     */
    @Subscriber(tag = "EVNET_EMPTY_LIST")
    public void onMessage(String message) {
        if (userVisible && viewCreated) {
            mLlEmptyView.setVisibility(View.VISIBLE);
            mIvInquiry.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }

            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (!hasLoadedData) {
            showLoading();
            fetchUserInfo();
        }
    }

    private void fetchUserInfo() {
        OkGo.post("https://api-common.b2b.example/commonapi/index.php?action=User.GetUser")
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {

                        // Turns every "" and every [] in the raw JSON into null before parsing, so
                        // {"store_id":""} reaches the bean as a null store id and empty arrays
                        // become null fields.
                        String string = response.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");

                        LogUtils.log("InquiryFragment用户基本信息: " + string);
                        UserBaseInfoBean userBaseInfoBean1 = App.getGson().fromJson(string, UserBaseInfoBean.class);

                        // Return code 800 clears the saved token; openDetail and publishInquiry
                        // then see an empty token and show the login dialog.
                        if (userBaseInfoBean1.getRet() == 800) {
                            App.getInstance().saveToken("");
                        } else {
                            if (userBaseInfoBean1.getData() != null) {
                                if (userBaseInfoBean1.getData().getCode() == 0) {

                                    UserBaseInfoBean.DataBeanX.DataBean userBaseInfoBean = userBaseInfoBean1.getData().getData();
                                    if (!StringUtils.isEmpty(userBaseInfoBean.getStore_id())) {
                                        isMerchant = true;
                                    } else {
                                        isMerchant = userBaseInfoBean.getUser_type() == 2;
                                    }
                                    storeVerify = userBaseInfoBean.getStore_verify();
                                    storeRawId = userBaseInfoBean.getStore_rawid();
                                    SpUtils.putString(getContext(), "store_rawid", storeRawId);
                                }
                            }
                        }

                        // The dispatch runs whatever the user-info result was, so a failed lookup
                        // still continues with the previously stored values.
                        if (action == 0) {//刚刚进入时初始化
                            initViews();

                        } else if (action == 1) {
                            openDetail();
                        } else {
                            publishInquiry();
                        }
                    }
                });
    }

    private void initViews() {
        // View setup runs once per fragment instance, but the list is reloaded on every call.
        if (!hasInitialized) {
            // Sets the tab. Until this runs, tabPosition is -1 and loadInquiryList would send type
            // 2.
            tabPosition = getArguments().getInt("tabPosition");
            mIvInquiry.setBackgroundResource(tabPosition == 0 ? R.drawable.procured_3x : R.drawable.provider_3x);
            if (tabPosition == 1) {
                mTvEmptyContent.setText(R.string.no_provider_resource);
            }
            // Automatic load-more is off, so the next page is requested only by an explicit
            // pull-up.
            mRefreshLayout.setEnableAutoLoadmore(false);
            mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
            mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this::onLoadMore);
            layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration decor = new DividerItemDecoration(
                    0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp), false, false);
            mRecyclerView.addItemDecoration(decor);
            hasInitialized = true;
            showLoading();
        }
        loadInquiryList();
    }

    /**
     * Re-enables load-more, because a short page may have turned it off, and starts again from
     * page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        action = 0;
        page = 1;
        loadInquiryList();
    }

    /**
     * Advances the page before requesting it; the response is then appended, because page is no
     * longer 1.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        action = 0;
        loadInquiryList();
    }

    private void loadInquiryList() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("token", App.getInstance().getToken());
        // The server type is 1 for the purchase tab and 2 for any other tab value.
        paramsMap.put("type", String.valueOf(tabPosition == 0 ? 1 : 2));
        LogUtils.log("params: page=" + paramsMap.get("page") + ", type=" + paramsMap.get("type"));
        OkGo.post("https://api.b2b.example/b2bapi/?action=Enquiry.GetEnquiryList")
                .params(paramsMap)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("\u8be2\u76d8\u5217\u8868: " + response);
                        // Stops whichever indicator, load-more or refresh, started this request.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }

                        InquiryListBean inquiryListBean = App.getGson().fromJson(response, InquiryListBean.class);
                        if (inquiryListBean.getRet() == App.RET_SUCCESS) {
                            if (inquiryListBean.getData().getCode() == 0) {
                                hasLoadedData = true;
                                List<InquiryListBean.DataBeanX.DataBean.ListBean> list = inquiryListBean.getData().getData().getList();
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // A page shorter than App.pageSize is treated as the last one, and
                                // load-more stays off until the next refresh.
                                if (list.size() < App.pageSize) {
                                    mRefreshLayout.setEnableLoadmore(false);
                                }
                                if (list.size() > 0) {
                                    // Each expiry time is treated as seconds remaining and turned
                                    // into an absolute epoch-seconds value; for example, 3600
                                    // received when the clock reads 1000 s becomes 4600.
                                    for (int i = 0; i < list.size(); i++) {
                                        long timeStamp = list.get(i).getExpirytime();//获取时间戳
                                        long l = System.currentTimeMillis() / 1000;
                                        list.get(i).setExpirytime(timeStamp + l);

                                    }

                                }

                                // Page 1 replaces the rows and switches between the empty view and
                                // the list according to whether any rows came back.
                                if (page == 1) {
                                    mLlEmptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                    mIvInquiry.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                                    mRefreshLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                                    if (inquiryList == null) {
                                        inquiryList = new ArrayList<>();
                                    } else {
                                        inquiryList.clear();
                                    }
                                    inquiryList.addAll(list);
                                    // The adapter and its click handler are created once; later
                                    // page-1 loads only notify it.
                                    if (adapter == null) {
                                        adapter = new ProcuredOrSupplyAdapter(inquiryList);
                                        adapter.setOnItemChildClickListener((adapter, view, position) -> {
                                            InquiryListBean.DataBeanX.DataBean.ListBean item = inquiryList.get(position);
                                            inquiryId = item.getId();
                                            item.getStatus();
                                            switch (view.getId()) {
                                                // A row tap sets action 1 and refetches user info,
                                                // which then calls openDetail with clickedPosition.
                                                case R.id.root_view:
                                                    action = 1;
                                                    clickedPosition = position;
                                                    fetchUserInfo();
                                                    break;

                                                // The left button records the row and asks for
                                                // confirmation before closing the inquiry.
                                                case R.id.tv_left_button:
                                                    selectedPosition = position;
                                                    showCloseDialog();
                                                    break;

                                                case R.id.tv_middle_button:
                                                    // With at least one quote, the middle button opens
                                                    // the quote list; with none, it acts like the left
                                                    // button and offers to close the inquiry.
                                                    if (item.getBaojia_count() > 0) {
                                                        openQuoteList(item);

                                                    } else {
                                                        selectedPosition = position;
                                                        showCloseDialog();
                                                    }
                                                    break;
                                                case R.id.tv_right_button:
                                                    openEditInquiry(item);
                                                    break;
                                            }
                                        });
                                        mRecyclerView.setAdapter(adapter);
                                        // The redraw timer starts only after the adapter exists,
                                        // because its task notifies that adapter.
                                        if (!timerStarted) {
                                            startRefreshTimer();
                                            timerStarted = true;
                                        }
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }//page >1
                                else {
                                    if (list != null && list.size() != 0) {
                                        inquiryList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Opens the quote list for one inquiry with fixed status 2 and isClosed false; isProvider is
     * true on the supply tab.
     */
    private void openQuoteList(InquiryListBean.DataBeanX.DataBean.ListBean item) {
        Intent intent = new Intent(getActivity(), LookQuoteListActivity.class);
        intent.putExtra("inquiryId", item.getId());
        intent.putExtra("isProvider", tabPosition == 1);
        intent.putExtra("status", 2);
        intent.putExtra("isClosed", false);
        startActivity(intent);
    }

    /**
     * Passes the whole row, serialized to JSON, so the publish screen can be prefilled for
     * editing.
     */
    private void openEditInquiry(InquiryListBean.DataBeanX.DataBean.ListBean item) {
        Intent intent = new Intent(getActivity(), PublishInquiryActivity.class);
        String json = App.getGson().toJson(item);
        intent.putExtra("editAgainOrderInfo", json);
        startActivity(intent);
    }

    /**
     * Does nothing while a close dialog is already showing; otherwise it builds a new dialog each
     * time.
     */
    private void showCloseDialog() {
        if (closeDialog != null && closeDialog.isShowing()) {
            return;
        }
        closeDialog = new Dialog(getContext(), R.style.myDialogStyle);
        Window dialogWindow = closeDialog.getWindow();
        dialogWindow.setContentView(createCloseDialogView());
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        closeDialog.show();
    }

    private View createCloseDialogView() {
        View dialogView = View.inflate(getContext(), R.layout.dialog_send_price_error, null);
        final TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvTitle = dialogView.findViewById(R.id.tv_order_name);
        final TextView tvContent = dialogView.findViewById(R.id.tv_content);

        tvConfirm.setText("确定");
        tvTitle.setText("关闭订单");
        // The warning names the party who will stop seeing the request, chosen by tab.
        tvContent.setText(tabPosition == 1 ? "关闭订单后，采购商将看不见您的需求\n确定要关闭订单么？" : "关闭订单后，供应商将看不见您的需求\n确定要关闭订单么？");
        tvCancel.setOnClickListener(this::onCloseCancel);
        tvConfirm.setOnClickListener(this::closeInquiry);
        return dialogView;
    }

    private void onCloseCancel(View v) {
        closeDialog.dismiss();
    }

    /**
     * Closes the inquiry chosen by the last button tap, using inquiryId and selectedPosition from
     * that tap.
     */
    private void closeInquiry(View v) {
        LogUtils.log("enquiry_id: " + inquiryId);
        OkGo.post("https://api.b2b.example/b2bapi/?action=Enquiry.EnquiryClose")
                .params("enquiry_id", inquiryId)
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("关闭询单: " + response);
                        ResponseBean data = App.getGson().fromJson(response, ResponseBean.class);
                        if (data.getRet() == App.RET_SUCCESS && data.getData().getCode() == 0) {
                            // On success the row is removed locally instead of reloading; if the
                            // last row goes, the empty view is shown.
                            inquiryList.remove(selectedPosition);
                            if (inquiryList.size() == 0) {
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mIvInquiry.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.GONE);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // On tabs other than purchase, it also posts refresh events with
                            // positions 0, 1 and 3 under the EVENT_REFRESH_MY_INQUIRY_LIST tag.
                            if (tabPosition != 0) {
                                EventBus.getDefault().post(0, "EVENT_REFRESH_MY_INQUIRY_LIST");
                                EventBus.getDefault().post(1, "EVENT_REFRESH_MY_INQUIRY_LIST");
                                EventBus.getDefault().post(3, "EVENT_REFRESH_MY_INQUIRY_LIST");
                            }
                        } else {
                            ToastUtils.show(App.getInstance(), data.getData().getMsg());
                        }
                        // The dialog is dismissed after both success and failure responses.
                        closeDialog.dismiss();
                    }
                });
    }

    /**
     * After a one-second delay, redraws all rows every second. The task runs on the Timer thread,
     * so the adapter is notified through runOnUiThread, and it is skipped while the list is empty.
     */
    private void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                WeakReference<ProcuredOrSupplyFragment> inquiryFragmentWeakReference = new WeakReference<>(ProcuredOrSupplyFragment.this);
                ProcuredOrSupplyFragment inquiryFragment = inquiryFragmentWeakReference.get();
                if (inquiryFragment.inquiryList == null || inquiryFragment.inquiryList.size() == 0) {
                    return;
                }
                inquiryFragment.getActivity().runOnUiThread(() -> inquiryFragment.adapter.notifyDataSetChanged());
            }
        };
        refreshTimer.schedule(refreshTask, 1000, 1000);
    }

    /**
     * Viewing details needs a login; with an empty token, the login dialog shows the view-details
     * message.
     */
    private void openDetail() {
        if (StringUtils.isEmpty(App.getInstance().getToken())) {
            showLoginDialog(false);
        } else {
            Intent intent = new Intent(getContext(), ProcuredOrSupplyDetailActivity.class);
            intent.putExtra("inquiryId", inquiryList.get(clickedPosition).getId());
            intent.putExtra("isProvider", tabPosition == 1);
            startActivity(intent);
        }
    }


    /**
     * Publishing needs a login; otherwise it opens the publish screen with the store raw id and
     * the current tab.
     */
    private void publishInquiry() {
        if (StringUtils.isEmpty(App.getInstance().getToken())) {
            showLoginDialog(true);
        } else {
            Intent intent = new Intent(getContext(), PublishInquiryActivity.class);
            intent.putExtra("store_rawid", storeRawId);
            intent.putExtra("tabPosition", tabPosition);
            startActivity(intent);
        }
    }

    /**
     * Does nothing while a login dialog is already showing; isPublish selects which warning text
     * appears.
     */
    private void showLoginDialog(boolean isPublish) {
        if (loginDialog != null && loginDialog.isShowing()) {
            return;
        }
        loginDialog = new Dialog(getContext(), R.style.myDialogStyle);
        Window dialogWindow = loginDialog.getWindow();
        dialogWindow.setContentView(createLoginDialogView(isPublish));
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        loginDialog.show();
    }

    private View createLoginDialogView(boolean isPublish) {
        View dialogView = View.inflate(getContext(), R.layout.dialog_call_phone, null);
        TextView content = (TextView) dialogView.findViewById(R.id.tv_content);
        if (isPublish) {
            content.setText(R.string.warm_only_login_can_publish);
        } else {
            content.setText(R.string.warm_only_login_can_look_detail);
        }
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this::onLoginCancel);
        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        confirm.setText(getString(R.string.confirm));
        confirm.setOnClickListener(this::onLoginConfirm);
        return dialogView;
    }

    /**
     * Clears the field after dismissing it, so the next showLoginDialog builds a fresh dialog.
     */
    private void onLoginCancel(View v) {
        loginDialog.dismiss();
        loginDialog = null;
    }

    /**
     * Opens the login screen and then closes and drops the dialog.
     */
    private void onLoginConfirm(View v) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
        loginDialog.dismiss();
        loginDialog = null;
    }

    /**
     * The empty-view publish text and the inquiry image both set action 2, so the user-info
     * response calls publishInquiry.
     */
    @OnClick({R.id.tv_to_public, R.id.iv_inquiry})
    public void onViewClicked() {
        action = 2;
        fetchUserInfo();
    }
}
