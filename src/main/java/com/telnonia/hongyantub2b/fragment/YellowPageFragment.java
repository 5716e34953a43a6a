/*
 * Shows a paged list of stores in a pull-to-refresh list. The first page loads lazily the first
 * time initView runs, and later pages are appended on pull-up. Every load posts the current page
 * and token, and one shared response handler either replaces the list on page 1, also toggling the
 * empty view, or appends to it. The handler turns load-more off once a page comes back shorter
 * than App.pageSize. The empty-view text holds a link that fetches the user's profile and opens
 * the inquiry form only for verified store users. The floating image opens a dialog whose phone
 * link starts a call.
 */
package com.telnonia.hongyantub2b.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.PublishInquiryActivity;
import com.telnonia.hongyantub2b.activity.SearchResultActivity;
import com.telnonia.hongyantub2b.adapter.YellowPageAdapter;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.bean.YellowPageBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YellowPageFragment extends LazyLoadFragment {
    /**
     * Inflated once and kept across view recreation, so createView reuses it instead of inflating
     * again.
     */
    private View fragmentView;
    private Unbinder unbinder;
    /**
     * 数据初始化完成的标识
     */
    private boolean initialized;
    /**
     * Page to request next: reset to 1 by pull-to-refresh and incremented by load-more. The
     * loadData handler reads it when the response arrives to decide between replacing and
     * appending.
     */
    private int page = 1;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_settled)
    ImageView mIvInquiry;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place on page 1, so the
     * adapter, created once, keeps pointing at the same list.
     */
    private List<YellowPageBean.DataBeanX.DataBean.ListBean> items;
    private YellowPageAdapter adapter;
    /**
     * Built lazily on the first tap. It is set back to null by the confirm button and by
     * clearViews, so the next tap builds a fresh dialog.
     */
    private Dialog phoneDialog;

    @Override
    protected View createView() {
        if (fragmentView == null) {//判断有没有缓存好的View
            fragmentView = View.inflate(getContext(), R.layout.fragment_yellow_page, null);
        }
        // Binding runs on every call, even with a cached view, because clearViews unbinds each
        // time and the unbinder nulls the view fields.
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    protected void clearViews() {
        // A showing dialog is dismissed before the view bindings are released. Nulling the field
        // makes showPhoneDialog rebuild it next time.
        if (phoneDialog != null) {
            if (phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
            phoneDialog = null;
        }
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // initView returns at once after its first full run, so repeated lazy loads neither
        // re-register listeners nor reload data.
        initView();
    }

    private void initView() {
        if (initialized) {
            return;
        }
        // The layout's empty-view text is rebuilt as a spannable so that a fixed character range
        // can be made clickable.
        SpannableString spannableString = new SpannableString(mTvEmptyContent.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                checkUserAndPublish();
            }
        };
        // The span covers characters 19 and 20, because the end index is exclusive. The layout
        // text must be at least 21 characters long, or setSpan throws.
        spannableString.setSpan(clickableSpan, 19, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvEmptyContent.setHighlightColor(0); // 去掉TextView点击时背景色出现
        // ClickableSpan taps are only delivered when the TextView has LinkMovementMethod.
        mTvEmptyContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvEmptyContent.setText(spannableString);
        // Load-more fires only on an explicit pull-up, not automatically when scrolling near the
        // end.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        //上拉加载
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this::onLoadMore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp), false, false);
        mRecyclerView.addItemDecoration(itemDecoration);
        // initialized is set once loadData has been issued, not when its response arrives.
        showLoading();
        loadData();
        initialized = true;
    }

    private void onRefresh(RefreshLayout _refreshLayout) {
        //下拉刷新
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);//启用加载
        }
        page = 1;
        loadData();
    }

    private void onLoadMore(RefreshLayout _refreshLayout) {
        //上拉加载更多
        page++;
        loadData();
    }

    private void checkUserAndPublish() {
        OkGo.post("https://apicommon.company.example/commonapi/index.php?action=User.GetUser")
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(YellowPageFragment.this) {
                    @Override
                    protected void handleResponse(String response) {
                        // Empty strings and empty arrays in the JSON are rewritten to null before
                        // parsing, so Gson leaves those fields null.
                        response = response.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                        LogUtils.log("MyInquiryActivity用户基本信息: " + response);
                        UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(response, UserBaseInfoBean.class);
                        boolean isStore = false;
                        String storeId = "";
                        int storeVerify = 0;
                        // Ret 800 clears the saved token, which makes the token check below send
                        // the user to LoginActivity.
                        if (userBaseInfoBean.getRet() == 800) {
                            App.getInstance().saveToken("");
                        } else if (userBaseInfoBean.getData() != null && userBaseInfoBean.getData().getCode() == 0) {
                            UserBaseInfoBean.DataBeanX.DataBean data = userBaseInfoBean.getData().getData();
                            // A user counts as a store if it has a non-empty store id or if
                            // user_type is 2. Publishing also needs store_verify to equal 1.
                            if (!StringUtils.isEmpty(data.getStore_id()) || data.getUser_type() == 2) {
                                isStore = true;
                            }
                            storeVerify = data.getStore_verify();
                            storeId = data.getStore_rawid();
                            // The store raw id is persisted through SpUtils under store_rawid and
                            // is also passed to PublishInquiryActivity as an extra.
                            SpUtils.put(getContext(), "store_rawid", storeId);
                        }
                        // Decision order: with no token the user goes to login. A token with a
                        // non-store or unverified account gets a toast. Otherwise the form opens.
                        // For example, a store user with store_verify 0 gets the toast.
                        if (StringUtils.isEmpty(App.getInstance().getToken())) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else if (!isStore || storeVerify != 1) {
                            ToastUtils.showToast(App.getInstance(), "只有企业认证的用户才可以发布询盘，如有疑问请拨打400-000-0000");
                        } else {
                            Intent intent = new Intent(getContext(), PublishInquiryActivity.class);
                            intent.putExtra("store_rawid", storeId);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The page sent here is the field's current value. The handler below reads the field again
        // at response time to choose between replacing and appending.
        params.put("page", String.valueOf(page));
        params.put("token", App.getInstance().getToken());
        LogUtils.log("params: page=" + page);
        OkGo.post("https://apib2b.company.example/b2bapi/?action=Store.StoreSearch")
                .params(params)
                .execute(new ApiCallback(YellowPageFragment.this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("黄页列表搜索列表: " + response);
                        // The spinner is stopped before parsing, so it ends even when the response
                        // reports failure and the handler returns early.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();//完成刷新
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();//完成加载
                        }
                        YellowPageBean yellowPageBean = App.getGson().fromJson(response, YellowPageBean.class);
                        // A failed ret or a non-zero code leaves the current list unchanged.
                        if (yellowPageBean.getRet() != App.RET_SUCCESS || yellowPageBean.getData().getCode() != 0) return;
                        List<YellowPageBean.DataBeanX.DataBean.ListBean> list = yellowPageBean.getData().getData().getList();
                        // A null or short page marks the end of the data. If App.pageSize were 10,
                        // a page of 7 disables load-more, while a full page of 10 leaves it on.
                        if (list == null || list.size() < App.pageSize) {
                            mRefreshLayout.setEnableLoadmore(false);//关闭加载
                        }
                        if (page == 1) {
                            // Page 1 switches between the empty view and the refresh layout. An
                            // empty result hides the list and shows the clickable empty text.
                            if (list == null) list = new ArrayList<>();
                            mLlEmptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            mRefreshLayout.setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
                            if (items == null) {
                                items = new ArrayList<>();
                            } else {
                                items.clear();
                            }
                            items.addAll(list);
                            // The adapter is built once around items. Later first pages only
                            // notify it, because items is changed in place.
                            if (adapter == null) {
                                adapter = new YellowPageAdapter(R.layout.item_yellow_pager, items);
                                adapter.setOnItemClickListener((adapter, view, position) -> {
                                    // The tapped store's id is appended to ApiUrls.storePageUrl
                                    // and the result is opened in SearchResultActivity.
                                    String htmlUrl = ApiUrls.storePageUrl + items.get(position).getId();
                                    SearchResultActivity.start(getContext(), htmlUrl, "Hyt_search_share");
                                });
                                mRecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty extra page leaves items untouched, since load-more was
                            // already disabled above.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            items.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    @OnClick(R.id.iv_settled)
    public void onViewClicked() {
        showPhoneDialog();
    }

    private void showPhoneDialog() {
        // The dialog and its spanned text are built only when no dialog is cached. Later calls
        // just show the existing one.
        if (phoneDialog == null) {
            phoneDialog = new Dialog(getContext(), R.style.myDialogStyle);
            View rootView = View.inflate(getContext(), R.layout.dialog_yellow_page, null);
            rootView.findViewById(R.id.tv_confirm).setOnClickListener(view -> dismissPhoneDialog(view));
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            String content = tvContent.getText().toString();
            // The call link runs from the first occurrence of the hyt_phone string to the end of
            // the dialog text. The text must contain that string, because an index of -1 makes
            // setSpan throw.
            SpannableString spannableString = createCallSpan(content, content.indexOf(getString(R.string.hyt_phone)));
            tvContent.setText(spannableString);
            tvContent.setHighlightColor(0);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            Window dialogWindow = phoneDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            // Detaches the inflated view from any parent before it is handed to the window, since
            // a view can have only one parent.
            ViewGroup viewParent = (ViewGroup) rootView.getParent();
            if (viewParent != null) {
                viewParent.removeAllViews();
            }
            dialogWindow.setContentView(rootView);
            // A transparent window background leaves only the layout's own drawing visible.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        phoneDialog.show();
    }

    /**
     * 关闭弹窗
     */
    private void dismissPhoneDialog(View view) {
        // Nulling the field makes the next showPhoneDialog inflate a new dialog.
        phoneDialog.dismiss();
        phoneDialog = null;
    }

    /**
     * Returns content with a blue, non-underlined clickable span running from phoneNumIndex to the
     * end. Tapping the span dials customer_service_num.
     */
    private SpannableString createCallSpan(String content, int phoneNumIndex) {
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
                // Without CALL_PHONE, a tap only requests the permission with request code 291 and
                // nothing is dialed. The user must tap again after granting it.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 291);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 291);
                    }
                } else {
                    startActivity(intent);
                    // After the call starts the dialog is dismissed, but the field keeps the
                    // instance, so the next showPhoneDialog reuses it.
                    phoneDialog.dismiss();
                }
            }
        };
        spannableString.setSpan(clickableSpan, phoneNumIndex, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
