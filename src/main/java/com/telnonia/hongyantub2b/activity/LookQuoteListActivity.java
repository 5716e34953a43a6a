/*
 * Lists the offers made for one inquiry, whose id comes from the "inquiryId" extra, together with
 * the isProvider, isClosed and status extras. loadQuoteList posts these values to the offer-list
 * endpoint and refills one shared list that feeds the adapter. It is called on the first load, on
 * pull-to-refresh and on each sort tap. A row's call button dials the offerer, asking for
 * CALL_PHONE first if needed. A row's price button opens a confirm dialog whose confirm action
 * accepts that offer and then closes the screen. Successful loads and confirmations post on the
 * EVENT_REFRESH_MY_QUOTE_LIST tag so that other screens can refresh.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.LookQuoteListAdapter;
import com.telnonia.hongyantub2b.bean.ProviderPriceBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 查看供应商或采购商报价
 */
public class LookQuoteListActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_price_order)
    ImageView mIvPriceOrder;
    @BindView(R.id.ll_price_order)
    LinearLayout mLlPriceOrder;
    @BindView(R.id.ll_select_item)
    LinearLayout mLlSelectItem;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    private LookQuoteListAdapter adapter;
    private Dialog dialog;
    /**
     * The number from the last tapped call button. It is kept so onRequestPermissionsResult can
     * dial it once the permission is granted.
     */
    private String tel;
    private int page = 1;
    /**
     * Holds the same list instance the adapter was built with. Later loads clear and refill it so
     * notifyDataSetChanged shows the new rows.
     */
    private List<ProviderPriceBean.DataBeanX.DataBean> dataList;
    /**
     * The id of the offer whose price button was tapped last. confirmQuote sends it.
     */
    private String quoteId;

    /**
     * A tap counter where 0 means no price sort. Odd values send price_sort "1" and show the up
     * icon, and even non-zero values send "2" and show the down icon. For example, three taps give
     * 3, which is odd, so the request sends "1".
     */
    private int priceSort;
    private boolean isProvider;
    private boolean isClosed;
    /**
     * When the extra is missing this defaults to 0, which makes the request send is_confirm "1".
     */
    private int status;

    @Override
    public View getLayoutView() {
        // Registration happens here, when the layout is first built, before any load can run.
        EventBus.getDefault().register(this);
        View contentView = View.inflate(this, R.layout.activity_look_quote_list_acitivy, null);

        // Binding must happen before mLlStatusBar is used below, because the fields are null until
        // then.
        ButterKnife.bind(this, contentView);

        // On API 19 and up the placeholder is shown and sized to the status bar height. On older
        // versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParamsStatusBar = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParamsStatusBar.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParamsStatusBar);
        }

        return contentView;
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // Dismisses a dialog that is still showing when the screen is destroyed, and drops the
        // reference.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void initData() {

        isProvider = getIntent().getBooleanExtra("isProvider", false);

        isClosed = getIntent().getBooleanExtra("isClosed", false);
        status = getIntent().getIntExtra("status", 0);

        // Status 3 shows a "查看" title built from the counterpart's label, and the select row stays
        // as laid out. Every other status shows mLlSelectItem instead.
        if (status == 3) {
            String text = isProvider ? getString(R.string.procured) : getString(R.string.provider);
            String title = String.format("查看%s", text);
            mTvTitle.setText(title);
        } else {
            mLlSelectItem.setVisibility(View.VISIBLE);
        }

        // Only pull-to-refresh remains. Each refresh reloads and replaces the whole list.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        int dp = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        DividerItemDecoration decoration = new DividerItemDecoration(0, dp, false, false);
        mRecyclerView.addItemDecoration(decoration);

        // The loading dialog is shown only before the first load, not on refreshes or sort taps.
        showLoadingDialog();

        loadQuoteList();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadQuoteList();
    }

    private void loadQuoteList() {

        LogUtils.log("mStatus: " + status);

        HashMap<String, String> params = new HashMap<>();
        // The inquiry id is read from the intent again on every load rather than being cached.
        params.put("enquiry_id", getIntent().getStringExtra("inquiryId"));
        params.put("token", App.getInstance().getToken());

        // Status 1 or 2 sends "0". Any other status, including the default 0, sends "1".
        params.put("is_confirm", status == 2 || status == 1 ? "0" : "1");

        // When priceSort is 0 the parameter is left out entirely, which is what tv_new relies on.
        if (priceSort > 0) {
            params.put("price_sort", String.valueOf(priceSort % 2 == 1 ? 1 : 2));
        }

        // the token is left out of the log
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        LogUtils.log("params: " + loggedParams);

        OkGo.post("https://api.shop.example/b2bapi/?action=Enquiry.GetDetialOfferList").params(params).execute(new ApiCallback(LookQuoteListActivity.this) {
            @Override
            protected void handleResponse(String response) {
                // Stops the pull-to-refresh spinner when the load came from a pull. Loads started
                // by a tap leave it alone.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }

                ProviderPriceBean priceBean = App.getGson().fromJson(response, ProviderPriceBean.class);
                // Only a ret equal to App.RET_SUCCESS is handled. Any other response leaves the
                // current list and views untouched.
                if (priceBean.getRet() == App.RET_SUCCESS) {

                    // Every successful load posts this inquiry's id under the refresh tag.
                    EventBus.getDefault().post(getIntent().getStringExtra("inquiryId"), "EVENT_REFRESH_MY_QUOTE_LIST");

                    if (dataList == null) {
                        // The first success keeps the response's own list object. After that, its
                        // contents are copied into the same object so the adapter's reference
                        // stays valid.
                        dataList = priceBean.getData().getData();
                    } else {
                        dataList.clear();
                        dataList.addAll(priceBean.getData().getData());
                    }

                    // An empty result hides the refresh layout itself and shows the empty view in
                    // its place.
                    if (dataList.size() == 0) {
                        mLlEmptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    } else {
                        mLlEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);

                        // The adapter is created only once, with the row layout chosen by
                        // isProvider and the status-3 flag. These values come from the intent and
                        // do not change, so later loads only notify.
                        if (adapter == null) {
                            if (isProvider) {
                                LogUtils.log("供应商身份对应报价列表: " + response);
                                adapter = new LookQuoteListAdapter(R.layout.item_look_quote_list_4_provider, dataList, isClosed, isProvider, status == 3);
                            } else {
                                LogUtils.log("采购商身份对应报价列表: " + response);
                                adapter = new LookQuoteListAdapter(R.layout.item_look_quote_list_4_procured, dataList, isClosed, isProvider, status == 3);
                            }
                            adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // The position indexes dataList, which is the list the adapter shows.
            private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_call_provider:
                        tel = dataList.get(position).getTel();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        // If the permission is missing, a request is made with code 291, and the
                        // call is then placed from onRequestPermissionsResult using tel.
                        int permission = ActivityCompat.checkSelfPermission(LookQuoteListActivity.this, Manifest.permission.CALL_PHONE);
                        if (permission == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        } else {
                            // 再次申请权限
                            if (ActivityCompat.shouldShowRequestPermissionRationale(LookQuoteListActivity.this, Manifest.permission.CALL_PHONE)) {
                                ActivityCompat.requestPermissions(LookQuoteListActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                            } else {
                                ActivityCompat.requestPermissions(LookQuoteListActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                            }
                        }

                        break;
                    case R.id.tv_quote_price:
                        // The offer id is stored before the dialog opens, because the confirm
                        // button reads it later.
                        quoteId = dataList.get(position).getId();
                        showConfirmDialog();
                        break;
                }
            }
        });
    }

    private void showConfirmDialog() {
        // Returns early while a dialog is already showing, so repeated taps do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // Each call builds a new Dialog and replaces the previous reference.
        dialog = new Dialog(this, R.style.myDialogStyle);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(createConfirmDialogView());
        // The window background is made transparent, so only the inflated layout draws the
        // dialog's visible shape.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * 创建对话框视图
     */
    private View createConfirmDialogView() {

        // Reuses the price-error layout and overwrites all four texts below.
        View dialogView = View.inflate(this, R.layout.dialog_send_price_error, null);

        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvOrderName = dialogView.findViewById(R.id.tv_order_name);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);

        tvOrderName.setText("确认报价");
        tvConfirm.setText("确定");
        tvCancel.setText("取消");
        tvContent.setText("您是否确认接受该报价?");

        tvCancel.setOnClickListener(v -> dismissDialog(v));

        // Confirm sends the request but does not close the dialog. confirmQuote dismisses it only
        // on success.
        tvConfirm.setOnClickListener(v -> onConfirmClicked(v));

        return dialogView;
    }

    private void dismissDialog(View v) {
        // The dialog is non-null here, because this listener exists only on a view of a shown
        // dialog.
        dialog.dismiss();
    }

    private void onConfirmClicked(View v) {
        confirmQuote();
    }

    private void confirmQuote() {
        // The offer counts as accepted only when ret matches App.RET_SUCCESS and data code is 0. A
        // non-zero code shows the server message and keeps the dialog open.
        OkGo.post("https://api.shop.example/b2bapi/?action=Enquiry.SetOfferConfirm").params("quote_id", quoteId).params("token", App.getInstance().getToken()).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("确认报价: " + response);

                ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    if (responseBean.getData().getCode() == 0) {
                        // Posts 0, 1 and 2 under the refresh tag, unlike the inquiry id that
                        // loadQuoteList posts. After that it shows a toast, dismisses the dialog
                        // and closes the screen.
                        EventBus.getDefault().post(0, "EVENT_REFRESH_MY_QUOTE_LIST");
                        EventBus.getDefault().post(1, "EVENT_REFRESH_MY_QUOTE_LIST");
                        EventBus.getDefault().post(2, "EVENT_REFRESH_MY_QUOTE_LIST");
                        ToastUtils.show(getApplicationContext(), "已接受报价");
                        dialog.dismiss();
                        finish();
                    } else {
                        ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code and grant results are not read. CALL_PHONE is checked again, so any
        // result ends either in a call to the saved tel or in a warning toast.
        int permission = ActivityCompat.checkSelfPermission(LookQuoteListActivity.this, Manifest.permission.CALL_PHONE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
        } else {
            ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
        }

    }

    @OnClick({R.id.rl_back, R.id.tv_new, R.id.ll_price_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_new:
                // Clears the sort so the next request has no price_sort, and restores the neutral
                // icon.
                priceSort = 0;
                mIvPriceOrder.setBackgroundResource(R.drawable.price_un_choose_3x);
                loadQuoteList();
                break;
            case R.id.ll_price_order:
                // Each tap flips the direction. From 0, one tap gives 1, which is odd, so the up
                // icon shows and "1" is sent. A second tap gives 2, so the down icon shows and "2"
                // is sent.
                priceSort += 1;
                mIvPriceOrder.setBackgroundResource(priceSort % 2 == 0 ? R.drawable.price_down_3x : R.drawable.price_up_3x);
                loadQuoteList();
                break;
        }
    }

}
