/*
 * Shows one tab of the user's inquiry list in a RecyclerView with pull-to-refresh and load-more,
 * paging it from the Enquiry.GetMyEnquiryList endpoint. Each row can open its detail, its quote
 * list, an edit screen or a close-order dialog. The lazy-load hook runs initView once, which reads
 * the tab position and provider flag from the arguments and maps the tab to a status filter, and
 * then calls requestList. Refresh resets page to 1 and load-more increments it. A row tap stores
 * itemPosition and enquiryId, which the dialog's confirm handler later sends to
 * Enquiry.EnquiryClose and uses to update that row.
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
import butterknife.Unbinder;

import com.lzy.okgo.request.PostRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.LookQuoteListActivity;
import com.telnonia.hongyantub2b.activity.ProcuredOrSupplyDetailActivity;
import com.telnonia.hongyantub2b.activity.PublishInquiryActivity;
import com.telnonia.hongyantub2b.adapter.MyInquiryAdapter;
import com.telnonia.hongyantub2b.bean.InquiryCountBean;
import com.telnonia.hongyantub2b.bean.MyInquiryBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyInquiryListFragment extends LazyLoadFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;

    /**
     * Set again by every createView call and released in onDestroy.
     */
    private Unbinder unbinder;
    private View rootView;
    /**
     * Guards initView so the decoration, listeners and layout manager are added only once, even
     * when lazyLoad runs many times.
     */
    private boolean isInitialized;

    /**
     * Filter sent to the server; it stays null until initView runs, and requestList does nothing
     * while it is null.
     */
    private String status;
    private int tabPosition;

    /**
     * One-based page number: refresh resets it to 1, load-more increments it, and a failed reply
     * for a page above 1 decrements it.
     */
    private int page = 1;

    /**
     * The same list instance is handed to the adapter, so later pages append to it and page 1
     * clears and refills it instead of replacing it.
     */
    private List<MyInquiryBean.DataBeanX.DataBean.ListBean> dataList;
    private MyInquiryAdapter adapter;

    /**
     * Set after the first reply so later lazy loads skip the loading indicator.
     */
    private boolean isLoaded;
    private boolean isLoadingMore;

    private int operatePosition;
    /**
     * Id of the last tapped row, sent by closeEnquiry.
     */
    private String enquiryId;
    private Dialog dialog;
    /**
     * Adapter position of the last tapped row, used by closeEnquiry to update that row after a
     * successful close.
     */
    private int itemPosition;
    private int pageSize;
    private String keyword;

    /**
     * Read from the arguments; it picks the request type, the dialog wording and the flag passed
     * to the started activities.
     */
    private boolean isFromProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life so both subscribers below receive posts even
        // while the view is gone; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "EVENT_REFRESH_MY_QUOTE_LIST")
    public void onRefreshList(String enquiryId) {
        // Ignored until a list has loaded and both the viewCreated and userVisible flags are set.
        if (dataList == null || enquiryId == null || !viewCreated || !userVisible) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            MyInquiryBean.DataBeanX.DataBean.ListBean item = dataList.get(i);
            // Only the first row whose id matches is touched, and it is redrawn only when is_check
            // actually changes from 0 to 1.
            if (item != null && enquiryId.equals(item.getId())) {
                if (item.getIs_check() == 0) {
                    item.setIs_check(1);
                    adapter.notifyItemChanged(i);
                }
                break;
            }
        }

    }

    /**
     * Overload on the same tag that takes an int; it reloads from page 1 only when the posted
     * index equals this tab, so posting 2 reloads only the tab at position 2.
     */
    @Subscriber(tag = "EVENT_REFRESH_MY_QUOTE_LIST")
    public void onRefreshList(int tabPosition) {
        if (this.tabPosition != tabPosition || !viewCreated || !userVisible) {
            return;
        }
        page = 1;
        requestList();
    }

    @Override
    protected View createView() {
        // The inflated layout is kept and reused when the view is recreated, but ButterKnife binds
        // it again each time.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_my_inquiry_list, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void clearViews() {
        // The dialog is dismissed and dropped with the views so it does not outlive them.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void lazyLoad() {
        initView();
        // The loading indicator appears only before the first reply; later lazy loads refresh
        // silently.
        if (!isLoaded) {
            showLoading();
        }
        requestList();
    }

    private void initView() {
        if (isInitialized) {
            return;
        }
        // The arguments must contain a Bundle; tab 0 maps to status "all", 1 to "2", 2 to "3", and
        // any other value to "1".
        tabPosition = getArguments().getInt("tabPosition");
        if (tabPosition == 0) {
            status = "all";
        } else if (tabPosition == 1) {
            status = "2";
        } else if (tabPosition == 2) {
            status = "3";
        } else {
            status = "1";
        }

        isFromProvider = getArguments().getBoolean("isFromProvider", false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp), false, false);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Load-more runs only on an explicit pull, never automatically at the end of the list.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this::onLoadMore);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        isInitialized = true;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // A short page earlier may have switched load-more off, so a refresh switches it back on.
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        requestList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and handleResponse rolls it back if the reply
        // reports an error.
        page++;
        requestList();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void requestList() {
        if (status == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(10);

        //供应商列表type为2，采购商列表type为1
        map.put("type", isFromProvider ? "2" : "1");
        map.put("page", page + "");
        map.put("token", App.getInstance().getToken());
        map.put("status", status + "");
        // A copy without the token is logged.
        HashMap<String, String> logParams = new HashMap<>(map);
        logParams.remove("token");
        LogUtils.log("params: " + logParams.toString());

        ((PostRequest) com.lzy.okgo.OkGo.post("http://api.trade.example/b2bapi/?action=Enquiry.GetMyEnquiryList").params(map))
                .execute(new ApiCallback(MyInquiryListFragment.this) {
                    @Override
                    public void handleResponse(String response) {
                        // Whichever indicator is running is finished first, before parsing, so it
                        // stops even if the reply is an error.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }

                        LogUtils.log("询盘订单列表: " + response);
                        MyInquiryBean bean = App.getGson().fromJson(response, MyInquiryBean.class);

                        // Code 0 is handled as success; any other code only rolls back the page.
                        if (bean.getData().getCode() == 0) {
                            List<MyInquiryBean.DataBeanX.DataBean.ListBean> list = bean.getData().getData().getList();

                            //通知显示询盘数量
                            if (list != null && list.size() > 0) {
                                InquiryCountBean inquiryCountBean = new InquiryCountBean();
                                inquiryCountBean.setReceivedCount(bean.getData().getData().getTotal_baojia_count());
                                inquiryCountBean.setConfirmCount(bean.getData().getData().getTotal_confirm_count());
                                EventBus.getDefault().post(inquiryCountBean, "NOTIFY_SHOW_INQUIRY_COUNT");
                            }

                            // A page shorter than App.pageSize is treated as the last one; for
                            // example, if pageSize is 10 and 7 rows arrive, load-more is disabled.
                            if (list == null || list.size() < App.pageSize) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }

                            // Page 1 replaces the list, and an empty first page shows the empty
                            // view instead of the list.
                            if (page == 1) {
                                if (list == null || list.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    if (dataList == null) {
                                        dataList = new ArrayList<>();
                                    } else {
                                        dataList.clear();
                                    }
                                    dataList.addAll(list);
                                    // The adapter is created once around dataList; it is set on
                                    // the RecyclerView again on every first-page load.
                                    if (adapter == null) {
                                        adapter = new MyInquiryAdapter(getContext(), R.layout.item_my_inquiry_list, dataList);
                                        adapter.setOnItemChildClickListener(this::onChildClick);
                                    }
                                    mRecyclerView.setAdapter(adapter);
                                }
                            } else if (list != null && list.size() != 0) {
                                dataList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (page > 1) {
                            // Rolls back the increment from onLoadMore, so a failed move from page
                            // 2 to 3 leaves page at 2 and the next pull asks for 3 again.
                            page--;
                        }

                        // Set after any parsed reply, whether the code reports success or not.
                        isLoaded = true;
                    }

                    // Stores the position and id before dispatching, because the close dialog's
                    // confirm handler reads them later; the left button always offers to close.
                    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                        MyInquiryBean.DataBeanX.DataBean.ListBean bean = dataList.get(position);
                        itemPosition = position;
                        enquiryId = bean.getId();
                        int status = bean.getStatus();
                        switch (view.getId()) {
                            case R.id.root_view:
                                Intent intent = new Intent(getActivity(), ProcuredOrSupplyDetailActivity.class);
                                intent.putExtra("inquiryId", bean.getId());
                                intent.putExtra("isFromMyInquiry", true);
                                intent.putExtra("status", bean.getStatus());
                                intent.putExtra("priceCount", bean.getBaojia_count());
                                intent.putExtra("isProvider", isFromProvider);
                                startActivity(intent);
                                break;
                            case R.id.tv_left_button:
                                showCloseDialog();
                                break;
                            case R.id.tv_middle_button:
                                // For the middle button, status 0 offers to close and statuses 1,
                                // 2 and 3 open the quote list.
                                if (status == 0) {
                                    showCloseDialog();
                                } else if (status == 1) {
                                    openQuoteList(bean);
                                } else if (status == 2) {
                                    openQuoteList(bean);
                                } else if (status == 3) {
                                    openQuoteList(bean);
                                }
                                break;
                            case R.id.tv_right_button:
                                operatePosition = position;
                                editAgain(bean);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void openQuoteList(MyInquiryBean.DataBeanX.DataBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), LookQuoteListActivity.class);
        intent.putExtra("inquiryId", bean.getId());
        intent.putExtra("isProvider", isFromProvider);
        intent.putExtra("status", bean.getStatus());
        // isClosed is true for status 1 or 3, so a status-2 row opens with isClosed false.
        intent.putExtra("isClosed", bean.getStatus() == 1 || bean.getStatus() == 3 ? true : false);
        startActivity(intent);
    }

    private void editAgain(MyInquiryBean.DataBeanX.DataBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), PublishInquiryActivity.class);
        // The whole row is passed as a JSON string extra.
        intent.putExtra("editAgainOrderInfo", App.getGson().toJson(bean));
        startActivity(intent);
    }

    private void showCloseDialog() {
        // Returns while a dialog is already showing, so taps cannot stack dialogs; otherwise a new
        // dialog is built each time.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(getContext(), R.style.myDialogStyle);
        Window window = dialog.getWindow();
        window.setContentView(createCloseDialogView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    private View createCloseDialogView() {
        View view = View.inflate(getContext(), R.layout.dialog_send_price_error, null);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_order_name);
        TextView tvContent = view.findViewById(R.id.tv_content);

        tvConfirm.setText("确定");
        tvTitle.setText("关闭订单");
        // The warning names the other party, chosen by isFromProvider.
        tvContent.setText(isFromProvider ? "关闭订单后，采购商将看不见您的需求" + "\n" + "确定要关闭订单么？"
                : "关闭订单后，供应商将看不见您的需求" + "\n" + "确定要关闭订单么？");
        tvCancel.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(this::closeEnquiry);
        return view;
    }

    private void onCancelClick(View view) {
        dialog.dismiss();
    }

    /**
     * 关闭询价
     */
    private void closeEnquiry(View view) {
        // Uses enquiryId and itemPosition as left by the most recent onChildClick.
        LogUtils.log("enquiry_id: " + enquiryId);
        ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("http://api.trade.example/b2bapi/?action=Enquiry.EnquiryClose").params("enquiry_id", enquiryId))
                .params("token", App.getInstance().getToken()))
                .execute(new ApiCallback(MyInquiryListFragment.this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("关闭询单: " + response);
                        ResponseBean bean = App.getGson().fromJson(response, ResponseBean.class);
                        // A non-success ret shows the server message, closes the dialog and skips
                        // the code check.
                        if (bean.getRet() != App.RET_SUCCESS) {
                            ToastUtils.show(App.getInstance(), bean.getData().getMsg());
                            dialog.dismiss();
                            return;
                        } else if (bean.getData().getCode() == 0) {
                            // On success the row is marked as status 1 locally and redrawn instead
                            // of reloading the page.
                            dataList.get(itemPosition).setStatus(1);
                            adapter.notifyItemChanged(itemPosition);
                            // Posts the index of each of tabs 0, 1 and 3 except this one: tab 1
                            // posts 0 and 3, while tab 2 posts all three.
                            if (tabPosition != 0) {
                                EventBus.getDefault().post(0, "EVENT_REFRESH_MY_INQUIRY_LIST");
                            }
                            if (tabPosition != 1) {
                                EventBus.getDefault().post(1, "EVENT_REFRESH_MY_INQUIRY_LIST");
                            }
                            if (tabPosition != 3) {
                                EventBus.getDefault().post(3, "EVENT_REFRESH_MY_INQUIRY_LIST");
                            }
                        } else {
                            ToastUtils.show(App.getInstance(), bean.getData().getMsg());
                        }
                        dialog.dismiss();
                    }
                });
    }
}
