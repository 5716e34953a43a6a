/*
 * Shows the logged-in user's saved addresses in a paged pull-to-refresh list and returns the
 * address the user picks to the calling screen. getLayoutView inflates and binds the layout and
 * registers for events. initData sends a user with no token to the login screen; otherwise it sets
 * up the list and loads page 1. loadAddresses posts the token and page, reshapes the response text
 * so Gson can parse it, then replaces the list (page 1) or appends to it. A NotifySelectAddress
 * event ends the screen with the chosen address, and onBaseDestroy undoes the registration and the
 * bindings.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.request.PostRequest;
import com.google.gson.Gson;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.ChooseAddressAdapter;
import com.telnonia.hongyantub2b.bean.AddressBean;
import com.telnonia.hongyantub2b.bean.NotifySelectAddress;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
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

/**
 * 选择地址界面
 */
public class ChooseAddressActivity extends BaseActivity {
    /**
     * Page sent with the next request: reset to 1 on refresh and increased by one on load-more.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter: null until the first non-empty page 1, then cleared
     * and refilled on each refresh and appended to on load-more.
     */
    private List<AddressBean.DataBeanX.AddressBeen> addresses;
    /**
     * Rebuilt for each non-empty first page; load-more only tells it the data changed.
     */
    private ChooseAddressAdapter adapter;
    /**
     * Returned by ButterKnife.bind and released in onBaseDestroy.
     */
    private Unbinder binder;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_control_address)
    TextView mTvControlAddress;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rv_user_address)
    RecyclerView mRvUserAddress;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_choose_address, null);
        // Paired with the unregister in onBaseDestroy.
        EventBus.getDefault().register(this);
        // Binding must happen before the status-bar lines below, which use mLlStatusBar.
        binder = ButterKnife.bind(this, view);
        // 如果系统版本为4.4及以上
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            // Sizing the spacer to the status bar height pushes the content below the system bar.
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onBaseDestroy() {
        //订阅取消
        EventBus.getDefault().unregister(this);
        // unbind throws if it runs a second time.
        binder.unbind();
    }

    @Override
    public void initData() {
        String token = App.getInstance().getToken();
        if (StringUtils.isEmpty(token)) {// token为空,到登录页请求登录
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The list is set up before the first request so the response finds its layout manager and
        // refresh listeners in place.
        initViews();
        loadAddresses();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySelectAddress event) {
        // The event's position must be a valid index into addresses, which stays null until a
        // non-empty first page has loaded.
        AddressBean.DataBeanX.AddressBeen addressBeen = addresses.get(event.getPosition());
        //选择完地址回到之前的页面.
        Intent intent = getIntent();
        intent.putExtra("addressBean", addressBeen);
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        // The caller receives the address under the key "addressBean" together with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back to this screen, for example from UserAddressActivity. The
        // list is reloaded from the first page.
        onRefresh(mRefreshLayout);
    }

    private void initViews() {
        // With auto load-more off, the next page loads only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        // The casts choose which listener interface each method reference implements.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);  //接口监听RefreshListener刷新监听
        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this::onLoadMore);  //LoadMoreListener加载更多监听
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvUserAddress.setLayoutManager(layoutManager);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Before loading, load-more is turned back on, because a short earlier page may have
        // turned it off.
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        loadAddresses();
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        loadAddresses();
    }

    private void loadAddresses() {
        String token = App.getInstance().getToken();
        String url = "https://apicommon.example/commonapi/index.php?action=User.GetAddressByPage";
        PostRequest request = com.lzy.okgo.OkGo.post(url)
                .params("token", token)
                .params("page", page);
        request.execute(new ApiCallback(this) {
            @Override
            public void handleResponse(String result) {
                // Stops whichever gesture indicator is running. A load that no gesture started,
                // such as the first one from initData, has nothing to finish here.
                if (mRefreshLayout.isLoading()) {// 刷新操作
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {// 加载操作
                    mRefreshLayout.finishRefresh();
                }
                // 去掉count字段,并把data中的对象改为数组,便于解析
                int beginIndex = result.indexOf(",\"count\":\"");
                // Expects count to be the last entry of the inner data object. If count is missing
                // the response is not cut. Example:
                // {"data":{"code":0,"data":{"0":{"id":"1"},"count":"3"}},"msg":"ok"} becomes
                // {"data":{"code":0,"data":[{"0":{"id":"1"}}]},"msg":"ok"}.
                int endIndex = result.indexOf("\"}}", beginIndex);
                // endIndex + 1 skips only the closing quote of the count value, so the braces
                // after it are kept.
                if (beginIndex >= 0 && endIndex >= 0) {
                    result = result.substring(0, beginIndex) + result.substring(endIndex + 1, result.length());
                }
                // Both replacements apply to every match in the text; the brackets let Gson read
                // the inner data as a list whose first item is a key-to-address map.
                result = result.replace(":{\"0", ":[{\"0").replace("}},\"msg", "}]},\"msg");
                LogUtils.log("用户常用地址列表: " + result);
                Gson gson = App.getGson();
                AddressBean addressBean = gson.fromJson(result, AddressBean.class);
                // On a non-zero code nothing on screen changes, since the indicator was already
                // stopped above.
                if (addressBean.getData().getCode() == 0) {
                    // Element 0 maps keys to addresses; the LinkedHashMap keeps the keys in
                    // response order, and addresses are added in that order.
                    LinkedHashMap<String, AddressBean.DataBeanX.AddressBeen> addressMaps = addressBean.getData().getData().get(0);
                    // A page with fewer entries than App.pageSize is taken as the last one. An
                    // exactly full page keeps load-more on, so one more request may return
                    // nothing.
                    if (addressMaps != null && addressMaps.size() < App.pageSize) {
                        // 已加载全部数据,禁止加载更多
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                    // Page 1 covers both the first load and every pull-down refresh.
                    if (page == 1) {// 刷新操作
                        if (addressMaps != null && addressMaps.size() > 0) {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            if (addresses == null) {
                                addresses = new ArrayList<>();
                            } else {
                                addresses.clear();
                            }
                            for (String key : addressMaps.keySet()) {
                                addresses.add(addressMaps.get(key));
                            }
                            // A fresh adapter is created for each refresh and attached to the
                            // list.
                            adapter = new ChooseAddressAdapter(ChooseAddressActivity.this, addresses);
                            mRvUserAddress.setAdapter(adapter);
                        } else {// 没有数据显示空布局
                            // The empty view replaces the whole refresh container, so
                            // pull-to-refresh is hidden while it shows.
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                    } else {// 加载更多
                        // A null map appends nothing; otherwise this relies on the adapter and
                        // list set up by an earlier page 1.
                        if (addressMaps != null) {
                            for (String key : addressMaps.keySet()) {
                                addresses.add(addressMaps.get(key));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Both ids route here through the listeners that the binding class attaches.
     */
    @OnClick({R.id.rl_back, R.id.tv_control_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回按钮
            case R.id.rl_back:
                // The keyboard is hidden before the screen closes.
                hideKeyboard();
                finish();
                break;
            // 管理地址
            case R.id.tv_control_address:
                // Address management is a separate screen; coming back to this one runs onRestart,
                // which reloads the list.
                Intent intent = new Intent(ChooseAddressActivity.this, UserAddressActivity.class);
                startActivity(intent);
                break;
        }
    }
}
