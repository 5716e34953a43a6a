/*
 * Shows the signed-in user's account tab (profile, verification state, collection totals and order
 * counts per status) and sends taps on its rows to other screens. Whenever the page resumes, is
 * pulled to refresh or becomes visible, refreshUserState reads the app token. With no token it
 * shows the logged-out view; otherwise it fires network requests whose callbacks fill the views
 * and stop the refresh spinner. The goods-collection total is the sum of two responses, held in
 * goodsCount and newsCollectCount, and is shown only once both have arrived. A logout resets the
 * views and clears the token, and then most rows send the user to login instead.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.CollectionActivity;
import com.telnonia.hongyantub2b.activity.InvoiceControlActivity;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.MeetingListActivity;
import com.telnonia.hongyantub2b.activity.MyProcuredOrProviderActivity;
import com.telnonia.hongyantub2b.activity.SettingActivity;
import com.telnonia.hongyantub2b.activity.UserAddressActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.activity.XieyiActivity;
import com.telnonia.hongyantub2b.bean.FocusGoodsBean;
import com.telnonia.hongyantub2b.bean.FocusShopBean;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.bean.NotifyRefreshCollectionListBean;
import com.telnonia.hongyantub2b.bean.OrderCountBean;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.HYTBaseFragment;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.AvatarTransform;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.widget.refresh.RefreshDirection;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registers itself as the SwipyRefreshLayout listener in setupRefresh, so a pull gesture lands in
 * onRefresh and reloads all account data.
 */
public class TabMyFragment extends HYTBaseFragment implements SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_login_view)
    RelativeLayout mRlLoginView;
    @BindView(R.id.tv_logout_view)
    TextView mTvLogoutView;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_auth)
    TextView mTvAuth;
    @BindView(R.id.tv_auth_status)
    TextView mTvAuthStatus;
    @BindView(R.id.iv_auth_status)
    ImageView mIvAuthStatus;
    @BindView(R.id.tv_collect_goods_count)
    TextView mTvCollectGoodsCount;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollectionGoods;
    @BindView(R.id.tv_collect_shop_count)
    TextView mTvCollectShopCount;
    @BindView(R.id.ll_focus_shop)
    LinearLayout mLlCollectionShop;
    @BindView(R.id.tv_wechat_status)
    TextView mTvWeChatStatus;
    @BindView(R.id.iv_wechat_status)
    ImageView mIvWeChatStatus;
    @BindView(R.id.tv_wait_pay_count)
    TextView mTvWaitPayCount;
    @BindView(R.id.rl_wait_pay)
    RelativeLayout mRlWaitPay;
    @BindView(R.id.tv_wait_confirm)
    TextView mTvWaitConfirm;
    @BindView(R.id.rl_wait_confirm)
    RelativeLayout mRlWaitConfirm;
    @BindView(R.id.tv_wait_send)
    TextView mTvWaitSend;
    @BindView(R.id.rl_wait_send)
    RelativeLayout mRlWaitSend;
    @BindView(R.id.tv_wait_receipt)
    TextView mTvWaitReceipt;
    @BindView(R.id.rl_wait_receipt)
    RelativeLayout mRlWaitReceipt;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.rl_complete)
    RelativeLayout mRlComplete;
    @BindView(R.id.rl_shop_order)
    RelativeLayout mRlShpOrder;
    @BindView(R.id.rl_create_shop)
    LinearLayout mRlCreateShop;
    @BindView(R.id.rl_meeting)
    LinearLayout mLlMeeting;
    @BindView(R.id.rl_auth)
    LinearLayout mRlAuth;
    @BindView(R.id.rl_common_address)
    LinearLayout mRlCommonAddress;
    @BindView(R.id.rl_invoice_info)
    LinearLayout mRlInvoiceInfo;
    @BindView(R.id.rl_about_us)
    LinearLayout mRlAboutUs;
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_provider)
    LinearLayout mLlProvider;
    @BindView(R.id.ll_order_tab)
    LinearLayout mLlOrderTab;
    @BindView(R.id.ll_procured)
    LinearLayout mLlProcured;
    @BindView(R.id.ll_inquiry_view)
    LinearLayout mLLInquiryView;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;

    /**
     * setupRefresh runs its one-time setup only when viewCreated and visibleToUser are true and
     * initialized is still false; onDestroyView clears viewCreated and initialized so a recreated
     * view is set up again.
     */
    private boolean initialized,//是否已经初始化
            visibleToUser, //是否对用户可见
            viewCreated;//UI组件是否已经被onCreateView方法创建
    /**
     * Holds -1 until a user-info response arrives, then indexes both authStatusTexts and
     * authStatusIcons and selects the page in openAuthPage.
     */
    private int authStatus = -1;
    private String token,
            phone;
    private String userId;
    /**
     * Built lazily on the first logged-in refresh, because getResources needs an attached
     * fragment; the two collections are parallel by index, so status 2 shows the third string with
     * on_auth_3x.
     */
    private String[] authStatusTexts;
    private ArrayList<Integer> authStatusIcons;
    /**
     * -1 means no response yet; the summed goods-collection count is written only after both
     * values have left -1.
     */
    private int goodsCount = -1,
            newsCollectCount = -1;
    private String avatarUrl;
    private UserBaseInfoBean.DataBeanX.DataBean userData;
    private boolean authRequested;//是否因为点击认证界面，才去获取的用户数据
    /**
     * Keeps the title-bar resize in setupRefresh to a single run even though initialized is reset
     * in onDestroyView.
     */
    private boolean titleBarHeightSet;
    private View rootView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes the view built by the base class and keeps it in rootView, which refreshUserState
        // and onUserLogout check so they do nothing while no view exists.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        // Binds the @BindView fields and @OnClick handler against this view; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // May do nothing here if the tab is not yet visible, in which case
        // setUserVisibleHint(true) completes the setup later.
        setupRefresh();
    }

    /**
     * Runs on the main thread when a NotifyRefreshCollectionListBean is posted, reloading only the
     * shop and news collection counts with the token last read by refreshUserState.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    protected void onUserLogin(NotifyRefreshCollectionListBean tag) {
        loadCollectionCounts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserState();
    }

    /**
     * Called from onResume, onRefresh and setUserVisibleHint(true), so the same request set can be
     * fired several times in a row; each callback just overwrites the views it owns.
     */
    private void refreshUserState() {
        if (rootView == null) return;
        token = app.getToken();
        if (StringUtils.isEmpty(token)) {
            mTvLogoutView.setVisibility(View.VISIBLE);
            mRlLoginView.setVisibility(View.GONE);
            mRlSetting.setVisibility(View.GONE);
            // The logged-out branch makes no request, so the spinner started by a pull must be
            // stopped here or it would keep spinning.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        } else {
            mTvLogoutView.setVisibility(View.GONE);
            mRlLoginView.setVisibility(View.VISIBLE);
            mRlSetting.setVisibility(View.VISIBLE);
            if (null == authStatusTexts) {
                authStatusTexts = getResources().getStringArray(R.array.auth_status);
                authStatusIcons = new ArrayList<>();
                authStatusIcons.add(R.drawable.not_auth_3x);
                authStatusIcons.add(R.drawable.auth_white_3x);
                authStatusIcons.add(R.drawable.on_auth_3x);
                authStatusIcons.add(R.drawable.not_auth_3x);
            }
            // A normal refresh must not open the verification page when user info returns; only
            // the rl_auth click sets this flag to true.
            authRequested = false;
            loadUserInfo();
            loadCollectionCounts();
            //获取用户收藏的商品
            ((PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("https://apib2b.shop.example/b2bapi/?action=GoodFollow.GetAttentionGood")
                    .params("page", 1))
                    .params("perpage", 1))
                    .params("token", token))
                    .execute(new ApiCallback(this) {
                        @Override
                        protected void handleResponse(String response) {
                            // Each of the five callbacks stops the spinner, so it disappears as
                            // soon as the fastest response arrives.
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            LogUtils.log("收藏的商品: " + response);
                            FocusGoodsBean bean = App.getGson().fromJson(response, FocusGoodsBean.class);
                            // Requesting one item per page is enough here because only the total
                            // num from the response is used.
                            if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
                                FocusGoodsBean.DataBeanXX.DataBeanX beanX = bean.getData().getData();
                                goodsCount = beanX.getNum();
                                // With goods 3 and news 2 the label reads 5; if the news response
                                // has not arrived yet, newsCollectCount is still -1 and the label
                                // keeps its old text.
                                if (newsCollectCount != -1 && goodsCount != -1) {
                                    mTvCollectGoodsCount.setText(String.valueOf(goodsCount + newsCollectCount));
                                }
                            }
                        }
                    });
            //订单状态
            ((PostRequest) com.lzy.okgo.OkGo.post("https://apib2b.shop.example/b2bapi/?action=Order.GetOrderStat")
                    .params("token", token))
                    .execute(new ApiCallback(this) {
                        @Override
                        protected void handleResponse(String response) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            // Same rewrite of empty strings and empty arrays to null as in the
                            // shop-count callback, so fields the server leaves empty parse as
                            // null.
                            response = response.replaceAll("\"\"", "null");
                            response = response.replaceAll("\\[\\]", "null");
                            OrderCountBean bean = App.getGson().fromJson(response, OrderCountBean.class);
                            if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
                                OrderCountBean.DataBeanX.DataBean dataBean = bean.getData().getData();
                                // The order_status_1 to order_status_5 fields feed, in order, the
                                // wait-pay, wait-confirm, wait-send, wait-receipt and completed
                                // badges.
                                int wait_pay = dataBean.getOrder_status_1();
                                setOrderCount(mTvWaitPayCount, wait_pay);
                                int wait_confirm = dataBean.getOrder_status_2();
                                setOrderCount(mTvWaitConfirm, wait_confirm);
                                int wait_sendOut = dataBean.getOrder_status_3();
                                setOrderCount(mTvWaitSend, wait_sendOut);
                                int wait_receive = dataBean.getOrder_status_4();
                                setOrderCount(mTvWaitReceipt, wait_receive);
                                int complete_order = dataBean.getOrder_status_5();
                                setOrderCount(mTvComplete, complete_order);
                            }

                        }
                    });
        }
    }

    /**
     * Fires two independent requests, one for the shop-collection count and one for the
     * news-collection count; the news count only contributes to the combined goods label.
     */
    private void loadCollectionCounts() {
        //收藏的店铺
        ((PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("https://apib2b.shop.example/b2bapi/?action=CompanyFollow.GetAttentionShop")
                .params("token", token))
                .params("page", 1))
                .params("perpage", 1))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        //接口数据为空时返回""或[]，先替换为null再解析
                        response = response.replaceAll("\"\"", "null");
                        response = response.replaceAll("\\[\\]", "null");
                        LogUtils.log("收藏的店铺: " + response);
                        FocusShopBean bean = App.getGson().fromJson(response, FocusShopBean.class);
                        if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
                            // Unlike the goods count, the shop count is shown directly, with no
                            // sentinel check.
                            int total = bean.getData().getData().getNum();
                            mTvCollectShopCount.setText(String.valueOf(total));
                        }
                    }
                });

        //收藏的资讯列表
        ((PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo
                .post("https://apib2b.shop.example/b2bapi/?action=TuLiaoShe.GetCollection")
                .params("token", token))
                .params("page", 1))
                .params("perpage", 1))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        LogUtils.log("资讯收藏列表: " + response);
                        News4CoatingBean bean = App.getGson().fromJson(response, News4CoatingBean.class);
                        int errcode = bean.getData().getCode();
                        // The news endpoint counts code 1 as success too, alongside 0; any other
                        // code leaves newsCollectCount unchanged.
                        if (bean.getRet() == App.RET_SUCCESS && (errcode == 0 || errcode == 1)) {
                            newsCollectCount = bean.getData().getInfo().getCount();
                            if (newsCollectCount != -1 && goodsCount != -1) {
                                mTvCollectGoodsCount.setText(String.valueOf(goodsCount + newsCollectCount));
                            }
                        }

                    }
                });
    }

    /**
     * Fetches the user profile with a GET to a different API than the other requests; its callback
     * is also how a click on rl_auth reaches openAuthPage.
     */
    private void loadUserInfo() {
        LogUtils.log("用户基本信息token: ******");
        ((com.lzy.okgo.request.GetRequest) com.lzy.okgo.OkGo.get("https://apicommon.shop.example/commonapi/index.php?action=User.GetUser")
                .params("token", token))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("tabMyFragment用户基本信息: " + response);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        response = response.replaceAll("\"\"", "null");
                        response = response.replaceAll("\\[\\]", "null");
                        UserBaseInfoBean bean = App.getGson().fromJson(response, UserBaseInfoBean.class);
                        // A missing data block or a nonzero code ends the callback before any view
                        // or field changes, so userData keeps its previous value.
                        if (bean.getData() == null || bean.getData().getCode() != 0) return;
                        //缓存store_rawid
                        userData = bean.getData().getData();
                        // Saved to SharedPreferences under store_rawid through SpUtils, where
                        // other screens can read it.
                        SpUtils.put(getContext(), "store_rawid", userData.getStore_rawid());
                        //显示用户头像
                        avatarUrl = userData.getAvatar();
                        // The placeholder shows while loading and also replaces a failed or null
                        // avatar URL, and AvatarTransform is applied to the loaded bitmap.
                        Glide.with(getContext())
                                .load(avatarUrl)
                                .placeholder(R.drawable.head_placeholder_3x)
                                .error(R.drawable.head_placeholder_3x)
                                .dontAnimate()
                                .transform(new BitmapTransformation[]{new AvatarTransform(getContext())})
                                .into(mIvUserIcon);
                        userId = bean.getData().getData().getId();
                        //显示手机号
                        phone = userData.getPhone();
                        String storeIdUser = userData.getStore_id();
                        int identificationType = userData.getUser_type();
                        mTvAuth.setText(identificationType == 1 ? getString(R.string.personal_auth) : getString(R.string.company_auth));
                        mTvUserName.setText(phone);
                        // user_type 1 takes is_verify; any other type takes store_verify_new. With
                        // type 2 and store_verify_new 3, the label shows the fourth auth_status
                        // string.
                        authStatus = identificationType == 1 ? userData.getIs_verify() : userData.getStore_verify_new();
                        MainActivity.selectedTab = authStatus;
                        mTvAuthStatus.setText(authStatusTexts[authStatus]);
                        // The WeChat icon and label use INVISIBLE rather than GONE, so they keep
                        // their space in the layout when unbound.
                        boolean cord = userData.isWeixin_is_bind();
                        mIvWeChatStatus.setVisibility(cord ? View.VISIBLE : View.INVISIBLE);
                        mTvWeChatStatus.setVisibility(cord ? View.VISIBLE : View.INVISIBLE);
                        Glide.with(getContext())
                                .load(authStatusIcons.get(authStatus))
                                .dontAnimate()
                                .into(mIvAuthStatus);
                        // Opening the page only after fresh data arrives means openAuthPage sees
                        // the current user_type and authStatus.
                        if (authRequested) {
                            openAuthPage();
                        }
                    }
                });

    }

    /**
     * A zero count hides the badge; 7 shows "7" at size 11, and 150 shows "150" at the smaller
     * size 8 so three digits fit.
     */
    private void setOrderCount(TextView textView, int order_status_2) {
        if (order_status_2 == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setTextSize(order_status_2 >= 100 ? 8 : 11);
            textView.setText(String.valueOf(order_status_2));
        }
    }

    /**
     * Called from both init and setUserVisibleHint; whichever runs last with the view created and
     * the tab visible performs the setup, and initialized stops it from running twice.
     */
    private void setupRefresh() {
        if (!viewCreated || initialized || !visibleToUser) return;
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.redMain));
        mRefreshLayout.setOnRefreshListener(this);
        initialized = true;
        if (!titleBarHeightSet) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTitleBar.getLayoutParams();
            // Height is the screen width divided by 1.933; a 1080-pixel-wide screen gives 558.7,
            // truncated to 558.
            params.height = (int) (width / 1.933);
            mRlTitleBar.setLayoutParams(params);
            titleBarHeightSet = true;
        }
    }

    @Override
    public void onRefresh(RefreshDirection direction) {
        refreshUserState();
    }

    @Override
    protected void onUserLogout(String notification) {
        super.onUserLogout(notification);
        if (rootView != null) {
            showLogoutOut();
        }
    }

    private void showLogoutOut() {
        // Clearing the token makes onViewClicked send further taps to login until refreshUserState
        // reads a new token.
        token = null;
        Glide.with(getContext())
                .load(R.drawable.head_placeholder_3x)
                .dontAnimate()
                .transform(new BitmapTransformation[]{new AvatarTransform(getContext())})
                .into(mIvUserIcon);
        mTvLogoutView.setVisibility(View.VISIBLE);
        mRlLoginView.setVisibility(View.GONE);
        // Badges and counts are reset here, but goodsCount, newsCollectCount, userData and userId
        // keep their last values.
        mTvCollectGoodsCount.setText("0");
        mTvCollectShopCount.setText("0");
        mTvAuth.setText(getString(R.string.auth));
        mTvWaitPayCount.setVisibility(View.GONE);
        mTvWaitConfirm.setVisibility(View.GONE);
        mTvWaitSend.setVisibility(View.GONE);
        mTvWaitReceipt.setVisibility(View.GONE);
        mTvComplete.setVisibility(View.GONE);
        mRlSetting.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before setupRefresh runs, because setupRefresh checks it.
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            setupRefresh();
            refreshUserState();
        }
    }

    @OnClick({R.id.rl_wait_pay, R.id.rl_wait_confirm, R.id.rl_wait_send, R.id.rl_wait_receipt, R.id.rl_complete,
            R.id.rl_shop_order, R.id.rl_create_shop, R.id.rl_auth, R.id.rl_common_address, R.id.rl_meeting,
            R.id.rl_invoice_info, R.id.rl_about_us, R.id.ll_procured, R.id.ll_provider, R.id.ll_inquiry_view,
            R.id.ll_collection, R.id.ll_focus_shop, R.id.rl_setting, R.id.tvYhxy, R.id.tvYszc})
    public void onViewClicked(View view) {
        // The two agreement links open even when logged out, with type 1 or 2 choosing which text
        // XieyiActivity shows.
        if (view.getId() == R.id.tvYhxy) {
            startActivity(new Intent(getContext(), XieyiActivity.class)
                    .putExtra("type", 1));
            return;
        } else if (view.getId() == R.id.tvYszc) {
            startActivity(new Intent(getContext(), XieyiActivity.class)
                    .putExtra("type", 2));
            return;
        }
        // Without a token, every row except about-us and meetings opens login instead of its
        // target.
        if (StringUtils.isEmpty(token)
                && view.getId() != R.id.rl_about_us
                && view.getId() != R.id.rl_meeting) {
            LoginActivity.start(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.ll_collection:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            case R.id.ll_focus_shop:
                Intent intent = new Intent(getContext(), CollectionActivity.class);
                // Position 1 opens CollectionActivity on its second tab, while ll_collection opens
                // its default tab.
                intent.putExtra("selectPosition", 1);
                startActivity(intent);
                break;
            case R.id.rl_auth:
                // Data is reloaded instead of opening a page directly; the loadUserInfo callback
                // opens the verification page once the flag is seen.
                authRequested = true;
                loadUserInfo();
                break;
            case R.id.rl_wait_pay:
                openOrderList(1);
                break;
            case R.id.rl_wait_confirm:
                openOrderList(2);
                break;
            case R.id.rl_wait_send:
                openOrderList(3);
                break;
            case R.id.rl_wait_receipt:
                openOrderList(4);
                break;
            case R.id.rl_complete:
                openOrderList(5);
                break;
            case R.id.rl_shop_order:
                // Position 0 comes from the shop-order row; rows 1 to 5 match the five status
                // badges.
                openOrderList(0);
                break;
            case R.id.rl_create_shop:
                WebViewActivity.start(getContext(), getString(R.string.create_shop), ApiUrls.vipShopPageUrl);
                break;
            case R.id.rl_meeting:
                startActivity(new Intent(getContext(), MeetingListActivity.class));
                break;
            case R.id.rl_about_us:
                WebViewActivity.start(getContext(), getString(R.string.about_us), ApiUrls.aboutPageUrl);
                break;
            case R.id.rl_common_address:
                startActivity(new Intent(getContext(), UserAddressActivity.class));
                break;
            case R.id.ll_procured:
                Intent procured = new Intent(getContext(), MyProcuredOrProviderActivity.class);
                procured.putExtra("isFromProvider", false);
                startActivity(procured);
                break;
            case R.id.ll_provider:
                Intent provider = new Intent(getContext(), MyProcuredOrProviderActivity.class);
                provider.putExtra("isFromProvider", true);
                // userId is null until a user-info response has succeeded.
                provider.putExtra("userId", userId);
                startActivity(provider);
                break;
            case R.id.rl_invoice_info:
                startActivity(new Intent(getContext(), InvoiceControlActivity.class));
                break;
            case R.id.rl_setting:
                Intent accountSetting = new Intent(getContext(), SettingActivity.class);
                // Passes the last loaded profile object, which is null if no user-info response
                // has succeeded yet.
                accountSetting.putExtra("user_bean", userData);
                startActivity(accountSetting);
                break;
            default:
                break;
        }
    }

    private void openOrderList(int selectPosition) {
        // The position is appended as text to the order-list URL, so position 3 gives the base URL
        // followed by "3".
        String url = ApiUrls.orderListPageUrl + selectPosition;
        WebViewActivity.start(getContext(), getString(R.string.order_list), url);
    }

    /**
     * Reads userData, so it is called only from the user-info callback after userData has been
     * assigned.
     */
    private void openAuthPage() {
        String url = null,
                title = null;
        int identificationType = userData.getUser_type();
        // User type 2 always gets authenticatePageUrl; otherwise status 1 or 2 gives the review
        // page, 3 the failure page and 0 the start page.
        if (identificationType == 2) {
            url = ApiUrls.authenticatePageUrl;
        } else {
            if (authStatus == 1 || authStatus == 2) {
                url = ApiUrls.vipAttestationCensorPageUrl;
            } else if (authStatus == 3) {
                url = ApiUrls.vipAttestationFailPageUrl;
            } else if (authStatus == 0) {
                url = ApiUrls.vipAttestationPageUrl;
            }
        }
        title = identificationType == 1 ? getString(R.string.personal_auth) : getString(R.string.company_auth);
        // A status outside 0 to 3 for a non-type-2 user leaves the URL null, so nothing opens.
        if (!StringUtils.isEmpty(url)) {
            WebViewActivity.start(getContext(), title, url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views before rootView is cleared, so refreshUserState and onUserLogout
        // return early until a new view exists.
        unbinder.unbind();
        rootView = null;
        viewCreated = false;
        initialized = false;
    }
}
