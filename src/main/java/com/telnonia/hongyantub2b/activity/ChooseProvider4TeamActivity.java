/*
 * Shows the stores returned by the store-list request as a selectable list with a letter index,
 * and returns the picked stores to the caller as JSON. initData reads earlier picks from the
 * "providerList" extra, sets up the list and starts loadProviders. Its response handler marks rows
 * whose id matches an earlier pick and hands the list to showProviders. Row taps in onItemClick
 * keep selectedProviders and each row's select flag in step, and refuse the caller's own store
 * given in "store_rawid". Confirm writes selectedProviders back under the same "providerList" key
 * on the launching intent.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.AddProvider4TeamAdapter;
import com.telnonia.hongyantub2b.bean.ProviderListBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.QuickIndexBar;
import com.telnonia.hongyantub2b.util.RecyclerDivider;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ChooseProvider4TeamActivity extends BaseActivity {

    @BindView(R.id.ll_empty_view)  LinearLayout mLlEmptyView;
    @BindView(R.id.rv_company)     RecyclerView mRvCompany;
    @BindView(R.id.ll_status_bar)  LinearLayout mLlStatusBar;
    @BindView(R.id.tv_cancel)      TextView     mTvCancel;
    @BindView(R.id.tv_confirm)     TextView     mTvConfirm;
    @BindView(R.id.tv_order_name)  TextView     mTvTitle;
    @BindView(R.id.quickIndexBar)  QuickIndexBar mQuickIndexBar;
    @BindView(R.id.tv_world)       TextView     mTvWord;
    /**
     * Id of the caller's own store, from the "store_rawid" extra. onItemClick refuses to select a
     * row with this id; a null or empty value turns that check off.
     */
    private String storeRawId;
    /**
     * The picks to return. initData replaces it with the decoded extra, onItemClick adds to it and
     * removes from it, and confirmSelection serializes it.
     */
    private ArrayList<ProviderListBean.DataBeanX.DataBean.AndBean> selectedProviders = new ArrayList<>();
    /**
     * Backing list handed to the adapter. It is created once and then refilled in place, so the
     * adapter keeps reading the same instance.
     */
    private List<ProviderListBean.DataBeanX.DataBean.AndBean> providers;
    private AddProvider4TeamAdapter adapter;

    @Override
    public View getLayoutView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_choose_provider_4_team, null);
        // Binding has to happen before the status-bar code below, which reads mLlStatusBar.
        ButterKnife.bind(this, view);

        // On KitKat and later a spacer as tall as the status bar is shown so the header sits below
        // it; older versions hide the spacer.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initData() {
        // JSON array of picks made earlier, in the same format confirmSelection writes back.
        String providerList = getIntent().getStringExtra("providerList");
        String title = getIntent().getStringExtra("identity");
        if (!StringUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        Type type = new TypeToken<ArrayList<ProviderListBean.DataBeanX.DataBean.AndBean>>() {
        }.getType();
        // This replaces the initial empty list. With no "providerList" extra Gson returns null,
        // so an empty list is put back in its place.
        selectedProviders = App.getGson().fromJson(providerList, type);
        if (selectedProviders == null) {
            selectedProviders = new ArrayList<>();
        }
        storeRawId = getIntent().getStringExtra("store_rawid");

        mQuickIndexBar.setDialog(mTvWord);
        mRvCompany.setLayoutManager(new LinearLayoutManager(this));
        RecyclerDivider divider = new RecyclerDivider();
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        divider.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        mRvCompany.addItemDecoration(divider);


        initRecyclerView();
        loadProviders();
    }

    /*初始化RecyclerView*/
    private void initRecyclerView() {
        mRvCompany.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerDivider divider = new RecyclerDivider();
        divider.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        divider.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        // Adds the divider only when none is attached. initData has already added one, so this
        // call does not stack a second divider on each row.
        if (mRvCompany.getItemDecorationCount() == 0) {
            mRvCompany.addItemDecoration(divider);
        }
    }

    /**
     * 加载供应商
     */
    private void loadProviders() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", App.getInstance().getToken());
        // Only the parameter names are logged, so the token value stays out of the log.
        LogUtils.log("params: " + params.keySet());
        OkGo.post("https://api.b2b.example/b2bapi/?action=Store.StoreAllToApp").params(params).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String responseStr) {
                LogUtils.log("供应商列表: " + responseStr);
                final ProviderListBean response = App.getGson().fromJson(responseStr, ProviderListBean.class);
                // Only a ret equal to App.RET_SUCCESS counts as success. Any other ret leaves the
                // current list and the empty view as they are.
                if (response.getRet() == App.RET_SUCCESS) {
                    // Code 0 carries the list and code 1 shows the empty view; any other code
                    // changes nothing.
                    if (response.getData().getCode() == 0) {
                        List<ProviderListBean.DataBeanX.DataBean.AndBean> userList = response.getData().getData().getAnd();
                        if (selectedProviders != null) {
                            if (selectedProviders.size() > 0) {
                                // Each earlier pick marks at most one row, the first with the same
                                // id. For example, with earlier pick ids ["7"] and server ids
                                // ["3","7"], row 1 is set selected and "contains: 1" is logged.
                                for (int i = 0; i < selectedProviders.size(); i++) {//页面跳转传递过来的选中的供应商
                                    // This local variable shadows the field and holds the earlier
                                    // pick's id, not the caller's own store id.
                                    String storeRawId = selectedProviders.get(i).getId();
                                    for (int j = 0; j < userList.size(); j++) {
                                        ProviderListBean.DataBeanX.DataBean.AndBean andBean = userList.get(j);
                                        if (storeRawId.equals(andBean.getId())) {
                                            LogUtils.log("contains: " + j);
                                            // The flag set here is what the adapter draws and what
                                            // onItemClick later reads as the row's current state.
                                            andBean.setSelect(true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        showProviders(userList);
                    } else if (response.getData().getCode() == 1) {
                        setEmptyVisible(true);

                    }
                }
            }
        });
    }


    /**
     * 展示供应商列表
     *
     * @param dataBeanList
     */
    private void showProviders(List<ProviderListBean.DataBeanX.DataBean.AndBean> dataBeanList) {
        // A null or empty list only shows the empty view and returns before providers or the
        // adapter are touched.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            setEmptyVisible(true);
            return;
        }
        setEmptyVisible(false);

        // Refills the existing list rather than replacing it, because the adapter holds this same
        // instance and a new list would not reach it.
        if (providers == null) {
            providers = new ArrayList<>();
        } else {
            providers.clear();
        }
        providers.addAll(dataBeanList);
        // The first call creates the adapter and wires the click and letter listeners once; later
        // calls only tell the adapter that the data changed.
        if (adapter == null) {
            adapter = new AddProvider4TeamAdapter(R.layout.item_provider_4_team, providers);
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
            mRvCompany.setAdapter(adapter);


            mQuickIndexBar.setOnLetterUpdateListener((letter) -> {
                scrollToLetter(letter);
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Without a token the user is sent to login and the selection is left unchanged.
        if (StringUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(ChooseProvider4TeamActivity.this, LoginActivity.class));
        } else {
            String storeRawId2 = providers.get(position).getId();
            boolean isSelected = providers.get(position).isSelect();
            // Tapping the caller's own store only shows a toast; nothing is selected.
            if (!StringUtils.isEmpty(storeRawId) && storeRawId2.equals(storeRawId)) {
                ToastUtils.show(getApplicationContext(), "不可以选择自己作为供应商");
            } else {
                //没有选中
                if (!isSelected && !selectedProviders.contains(providers.get(position)))
                    selectedProviders.add(providers.get(position));
                else if (selectedProviders.contains(providers.get(position)) && isSelected)//选中
                    selectedProviders.remove(providers.get(position));
                // Flipping the flag after updating selectedProviders keeps the row and the pick
                // list in step. For example, the first tap on an unselected row adds it and sets
                // select to true; a second tap removes it and sets select to false.
                providers.get(position).setSelect(!isSelected);
                // Redraws only the tapped row.
                this.adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 作用：滑动命令
     * <p>
     * 输入：letter 索引字母
     * <p>
     * 输出：无
     */
    private void scrollToLetter(String letter) {
        mTvWord.setVisibility(View.VISIBLE);
        mTvWord.setText(letter);
        /**
         * 1.获取字母所在的条目索引值
         * 2.把对应索引的条目置顶即可
         */
        for (int i = 0; i < providers.size(); i++) {
            // The first provider whose initial equals the letter is moved to the top with offset
            // 0. If no initial matches, only the letter bubble is shown and the list does not
            // scroll.
            String word = providers.get(i).getInital();
            if (TextUtils.equals(letter, word)) {
                //找到了第一个item的索引
                mRvCompany.scrollToPosition(i);
                // 利用布局管理器实现置顶
                ((LinearLayoutManager) mRvCompany.getLayoutManager())
                        .scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    /**
     * 显示或隐藏空布局
     *
     * @param isEmpty
     */
    private void setEmptyVisible(boolean isEmpty) {
        mLlEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // No result is set, so the caller gets RESULT_CANCELED and keeps its own earlier
                // picks.
                finishAllExceptRoot();
                finish();
                break;
            case R.id.tv_confirm:
                confirmSelection();
                break;
        }
    }

    //确定选定。
    private void confirmSelection() {


        // With nothing picked, a toast is shown and the screen stays open.
        if (selectedProviders.size() == 0) {
            ToastUtils.show(getApplicationContext(), getString(R.string.please_choose_provider));
            return;
        }

        // Reuses the launching intent, so its other extras go back unchanged and "providerList" is
        // overwritten with the current picks.
        Intent intent = getIntent();
        intent.putExtra("providerList", App.getGson().toJson(selectedProviders));
        setResult(RESULT_OK, intent);
        finish();
    }
}
