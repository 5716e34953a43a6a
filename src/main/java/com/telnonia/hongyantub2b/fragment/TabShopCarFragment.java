/*
 * Shows the shopping cart as a web page in a bridge WebView, with pull-to-refresh, an edit toggle,
 * and an error view with a reload button. initWebView loads the page only when the view exists and
 * the fragment is visible to the user, and it attaches listeners only on the first load after each
 * view creation. The page loads again on refresh, login, logout and onHytUpdate. Separately, an
 * EVENT_SHOPCAR_CORNER event posts a cart request, counts the items in the reply, re-posts that
 * count under SHOW_SHOPCAR_CORNER and shows or hides the edit button.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.bean.ShopCarNumBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.HYTBaseFragment;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.RefreshDirection;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TabShopCarFragment extends HYTBaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.loadingprogressbar) ContentLoadingProgressBar mLoadingprogressbar;
    @BindView(R.id.webview) CustomBridgeWebView mWebView;
    @BindView(R.id.refresh_layout) SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_edit) TextView mTvEdit;
    @BindView(R.id.tv_reload) TextView mTvReload;
    @BindView(R.id.ll_error_view) LinearLayout mLlErrorView;
    /**
     * Holds the bindings made in onCreateView; released in onDestroyView.
     */
    Unbinder unbinder3;

    /**
     * initWebView needs both viewCreated and userVisible. initialized tracks whether the current
     * view already has its listeners. loadFailed records a load error, and only onReloadClick
     * clears it.
     */
    private boolean viewCreated;
    private boolean initialized;
    private boolean userVisible;
    private boolean loadFailed;

    public static TabShopCarFragment newInstance() {
        return new TabShopCarFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        // The view comes from the base class; binding here fills this class's own fields.
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Does nothing until the fragment is visible; setUserVisibleHint calls initWebView again
        // at that point.
        initWebView();

        mTvEdit.setOnClickListener(v -> onEditClick(v));

        mTvReload.setOnClickListener(v -> onReloadClick(v));
    }

    private void onEditClick(View v) {
        String state = mTvEdit.getText().toString();
        String editText = getString(R.string.edit); // 编辑
        String completeText = getString(R.string.complete); // 完成

        // A label reading complete switches to edit; any other label switches to complete.
        mTvEdit.setText(state.equals(completeText) ? editText : completeText);

        // Tapping while the label reads edit changes it to complete and passes 0 to changeEdit.
        // Tapping while it reads complete changes it back and passes 1.
        int editing = !state.equals(editText) ? 1 : 0;
        mWebView.loadUrl("javascript:changeEdit(" + editing + ")");
    }

    private void onReloadClick(View v) {
        showLoading();
        mWebView.reload();
        // Cleared before the page can finish loading, so the next onPageFinished2 can hide the
        // error view.
        loadFailed = false;
    }

    @Override
    public void onHytUpdate() {
        super.onHytUpdate();
        // mWebView is null after the view is destroyed.
        if (mWebView != null) {
            mWebView.loadUrl(ApiUrls.shopCartPageUrl);
        }
    }

    private void initWebView() {
        // Called from both init and setUserVisibleHint, so whichever of the two happens second
        // triggers the load.
        if (viewCreated && userVisible) {
            if (!initialized) {
                mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.redMain));
                mRefreshLayout.setOnRefreshListener(this);
                // Pull-to-refresh starts disabled; onWebTouch turns it on only when the page is at
                // the top.
                mRefreshLayout.setEnabled(false);

                mWebView.setOnTouchListener((v, event) -> onWebTouch(v, event));

                mWebView.setCallBack(new ShopCarWebClient());

                mWebView.setLoadingProgressBar(mLoadingprogressbar);
            }
            // Loads on every qualifying call, so the page reloads each time the fragment becomes
            // visible, and not only the first time.
            mWebView.loadUrl(ApiUrls.shopCartPageUrl);

            initialized = true;
        }
    }


    /**
     * On each touch-down, refresh is enabled only when scrollY is 0 or less, so a downward pull on
     * scrolled content scrolls the page instead. Returning false lets the WebView handle the touch
     * as well.
     */
    private boolean onWebTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mWebView.getScrollY() <= 0) {
                mRefreshLayout.setEnabled(true);
            } else {
                mRefreshLayout.setEnabled(false);
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Reset so that the next view's WebView gets its listeners attached again.
        initialized = false;
        unbinder3.unbind();
    }

    @Override
    public void onRefresh(RefreshDirection direction) {
        mWebView.loadUrl(ApiUrls.shopCartPageUrl);
    }

    @Override
    protected void onUserLogin(UserBean bean) {
        super.onUserLogin(bean);
        mWebView.loadUrl(ApiUrls.shopCartPageUrl);
    }

    @Override
    protected void onUserLogout(String t) {
        super.onUserLogout(t);
        mWebView.loadUrl(ApiUrls.shopCartPageUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            initWebView();
        }
    }

    /**
     * web局部刷新角标
     */
    @Subscriber(tag = "EVENT_SHOPCAR_CORNER")
    public void onShopCarChange(String msg) {
        String token = app.getToken();
        Map<String, Object> params = new HashMap<>();
        // The token is sent only when it is non-empty.
        if (!StringUtils.isEmpty(token)) {
            params.put("token", token);
        }
        String session;
        // On API 28 and below the session value is the TelephonyManager device id; above that it
        // is the ANDROID_ID secure setting.
        if (Build.VERSION.SDK_INT <= 28) {
            session = ((TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } else {
            session = Settings.Secure.getString(App.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        params.put("session", session);

        ((PostRequest) OkGo.post("https://apib2b.example/b2bapi/?action=Cart.GetCart").params(params))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("购物车角标数量: " + response);
                        ShopCarNumBean shopCarNumBean = App.getGson().fromJson(response, ShopCarNumBean.class);

                        // Only a response whose ret equals App.RET_SUCCESS is handled. Inner code
                        // 0 counts the items, code 1 posts zero, and any other code posts nothing.
                        if (shopCarNumBean.getRet() == App.RET_SUCCESS) {
                            if (shopCarNumBean.getData().getCode() == 0) {

                                Map<String, HashMap> map = shopCarNumBean.getData().getData();
                                int count = 0;
                                if (map != null) {
                                    Collection<HashMap> c = map.values();
                                    for (HashMap entry:c) {
                                        // Each inner map adds its size minus one. For example,
                                        // maps with 3 and 2 entries give 2 + 1 = 3.
                                        count += (entry.size() - 1);
                                    }

                                    // The edit button is shown only when at least one item is
                                    // counted.
                                    mTvEdit.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                                } else {
                                    mTvEdit.setVisibility(View.GONE);
                                }

                                // The count is posted as a string; it is "0" when the data map is
                                // null.
                                EventBus.getDefault().post(String.valueOf(count), "SHOW_SHOPCAR_CORNER");
                            } else if (shopCarNumBean.getData().getCode() == 1){

                                mTvEdit.setVisibility(View.GONE);
                                EventBus.getDefault().post(String.valueOf(0), "SHOW_SHOPCAR_CORNER");
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_car;
    }

    private class ShopCarWebClient extends WebViewListener {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onPageFinished2(WebView view, String url) {
            super.onPageFinished2(view, url);

            // Null checks guard against a callback that arrives after the views are unbound.
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }

            hideLoading(false);

            // The error view is hidden only when no failure has been recorded since the last
            // reload.
            if (!loadFailed && mLlErrorView != null && mLlErrorView.getVisibility() == View.VISIBLE) {
                mLlErrorView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError2(view, errorCode, description, failingUrl);

            hideLoading(false);
            loadFailed = true;
            // Stops before touching views that are already unbound.
            if (mLlErrorView == null) return;
            mRefreshLayout.setVisibility(View.GONE);
            mLlErrorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onJsMessage(JsMessage msg) {
            super.onJsMessage(msg);
            // Messages from the page go to handleJsMessage in addition to the base listener.
            handleJsMessage(msg);
        }
    }
}
