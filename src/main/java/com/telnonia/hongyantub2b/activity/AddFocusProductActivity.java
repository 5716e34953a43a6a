/*
 * Shows the list of products the user can follow, sorted and indexed by pinyin initial, and lets
 * each row turn following on or off on the server. initData sets up the list and calls
 * loadProducts. The success callback of loadProducts stores quotationItems, rebuilds productList
 * through buildProductList, and attaches a new adapter and the index bar listener. A login event
 * repeats the load, but only once a first list exists. A row tap flips that row's select flag
 * locally, then toggleFocus sends the new state and flips the flag back if the server answers with
 * a non-zero code.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.AddProductAdapter;
import com.telnonia.hongyantub2b.bean.AddProductBean;
import com.telnonia.hongyantub2b.bean.FocusProductResultBean;
import com.telnonia.hongyantub2b.bean.QuotationListBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.QuickIndexBar;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AddFocusProductActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_world)
    TextView mTvWorld;
    @BindView(R.id.quickIndexBar)
    QuickIndexBar mQuickIndexBar;
    /**
     * Raw items from the last successful load. Stays null until then, and onUserLogin checks that
     * before reloading.
     */
    private List<QuotationListBean.DataBeanX.DataBean> quotationItems;
    /**
     * Rows shown by the adapter, built from quotationItems and then sorted. Adapter positions and
     * index-bar lookups refer to this list, and each load replaces it with a new list instead of
     * editing it.
     */
    private ArrayList<AddProductBean> productList;
    private AddProductAdapter adapter;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_add_focus,null);
        ButterKnife.bind(this,view);
        // On KITKAT and later the placeholder bar is shown and given the status bar height so the
        // content starts below it. On older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            linearParams.height = getStatusBarHeight();// 状态栏高度
            mLlStatusBar.setLayoutParams(linearParams);
        }
        // This registration pairs with the unregister in onBaseDestroy, and it is what lets
        // onUserLogin receive the login event.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // The index bar shows the letter being touched in mTvWorld.
        mQuickIndexBar.setDialog(mTvWorld);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        loadProducts();
    }

    /**
     * Reloads only when a list was already loaded, so the list is fetched again with the token
     * current at that moment.
     */
    @Subscriber(tag = "EVENT_USER_LOGIN")
    protected void onUserLogin(UserBean bean) {
        if (quotationItems != null){
            loadProducts();
        }
    }

    /**
     * Fetches the product list with the current token. Nothing changes unless ret equals
     * App.RET_SUCCESS and code is 0.
     */
    private void loadProducts(){
        showLoadingDialog();
        OkGo.post("https://api.shop.example/b2bapi/?action=GrabGood.GetGrabGood")
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.d("行情列表: " + response);
                        QuotationListBean bean = App.getGson().fromJson(response,QuotationListBean.class);
                        if (bean.getRet() == App.RET_SUCCESS) {
                            if (bean.getData().getCode() == 0) {
                                // Each successful load rebuilds the rows and attaches a fresh
                                // adapter, so any earlier adapter and its positions are discarded.
                                quotationItems = bean.getData().getData();
                                buildProductList();
                                adapter = new AddProductAdapter(productList, AddFocusProductActivity.this, this::onItemClick);
                                mRecyclerView.setAdapter(adapter);
                                // The index listener is set only after productList exists, because
                                // scrollToLetter reads it.
                                mQuickIndexBar.setOnLetterUpdateListener(this::scrollToLetter);
                            }
                        }
                    }

                    /**
                     * 滚动到选择的字母开头的位置
                     */
                    private void scrollToLetter(String letter) {
                        mTvWorld.setVisibility(View.VISIBLE);
                        //更新触摸字母的TextView
                        mTvWorld.setText(letter);
                        //根据字母找集合中第一次出现的位置
                        for (int i = 0; i < productList.size(); i++) {
                            // Compares only the first character of each row's pinyin with the
                            // touched letter and stops at the first match. For example, touching
                            // 'B' stops at the first row whose pinyin starts with 'B'. If no row
                            // matches, the letter is still shown but nothing scrolls.
                            String currentWorld = productList.get(i).getPinyin().charAt(0) + "";
                            if (TextUtils.equals(letter,currentWorld)) {
                                //找到了，跳到指定的位置
                                int position = productList.indexOf(productList.get(i));
                                mRecyclerView.scrollToPosition(i);
                                //让该条目显示在顶部
                                LinearLayoutManager llManager = (LinearLayoutManager)
                                        mRecyclerView.getLayoutManager();
                                // An offset of 0 places the matched row at the top edge, which the
                                // plain scrollToPosition call does not guarantee.
                                llManager.scrollToPositionWithOffset(i, 0);
                                break;
                            }
                        }
                    }

                    private void onItemClick(View view, int position) {
                        // Without a token the tap opens the login screen and the row is left
                        // unchanged.
                        if (StringUtils.isEmpty(App.getInstance().getToken())) {
                            startActivity(new Intent(AddFocusProductActivity.this, LoginActivity.class));
                        } else {
                            //切换关注状态
                            boolean select = productList.get(position).isSelect();
                            productList.get(position).setSelect(!select);
                            adapter.notifyItemChanged(position);

                            toggleFocus(position);
                        }
                    }
                });
    }

    private void toggleFocus(final int position) {
        // act comes from the flag that was already flipped: 1 asks to follow and 0 to unfollow.
        // For example, a row that was followed is now unselected, so act is 0.
        int act = productList.get(position).isSelect() ? 1:0;
        String goodId = productList.get(position).getGood_id();
        OkGo.post("https://api.shop.example/b2bapi/?action=GrabGood.Attention")
                .params("token", App.getInstance().getToken())
                .params("act", act)
                .params("good_id", goodId)
                .params("source", 3)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.d("关注或者取关某个产品: " + response);
                        FocusProductResultBean bean = App.getGson().fromJson(response, FocusProductResultBean.class);
                        if (bean.getRet() == App.RET_SUCCESS) {
                            if (bean.getData().getCode() == 0) {
                                // On success, two events notify other screens: one tagged to
                                // refresh the followed list and one tagged for the quotation list
                                // fragment. The toast text follows the row's current flag.
                                EventBus.getDefault().post(true, "EVENT_REFRESH_FOCUS_LIST");
                                EventBus.getDefault().post("", "EVENT_NOTIFY_QUOTATIONLISTFRAGMENT");

                                ToastUtils.showToast(getApplicationContext(),
                                        productList.get(position).isSelect() ? getString(R.string.do_focus) : getString(R.string.cancel_focus));
                            } else {
                                // A non-zero code undoes the flip made in onItemClick, so the row
                                // again shows its state from before the tap.
                                productList.get(position).setSelect(!productList.get(position).isSelect());
                                adapter.notifyItemChanged(position);
                                ToastUtils.showToast(getApplicationContext(),getString(R.string.focus_fail));
                            }
                        }
                    }
                });
    }

    /**
     * 根据行情数据生成产品列表并排序
     */
    private void buildProductList() {
        // Built from scratch each time. Each row gets its name and id and is marked selected only
        // when is_follow equals 1; any other value means not followed.
        productList = new ArrayList<>();

        for (int i = 0; i < quotationItems.size(); i++) {
            QuotationListBean.DataBeanX.DataBean item = quotationItems.get(i);
            AddProductBean bean = new AddProductBean(item.getName(), item.getId());
            bean.setSelect(item.getIs_follow() == 1 ? true:false);
            productList.add(bean);
        }
        // Sorts by AddProductBean's natural ordering. Every adapter position and index lookup is
        // taken after this sort.
        Collections.sort(productList);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

}
