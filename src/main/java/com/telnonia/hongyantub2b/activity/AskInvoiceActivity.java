/*
 * Shows a paged list of orders that can be invoiced, lets the user select some or all of them,
 * shows the sum of their pay prices, and starts the invoice request. getLayoutView inflates the
 * layout, registers for EventBus events and binds the views. initData then sets up the list and
 * sends two independent requests, one for the order page and one for the user's invoice info.
 * Paging state lives in page, which the refresh and load-more handlers change before each request
 * and the response handler rolls back when a request fails. A request either opens a dialog
 * leading to CompleteInvoiceInfoActivity, if no invoice info is known, or passes the selected
 * order ids to ChooseInvoiceAddressActivity. onBaseDestroy unregisters the events, dismisses the
 * dialog and unbinds the views.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.InvoiceOrderAdapter;
import com.telnonia.hongyantub2b.bean.AskInvoiceInfoBean;
import com.telnonia.hongyantub2b.bean.NotifyCompleteInvoice;
import com.telnonia.hongyantub2b.bean.NotifyRefreshAskInvocie;
import com.telnonia.hongyantub2b.bean.NotifySelectInvocie;
import com.telnonia.hongyantub2b.bean.UserInvoiceInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AskInvoiceActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.iv_select_all)
    ImageView mIvSelectAll;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rv_invoice_order)
    RecyclerView mRvInvoiceOrder;
    @BindView(R.id.tv_ask_invocie)
    TextView mTvAskInvocie;
    @BindView(R.id.tv_invocie_price)
    TextView mTvInvociePrice;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_warm)
    RelativeLayout rl_warm;
    @BindView(R.id.tv_can_invoice)
    TextView tv_can_invoice;
    /**
     * Holds every page loaded so far and is the same list the adapter displays. It stays null
     * until the first successful response that carries data.
     */
    private ArrayList<AskInvoiceInfoBean.DataBeanX.DataBean.OrderListBean> orderList;
    /**
     * A 1-based page number, sent as the "page" parameter of the order request.
     */
    private int page = 1;
    private InvoiceOrderAdapter adapter;
    /**
     * The sum of the selected orders' pay prices. A value of zero means nothing is selected, and
     * the request button then refuses to continue.
     */
    private BigDecimal totalPrice;
    /**
     * Created lazily by showInvoiceDialog and set back to null whenever either dialog button
     * closes it.
     */
    private Dialog dialog;
    private View dialogView;
    private boolean hasInvoiceInfo; // 用户是否已填写了发票信息

    @Override
    public View getLayoutView() {
        View inflate = View.inflate(this, R.layout.activity_ask_invoice, null);
        // Registers here, before any request starts, so that selection and refresh events can
        // reach the activity. onBaseDestroy removes the registration.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, inflate);

        // The status-bar spacer is shown only on API 19 and above, and only there is it resized to
        // the status bar height.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }

        return inflate;
    }

    @Override
    public void onBaseDestroy() {
        EventBus.getDefault().unregister(this);

        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here first.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        unbinder.unbind();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySelectInvocie notifyInvocie) {
        // The total is recomputed from the orders' select flags each time, instead of being
        // adjusted by the event.
        refreshSelectedPrice();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyCompleteInvoice notifyCompleteInvoice) {
        // With this flag set, the next request skips the invoice-info dialog. In this class the
        // flag becomes true only through this event or through queryInvoiceInfo.
        this.hasInvoiceInfo = true;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyRefreshAskInvocie notifyRefreshAskInvocie) {
        // Performs the same reset as pull-to-refresh: back to the first page, with load-more
        // turned on again in case the end of the list had turned it off.
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        requestOrderList();
    }

    private void refreshSelectedPrice() {
        // Rebuilds the total from zero. For example, selected orders priced 12.50 and 7.50 give
        // 20.00.
        totalPrice = BigDecimal.valueOf(0L);

        int selectCount = 0;
        for (AskInvoiceInfoBean.DataBeanX.DataBean.OrderListBean listBean : orderList) {
            if (listBean.isSelect()) {
                BigDecimal payPrice = listBean.getPay_price();
                totalPrice = totalPrice.add(payPrice);

                selectCount++;
            }
        }

        // The select-all icon follows whether every order is selected. An empty list counts as all
        // selected, because 0 equals 0.
        mIvSelectAll.setSelected(selectCount == orderList.size());

        // compareTo ignores scale, so a total of 0.00 also shows "--" after the currency prefix.
        mTvInvociePrice.setText(getString(R.string.rmb) + (totalPrice.compareTo(new BigDecimal(0)) == 0 ? "--" : totalPrice));
    }

    @Override
    public void initData() {
        // Starting at zero makes a request tapped before any selection show the "choose an order"
        // toast.
        totalPrice = new BigDecimal(0);
        setupRecyclerView();
        requestOrderList();
        queryInvoiceInfo();
    }

    private void queryInvoiceInfo() {
        OkGo.<String>post("https://api.example/commonapi/index.php?action=Invoice2.GetInvoiceInfo")
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        // Every "" and [] in the raw JSON text is turned into null before Gson
                        // parses it, so empty strings and empty arrays arrive as null fields. An
                        // empty info object therefore makes getData() null.
                        String jsonString = response.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                        LogUtils.log("用户发票信息: " + jsonString);

                        UserInvoiceInfoBean allInfoBean = App.getGson().fromJson(jsonString, UserInvoiceInfoBean.class);
                        // The flag changes only when the code is 0. Any other code leaves the
                        // earlier value, which is false by default.
                        if (allInfoBean.getData().getCode() == 0) {
                            if (allInfoBean.getData().getData() != null) {
                                hasInvoiceInfo = true;
                            } else {
                                hasInvoiceInfo = false;
                            }
                        }
                    }
                });
    }

    private void setupRecyclerView() {
        // Auto load-more is turned off, so the next page loads only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        // The casts pick the listener interface that each lambda implements.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) layout -> onRefresh(layout));
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) layout -> onLoadMore(layout));

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvInvoiceOrder.setLayoutManager(manager);

        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.setColor(getResources().getColor(R.color.bg_gray));
        decoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_5dp));
        mRvInvoiceOrder.addItemDecoration(decoration);
    }

    private void onRefresh(RefreshLayout layout) {
        // Refresh always goes back to page 1 and turns load-more on again, because reaching the
        // last page may have turned it off.
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }

        requestOrderList();
    }

    private void onLoadMore(RefreshLayout layout) {
        // The page number goes up before the request. The response handler lowers it again on
        // failure, so a retry asks for the same page.
        page++;

        requestOrderList();
    }

    private void requestOrderList() {
        OkGo.<String>post("https://api.example/commonapi/index.php?action=Invoice2.GetOrderNeedBillByBusiness")
                .params("token", App.getInstance().getToken())
                .params("type", 1)
                .params("page", page).execute(new ApiCallback(this) {
            @Override
            public void handleResponse(String response) {
                // Whichever indicator is running stops before parsing, so it also stops when the
                // response is rejected below.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }

                String jsonString = response.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                LogUtils.log("可开发票的订单列表: " + jsonString);
                AskInvoiceInfoBean askInfoBean =
                        App.getGson().fromJson(jsonString, AskInvoiceInfoBean.class);
                // Without a data object the list is left unchanged and a load-more page number is
                // rolled back.
                if (askInfoBean.getData() == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }

                int code = askInfoBean.getData().getCode();
                // A non-zero code keeps the list unchanged. Only page numbers above 1 are rolled
                // back, since page 1 has nothing to roll back to.
                if (code != 0 && page > 1) {
                    page--;
                }
                if (code == 0) {
                    // The select-all icon is cleared on every successful page.
                    mIvSelectAll.setSelected(false);

                    List<AskInvoiceInfoBean.DataBeanX.DataBean.OrderListBean> listBeans = null;
                    AskInvoiceInfoBean.DataBeanX.DataBean data = askInfoBean.getData().getData();
                    if (data != null) {
                        listBeans = data.getOrder_list();

                        // A page shorter than App.pageSize is taken as the last one. For example,
                        // with a page size of 10, 7 returned orders turn load-more off.
                        if (listBeans == null || listBeans.size() < App.pageSize) {
                            // 没有更多数据了
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        // Code 0 with no data shows the empty state when nothing has been loaded
                        // yet. Otherwise it marks the end of the list. Either way it returns
                        // before the page-1 reset, so a list that is already loaded stays as it
                        // is.
                        if (orderList == null || orderList.size() == 0) {
                            showEmptyState(true);
                        } else {
                            // 没有更多数据了
                            mRefreshLayout.setEnableLoadmore(false);
                        }

                        return;
                    }

                    // The first page replaces the list, clears the total and price text, and then
                    // builds a new adapter over the refilled list.
                    if (page == 1) {
                        mTvInvociePrice.setText("--");
                        totalPrice = new BigDecimal(0);

                        if (orderList == null) {
                            orderList = new ArrayList<>();
                        } else {
                            orderList.clear();
                        }

                        // An empty order array has already become null through the replacement
                        // above, so it also leads to the empty state.
                        if (listBeans == null || listBeans.size() == 0) {
                            showEmptyState(true);
                        } else {
                            showEmptyState(false);

                            if (orderList == null) {
                                orderList = new ArrayList<>();
                            } else {
                                orderList.clear();
                            }
                            orderList.addAll(listBeans);

                            // The adapter is given orderList itself, which is why the later addAll
                            // only needs notifyDataSetChanged to appear.
                            adapter = new InvoiceOrderAdapter(orderList);
                            mRvInvoiceOrder.setAdapter(adapter);
                        }
                    } else {
                        // Later pages append to the existing list, and a null page adds nothing.
                        if (listBeans != null) {
                            orderList.addAll(listBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * The empty view and the list, together with its tip, count and bottom bar, are shown one at a
     * time, never together.
     */
    private void showEmptyState(boolean isShow) {
        mLlEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);

        rl_warm.setVisibility(isShow ? View.GONE : View.VISIBLE);
        tv_can_invoice.setVisibility(isShow ? View.GONE : View.VISIBLE);
        rl_bottom.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mRefreshLayout.setVisibility(!isShow ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_select_all, R.id.rl_back, R.id.tv_select_all, R.id.tv_ask_invocie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:
            case R.id.tv_select_all:
                // The icon is toggled first and then its new state is copied to every order, so
                // both select-all views act as one toggle.
                mIvSelectAll.setSelected(!mIvSelectAll.isSelected());
                for (AskInvoiceInfoBean.DataBeanX.DataBean.OrderListBean listBean : orderList) {
                    listBean.setSelect(mIvSelectAll.isSelected());
                }
                adapter.notifyDataSetChanged();

                refreshSelectedPrice();
                break;

            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_ask_invocie:
                // The checks run in a fixed order: with no selection a toast appears; with no
                // known invoice info the dialog opens; only then are ids collected.
                if (totalPrice.compareTo(new BigDecimal(0)) == 0) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.please_choose_invoice_order));
                    return;
                }
                if (!hasInvoiceInfo) {
                    showInvoiceDialog();
                    return;
                }

                // The ids of the selected orders, in list order, are passed on as one JSON array
                // string under the "orderId" extra.
                ArrayList<String> orderIdList = new ArrayList<>();
                for (AskInvoiceInfoBean.DataBeanX.DataBean.OrderListBean listBean : orderList) {
                    if (listBean.isSelect()) {
                        orderIdList.add(listBean.getOrder_id());
                    }
                }
                Intent intent = new Intent(this, ChooseInvoiceAddressActivity.class);
                intent.putExtra("orderId", App.getGson().toJson(orderIdList));

                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void showInvoiceDialog() {
        // A second tap while the dialog is open does nothing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // The dialog is built once and reused until a button sets it back to null, which forces a
        // rebuild on the next show.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.myDialogStyle);
            initDialogView();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(dialogView);
            // A transparent window background lets the dialog layout's own shape show.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.show();
    }

    private void initDialogView() {
        dialogView = View.inflate(this, R.layout.dialog_ask_invoice, null);

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(view));
    }

    private void onCancelClick(View view) {
        dialog.dismiss();
        // Dropping the reference means the next showInvoiceDialog builds a new dialog and view.
        dialog = null;
    }

    private void onConfirmClick(View view) {
        Intent intent = new Intent(this, CompleteInvoiceInfoActivity.class);
        // The extra tells the next screen that it was opened from this one.
        intent.putExtra("isFromAskInvoice", true);
        startActivity(intent);
        dialog.dismiss();
        dialog = null;
    }
}
