/*
 * Screen for creating a new group or editing an existing one. It shows a name field and a list of
 * chosen stores, lets the user replace that list through ChooseProvider4TeamActivity, and posts
 * the name and the store ids to the group add or edit API. initData fills the form from the intent
 * extras, and the shared providers list feeds the RecyclerView adapter. Each change to the list
 * goes through setupAdapter or the delete listener, so the count label is updated with it. On
 * success a refresh event is posted on EventBus and the screen closes.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.google.gson.reflect.TypeToken;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.ChooseProvider4TeamAdapter;
import com.telnonia.hongyantub2b.bean.MyCustomerListBean;
import com.telnonia.hongyantub2b.bean.ProviderListBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DataCacheManager;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CreateOrEditTeamActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_order_name)
    TextView mTvTitle;
    @BindView(R.id.tv_add_des)
    TextView mTvAddDes;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_team_name)
    EditText mEtTeamName;
    @BindView(R.id.tv_provider_count)
    TextView mTvProviderCount;
    @BindView(R.id.rv_create_team)
    RecyclerView mRvCreateTeam;
    @BindView(R.id.ll_add_provider)
    LinearLayout mLlAddProvider;
    @BindView(R.id.ll_create_team)
    LinearLayout mLlCreateTeam;
    /**
     * Selected stores. The adapter is built on this same list object; it is sent to the chooser as
     * JSON and joined into the stores parameter on confirm.
     */
    private ArrayList<ProviderListBean.DataBeanX.DataBean.AndBean> providers = new ArrayList<>();
    private ChooseProvider4TeamAdapter providerAdapter;
    /**
     * Read from the isCreate extra, defaulting to false (edit mode); it picks the title, the
     * endpoint and whether group_id is sent.
     */
    private boolean isCreate;
    private String identity;
    /**
     * Set only when a groupData extra is present; its group_id is read when an edit is submitted.
     */
    private MyCustomerListBean.DataBeanX.DataBean group;

    @Override
    public View getLayoutView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_create_team, null);
        ButterKnife.bind(this, view);
        // On API 19 and above a spacer view is shown and given the status bar height so content
        // starts below it; on older versions the spacer is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initData() {
        // Both extras are optional: without identity the count label and add caption keep their
        // layout text, and without groupData the list starts empty.
        String groupData = getIntent().getStringExtra("groupData");
        identity = getIntent().getStringExtra("identity");
        if (!StringUtils.isEmpty(identity)) {
            mTvProviderCount.setText(identity + "(0)");
            mTvAddDes.setText("添加" + identity);
        }
        if (!StringUtils.isEmpty(groupData)) {
            // In edit mode the group JSON is parsed and each customer becomes the same item type
            // the chooser returns, copying company name and store id, so the list holds one type
            // whichever way it was filled.
            group = App.getGson().fromJson(groupData, MyCustomerListBean.DataBeanX.DataBean.class);
            mEtTeamName.setText(group.getName());
            // Puts the cursor at the end of the prefilled name.
            mEtTeamName.setSelection(group.getName().length());
            List<MyCustomerListBean.DataBeanX.DataBean.CustomerListBean> customer_lists = group.getCustomer_list();
            for (int i = 0; i < customer_lists.size(); i++) {
                ProviderListBean.DataBeanX.DataBean.AndBean andBean = new ProviderListBean.DataBeanX.DataBean.AndBean();
                MyCustomerListBean.DataBeanX.DataBean.CustomerListBean customerListBean = customer_lists.get(i);
                andBean.setName(customerListBean.getCompany_name());
                andBean.setId(customerListBean.getStore_id());
                providers.add(andBean);
            }
            setupAdapter();
        }
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        mTvTitle.setText(getString(isCreate ? R.string.create_team : R.string.edit_team));
        // Vertical list with a 1dp bg_gray divider between store rows.
        mRvCreateTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRvCreateTeam.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the returned data and the request code are checked, not resultCode; a null intent
        // leaves the current list untouched.
        if (data != null) {
            // Same request code that onViewClicked passes when starting the chooser.
            if (requestCode == 291) {
                String providerList = data.getStringExtra("providerList");
                // TypeToken keeps the generic list type so Gson builds AndBean elements instead of
                // plain maps.
                Type type = new TypeToken<ArrayList<ProviderListBean.DataBeanX.DataBean.AndBean>>() {
                }.getType();
                ArrayList<ProviderListBean.DataBeanX.DataBean.AndBean> providerLists = App.getGson().fromJson(providerList, type);
                // Cleared and refilled rather than reassigned, so the list object handed to the
                // adapter stays the same.
                providers.clear();
                providers.addAll(providerLists);
                setupAdapter();
            }
        }
    }

    /**
     * Creates the adapter once, with the shared list and a delete handler, and later only
     * refreshes it; in both cases the count label is then recomputed.
     */
    private void setupAdapter() {
        if (providerAdapter == null) {
            providerAdapter = new ChooseProvider4TeamAdapter(R.layout.choose_provider_4team, providers);
            mRvCreateTeam.setAdapter(providerAdapter);
            providerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_delete) {
                    int size = providers.size();
                    // The label is written before removal using size - 1, e.g. with three stores,
                    // deleting one shows identity(2).
                    mTvProviderCount.setText(String.format(identity + "(%d)", size - 1));
                    providers.remove(position);
                    DataCacheManager.getInstance().save();
                    providerAdapter.notifyDataSetChanged();
                }
            });
        } else {
            providerAdapter.notifyDataSetChanged();
        }
        updateProviderCount();
    }

    private void updateProviderCount() {
        int size = providers.size();
        mTvProviderCount.setText(String.format(identity + "(%d)", size));
    }

    @OnClick({R.id.tv_cancel, R.id.ll_add_provider, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Checks run in order: an empty store list is reported first, then an empty name;
                // only when both pass is the request sent, which also gives createGroup at least
                // one store.
                if (providers.size() == 0) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.please_choose_provider));
                } else if (!StringUtils.isEmpty(mEtTeamName.getText().toString())) {
                    //创建组
                    createGroup();
                } else {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_team_name));
                }
                break;
            case R.id.ll_add_provider:
                Intent intent = new Intent(CreateOrEditTeamActivity.this, ChooseProvider4TeamActivity.class);
                // providers is initialized at declaration and not reassigned here, so the current
                // selection is always sent to the chooser as JSON.
                if (providers != null) {
                    String json = App.getGson().toJson(providers);
                    intent.putExtra("providerList", json);
                }
                // store_rawid is forwarded unchanged from this screen's own intent.
                intent.putExtra("store_rawid", getIntent().getStringExtra("store_rawid"));
                intent.putExtra("identity", identity);
                startActivityForResult(intent, 291);
                break;
        }
    }

    private void createGroup() {
        showLoadingDialog();
        // isCreate picks the add endpoint or the edit endpoint; both take the same name, token and
        // stores parameters.
        String url = isCreate ? "https://api.example/b2bapi/?action=Enquiry.VaddGroup"
                : "https://api.example/b2bapi/?action=Enquiry.VeditGroup";
        HashMap<String, String> params = new HashMap<>();
        params.put("name", mEtTeamName.getText().toString());
        params.put("token", App.getInstance().getToken());
        // Ids are joined with a comma after each and the last comma is cut off: ids 12 and 34 give
        // "12,34," and then "12,34". The non-empty check in onViewClicked keeps the substring end
        // from going negative.
        StringBuilder sbStores = new StringBuilder();
        for (int j = 0; j < providers.size(); j++) {
            ProviderListBean.DataBeanX.DataBean.AndBean andBean = providers.get(j);
            sbStores.append(andBean.getId()).append(",");
        }
        String toString = sbStores.toString();
        String stores = toString.substring(0, toString.length() - 1);
        params.put("stores", stores);
        // group_id is sent only for edits and comes from the group parsed in initData.
        if (!isCreate) {
            params.put("group_id", group.getGroup_id());
        }
        LogUtils.log("params: " + params);
        PostRequest request = OkGo.post(url);
        request.params(params).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("创建(编辑)组: " + response);
                ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                // Two checks: ret for the request as a whole, then data.code 0 for the operation
                // itself. A non-zero code shows the server message and keeps the screen open; when
                // ret is not RET_SUCCESS this method does nothing.
                if (responseBean.getRet() == App.RET_SUCCESS) {//网络请求成功
                    if (responseBean.getData().getCode() == 0) {//业务逻辑成功
                        // Posts an empty payload under the EVENT_REFRESH_TEAM_LIST tag so
                        // subscribers can reload the group list before this screen finishes.
                        EventBus.getDefault().post("", "EVENT_REFRESH_TEAM_LIST");
                        ToastUtils.showToast(getApplicationContext(), (isCreate ? "创建" : "编辑") + "组成功");
                        finish();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }
}
