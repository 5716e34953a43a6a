/*
 * Shows the signed-in user's saved addresses in a paged list with pull-to-refresh and load-more.
 * It also handles delete and set-default requests that arrive as EventBus messages. Each load
 * posts the token and pageNo: page 1 replaces the list and adapter, later pages append, and a
 * short page or an empty result turns load-more off. position and addressId are shared between the
 * delete message, the confirm dialog and the response that removes the row, and a new delete
 * message overwrites them. Returning to the screen, refreshing or setting a default all reset
 * pageNo to 1 and reload.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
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
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.AddressAdapter;
import com.telnonia.hongyantub2b.bean.AddressBean;
import com.telnonia.hongyantub2b.bean.DelAddressBean;
import com.telnonia.hongyantub2b.bean.NotifyDelAddress;
import com.telnonia.hongyantub2b.bean.NotifySetDefaultAddress;
import com.telnonia.hongyantub2b.bean.SetDefaultAdrBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UserAddressActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    private Unbinder unbinder;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rv_user_address)
    RecyclerView mRvUserAddress;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list handed to AddressAdapter; the same instance is cleared and refilled on page 1
     * and appended to on later pages. It stays null until the first non-empty load.
     */
    private List<AddressBean.DataBeanX.AddressBeen> addresses;
    private AddressAdapter adapter;
    private Dialog dialog;
    private String token;
    /**
     * Row index of the address a delete or default change targets; it is set by onMessage and read
     * in the request callbacks.
     */
    private int position;
    private View dialogView;
    private String addressId;
    private String extra;

    /**
     * Page number sent to the server, starting at 1; load-more increments it, and refresh,
     * onRestart and a successful default change reset it to 1.
     */
    private int pageNo = 1;

    /**
     * Binding must happen before mLlStatusBar is read, because the field is null until then. The
     * EventBus registration here is paired with unregister in onBaseDestroy.
     */
    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_user_address, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void onBaseDestroy() {
        // The dialog is dismissed before being dropped, so its window is not left attached to the
        // finishing activity.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        unbinder.unbind();
    }

    @Override
    public void initData() {
        // A zero change duration makes notifyItemRangeChanged redraw rows without the cross-fade.
        mRvUserAddress.getItemAnimator().setChangeDuration(0);
        initRefresh();
        // Without a token the login screen opens and nothing is loaded here.
        if (StringUtils.isEmpty(App.getInstance().getToken())){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        showLoadingDialog();
        loadAddresses();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyDelAddress delAddress) {
        // Only stores the target and opens the confirm dialog; nothing is sent until the user
        // confirms.
        position = delAddress.getPosition();
        addressId = delAddress.getAddress_id();
        showDeleteDialog();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySetDefaultAddress setDefaultAddress) {
        showLoadingDialog();

        position = setDefaultAddress.getPosition();
        // The id is read from the local list at the message's position, so the list must already
        // be loaded and the index must be in range. This local addressId shadows the field and
        // leaves the delete target untouched.
        String addressId = addresses.get(setDefaultAddress.getPosition()).getId();

        String token = App.getInstance().getToken();
        ((PostRequest) ((PostRequest) OkGo.post("https://apicommon.example/commonapi/index.php?action=User.SetDefaultAddress")
                .params("id", addressId)).params("token", token))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("设置默认地址: " + response);
                        SetDefaultAdrBean setDefaultAdrBean = App.getGson().fromJson(response, SetDefaultAdrBean.class);
                        // If ret is not App.RET_SUCCESS, nothing is shown; a false data flag shows
                        // the failure toast. On success the whole list reloads from page 1, so the
                        // order comes from the server.
                        if (setDefaultAdrBean.getRet() == App.RET_SUCCESS) {
                            if (setDefaultAdrBean.getData().isData()) {
                                // 刷新界面
                                pageNo = 1;
                                mRefreshLayout.setEnableLoadmore(true);
                                loadAddresses();
                            } else {
                                ToastUtils.show(getApplicationContext(), "设置常用地址失败");
                            }
                        }
                    }
                });
    }

    private void showDeleteDialog() {
        // Keeps a second dialog from stacking over one already on screen.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new Dialog(this, R.style.myDialogStyle);

        initDialogView();
        Window window = dialog.getWindow();
        window.setContentView(dialogView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    private void initDialogView() {
        // The content view is inflated anew for each dialog, so its buttons always call back into
        // the current dialog field.
        dialogView = View.inflate(this, R.layout.dialog_delete_good, null);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.warm_del_address));
        View tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this::onCancelDelete);
        View tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this::onConfirmDelete);
    }

    private void onCancelDelete(View view) {
        // Clearing dialog lets the next delete message open a fresh one.
        dialog.dismiss();
        dialog = null;
    }

    private void onConfirmDelete(View v) {
        // The dialog closes before the request starts, and dialog is nulled right after sending,
        // without waiting for the response.
        dialog.dismiss();
        showLoadingDialog();
        ((PostRequest) ((PostRequest) OkGo.post("https://apicommon.example/commonapi/index.php?action=User.DelAddress")
                .params("id", addressId))
                .params("token", App.getInstance().getToken()))
                .execute(new ApiCallback(this) {
                    @Override
                    public void handleResponse(String response) {
                        LogUtils.log("删除地址: " + response);
                        DelAddressBean delAddressBean = App.getGson().fromJson(response, DelAddressBean.class);
                        // On code 0 the row at position is dropped locally instead of reloading.
                        // Example: with three rows and position 1, the list becomes two rows, row
                        // 1 animates out, and the row that moved into slot 1 is rebound.
                        if (delAddressBean.getData().getCode() == 0) {
                            addresses.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(position, 1);
                            // Deleting the last address swaps the list for the empty view.
                            if (addresses.size() == 0){
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            }
                            ToastUtils.show(getApplicationContext(), getString(R.string.del_address_success));
                        } else {
                            ToastUtils.show(getApplicationContext(), delAddressBean.getData().getMsg());
                        }
                    }
                });
        dialog = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 when the user returns, for example after adding an address.
        pageNo = 1;
        mRefreshLayout.setEnableLoadmore(true);
        loadAddresses();
    }

    private void initRefresh(){
        // With auto load-more off, the next page is fetched only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                // A refresh re-enables load-more, which an earlier short or empty page may have
                // turned off.
                if (!mRefreshLayout.isEnableLoadmore()){
                    mRefreshLayout.setEnableLoadmore(true);
                }
                loadAddresses();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request is sent, so the callback compares against
                // the page it asked for.
                pageNo ++;
                loadAddresses();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvUserAddress.setLayoutManager(linearLayoutManager);
    }

    private void loadAddresses() {
        LogUtils.log("https://apicommon.example/commonapi/index.php?action=User.GetAddressByPage");
        LogUtils.log("pageno: " + pageNo);
        ((PostRequest) ((PostRequest) OkGo.post("https://apicommon.example/commonapi/index.php?action=User.GetAddressByPage")
                .params("token", App.getInstance().getToken()))
                .params("page", pageNo))
                .execute(new ApiCallback(this) {
                    @Override
                    public void handleResponse(String response) {
                        // Stops whichever indicator started this load; a load from initData or
                        // onRestart has neither running.
                        if (mRefreshLayout.isLoading()){
                            mRefreshLayout.finishLoadmore();
                        }else if (mRefreshLayout.isRefreshing()){
                            mRefreshLayout.finishRefresh();
                        }
                        LogUtils.log("用户常用地址列表: " + response);

                        // An empty first page shows the empty view. An empty result skips parsing.
                        if (response.contains("\"data\":{\"count\":\"0\"}"))
                        {
                            if (pageNo == 1) {
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            } else {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            return;// 无数据
                        }
                        // 去掉 count 字段，并把 data 对象包进数组
                        int loc0 = response.indexOf(",\"count\":\"");
                        int loc1 = response.indexOf("\"}}", loc0);
                        // Example: a body ending ..."1":{...},"count":"2"}},"msg"... is cut from
                        // loc0 to just past the quote at loc1, leaving ..."1":{...}}},"msg"...;
                        // the two replacements then turn "data":{"0" into "data":[{"0" and the
                        // closing }},"msg into }]},"msg, so the keyed entries become one object
                        // inside an array.
                        if (loc0 != -1){
                            response = response.substring(0, loc0) + response.substring(loc1 + 1, response.length());
                            response = response.replace(":{\"0", ":[{\"0");
                            response = response.replace("}},\"msg", "}]},\"msg");
                        }

                        // Only a data code of 0 updates the list; any other code leaves the screen
                        // as it was, with no message.
                        AddressBean addressbean = App.getGson().fromJson(response, AddressBean.class);
                        if (addressbean.getData().getCode() == 0) {
                            // The first array element holds the addresses keyed "0", "1" and so
                            // on; their values are copied into addresses in the map's iteration
                            // order.
                            LinkedHashMap<String, AddressBean.DataBeanX.AddressBeen> myMap =
                                    (LinkedHashMap<String, AddressBean.DataBeanX.AddressBeen>) addressbean.getData().getData().get(0);
                            // A page with fewer entries than App.pageSize is taken as the last
                            // one, so load-more is turned off before the rows are shown.
                            if (myMap != null && myMap.size() < App.pageSize){
                                // 没有更多地址了
                                mRefreshLayout.setEnableLoadmore(false);
                            }

                            // Page 1 rebuilds the list and sets a new adapter, dropping any rows
                            // from earlier pages.
                            if (pageNo == 1) { // 首次加载
                                if (myMap != null && myMap.size() > 0) {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    if (addresses == null){
                                        addresses = new ArrayList<>();
                                    }else {
                                        addresses.clear();
                                    }
                                    for (String key : myMap.keySet()) {
                                        addresses.add(myMap.get(key));
                                    }
                                    adapter = new AddressAdapter(UserAddressActivity.this, addresses);
                                    mRvUserAddress.setAdapter(adapter);
                                } else {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                }
                            } else { // 加载更多
                                // Later pages append to the existing list, so page 1 must already
                                // have created addresses and adapter.
                                if(myMap != null) {
                                    for (String key : myMap.keySet()) {
                                        addresses.add(myMap.get(key));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                });
    }

    @OnClick({R.id.rl_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Hides the keyboard before finishing.
                hideKeyboard();
                finish();
                break;
            case R.id.tv_add_address:
                // When the user comes back from the add screen, onRestart reloads from page 1, so
                // the new address appears.
                startActivity(new Intent(UserAddressActivity.this, AddAdrressActivity.class));
                break;
        }
    }
}
