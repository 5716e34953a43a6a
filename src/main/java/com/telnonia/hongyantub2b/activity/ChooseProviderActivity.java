/*
 * Lets a signed-in user pick recipients from three sources and returns the choice to the caller as
 * an activity result. The sources are a server-searched company list filtered by province and
 * keyword, saved customer groups, and phone contacts picked from the device address book. Earlier
 * choices arrive as intent extras and seed selectedProviderIds, selectedTeamIds and
 * selectedContacts; every click handler updates these sets and confirmSelection writes them back.
 * Company searches go through refreshSearch, which either shows a cached list for a
 * city-and-keyword key or calls requestProviderList. Group data comes from requestCustomerList,
 * which runs again whenever an EVENT_REFRESH_TEAM_LIST event arrives. Both tabs share one screen,
 * and updateListVisibility reads which tab title is selected to decide what its two flags mean.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.telnonia.hongyantub2b.adapter.AddProviderAdapter;
import com.telnonia.hongyantub2b.adapter.ClassifyAdapter;
import com.telnonia.hongyantub2b.adapter.MyTeamListAdapter;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;
import com.telnonia.hongyantub2b.bean.MyCustomerListBean;
import com.telnonia.hongyantub2b.bean.ProviderListBean;
import com.telnonia.hongyantub2b.bean.ProviderListBean.DataBeanX.DataBean.AndBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DataCacheManager;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.GridSpacingItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChooseProviderActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_world)
    TextView mTvWord;
    @BindView(R.id.tv_select_city)
    TextView mTvSelectCity;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.rv_province)
    RecyclerView mRvSendAddress;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.tv_provider_count)
    TextView mTvProviderCount;
    @BindView(R.id.rv_company)
    RecyclerView mRvCompany;
    @BindView(R.id.tv_empty_company)
    TextView mTvEmptyCompany;
    @BindView(R.id.tv_contact_count)
    TextView mTvContactCount;
    @BindView(R.id.rv_contact)
    RecyclerView mRvContact;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyProductView;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.rl_provider_view)
    NestedScrollView mNsProviderView;
    @BindView(R.id.rl_choose_city)
    RelativeLayout mRlChooseCity;
    @BindView(R.id.tv_bottom_button)
    TextView mTvBottomButton;
    @BindView(R.id.rv_my_team)
    RecyclerView mRvMyTeam;
    @BindView(R.id.tv_empty_team)
    TextView mTvEmptyTeam;
    @BindView(R.id.rl_team_view)
    RelativeLayout mRlTeamView;
    @BindView(R.id.rl_search_view)
    RelativeLayout mRlSearchView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_left_title)
    TextView mTvLeftTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    private ClassifyAdapter cityAdapter;

    /**
     * Province grid entries. Index 0 is the all-country entry with an empty value, followed by one
     * entry per address item, so a grid position indexes this list directly.
     */
    private List<ClassifyParentBean> cityList;
    private AddProviderAdapter companyAdapter;
    private MyTeamListAdapter teamAdapter;
    private AddProviderAdapter contactAdapter;
    private Toast toast;
    /**
     * Product name from the intent; requestProviderList always sends it as the goods parameter.
     */
    private String productName;
    /**
     * 已选择的供应商数量
     */
    private int selectedCount;
    /**
     * Province label, used both as the send_address filter and as the prefix of the cache key.
     * Tapping the already selected province sets it back to the all-country string.
     */
    private String selectedCity;

    /**
     * 0： 供应商, 1：采购商
     */
    private int tabPosition;
    /**
     * Label for the company count, chosen by tabPosition in initData; updateSelectedCount appends
     * the count in parentheses.
     */
    private String alreadyChooseText;
    /**
     * Id of the user's own store. A company row with this id cannot be selected, and the id is
     * forwarded when a new group is created.
     */
    private String storeRawId;
    /**
     * 供应商/采购商列表是否可见
     */
    private boolean companyListVisible;
    /**
     * These two flags and companyListVisible hold a snapshot of the company list and empty-text
     * visibility. The snapshot is taken when switching to the team tab and restored when switching
     * back.
     */
    private boolean emptyCompanyVisible;
    /**
     * Rows shown in the company list. showProviderList refills it in place, and group selections
     * set its rows' flags.
     */
    private List<AndBean> companyList = new ArrayList<>();
    /**
     * Rows of the contact list. It is seeded from the contactIds extra and grows at the front with
     * each address-book pick.
     */
    private List<AndBean> contactList = new ArrayList<>();
    /**
     * 提供包含已选择内容的供应商列表的缓存
     */
    private HashMap<String, List<AndBean>> providerCache = new HashMap<>();
    /**
     * 已有的供应商ID集合
     */
    private ArrayList<String> selectedProviderIds = new ArrayList<>();
    /**
     * Group ids of the selected customer groups. Selecting a group also adds its members' store
     * ids to selectedProviderIds.
     */
    private ArrayList<String> selectedTeamIds = new ArrayList<>();
    /**
     * 已有的通讯录List;
     */
    private ArrayList<AndBean> selectedContacts = new ArrayList<>();
    /**
     * Stays true until requestCustomerList receives a non-empty list. On the team tab it decides
     * whether the empty-team text shows.
     */
    private boolean isCustomerListEmpty = true;
    /**
     * Customer groups from the last successful requestCustomerList, cleared and refilled on each
     * reload. The team adapter clicks and deleteGroup look entries up in it by position.
     */
    private List<MyCustomerListBean.DataBeanX.DataBean> customerList = new ArrayList<>();
    private boolean initialFlag = true;

    @Override
    public View getLayoutView() {
        // Registers with EventBus here, paired with the unregister in onBaseDestroy, so
        // onEditOrCreateTeam receives events while the screen exists.
        EventBus.getDefault().register(this);
        View view = View.inflate(ChooseProviderActivity.this, R.layout.activity_choose_provider, null);
        ButterKnife.bind(this, view);
        // On KitKat and later a placeholder view is sized to the status bar height from
        // getStatusBarHeight; on older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//动态设置状态栏高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 编辑或添加组响应的回调
     */
    @Subscriber(tag = "EVENT_REFRESH_TEAM_LIST")
    public void onEditOrCreateTeam(String what) {
        // Reloads the customer groups so the team list and its selection marks reflect the change.
        requestCustomerList();
    }

    @Override
    public void initData() {
        // Starts on the company tab. switchTab(true) shows the search view and company list and
        // hides the team view.
        mTvLeftTitle.setSelected(true);
        switchTab(true);
        ArrayList<String> providerIds = getIntent().getStringArrayListExtra("providerIds");
        if (providerIds != null) {
            selectedProviderIds.addAll(providerIds);
            LogUtils.log("选中的供应商mSelectCompanyList: " + selectedProviderIds);
        }
        ArrayList<String> teamIds = getIntent().getStringArrayListExtra("teamIds");
        if (teamIds != null) {
            selectedTeamIds.addAll(teamIds);
            LogUtils.log("选中的组mSelectTeamList: " + selectedTeamIds);
        }
        String contactIds = getIntent().getStringExtra("contactIds");
        if (!StringUtils.isEmpty(contactIds)) {
            Type type = new TypeToken<ArrayList<AndBean>>() {
            }.getType();
            // contactIds holds a JSON array of AndBean, the same form confirmSelection writes.
            // contactList receives the same objects, so contains and remove on selectedContacts
            // match them when rows are clicked.
            selectedContacts = App.getGson().fromJson(contactIds, type);
            contactList.addAll(selectedContacts);
            initContactAdapter();
        }

        storeRawId = getIntent().getStringExtra("store_rawid");
        productName = getIntent().getStringExtra("productName");
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        // The first city comes from the label text in the layout, so the first search and its
        // cache key use whatever that view shows.
        selectedCity = mTvSelectCity.getText().toString();
        if (tabPosition == 1) {
            mTvLeftTitle.setText("所有客户");
        }
        mEtSearch.setHint(getString(tabPosition == 0 ? R.string.please_choose_provider_name : R.string.please_choose_procured_name));
        alreadyChooseText = getString(tabPosition == 0 ? R.string.already_choose_provider : R.string.already_choose_customer);
        String emptyText = getString(tabPosition == 0 ? R.string.warm_no_provider : R.string.warm_no_procured);
        mTvEmptyCompany.setText(emptyText);
        initRecyclerViews();
        // The first search runs before any keyword is typed. It sends goods and token, plus
        // send_address unless the city is the all-country string.
        refreshSearch();
        requestCustomerList();
    }

    private void initContactAdapter() {
        // Creates the adapter once over contactList; later calls only notify it.
        if (contactAdapter == null) {
            contactAdapter = new AddProviderAdapter(R.layout.item_provider_list, contactList);
            contactAdapter.setOnItemClickListener((adapter, view, position) -> onContactItemClick(adapter, view, position));
            mRvContact.setAdapter(contactAdapter);
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 联系人item点击事件
     */
    private void onContactItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a token the user is sent to LoginActivity and nothing is toggled, though the row
        // is still redrawn.
        if (StringUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            AndBean contact = contactList.get(position);
            // The toggle starts from the row's current flag. An unselected row is added to
            // selectedContacts if it is missing, and a selected row is removed. Example: a row
            // with select false is added, the contact count rises by one, then its flag becomes
            // true.
            boolean selected = contact.isSelect();
            if (!selected && !selectedContacts.contains(contact)) {
                selectedContacts.add(contact);
            } else if (selectedContacts.contains(contact) && selected) {
                selectedContacts.remove(contact);
            }
            updateSelectedCount();
            contact.setSelect(!selected);
        }
        contactAdapter.notifyItemChanged(position);
    }

    /**
     * 切换Tab
     */
    private void switchTab(boolean isSelect) {
        // isSelect true shows the company tab (search, list, address-book button); false shows the
        // team list and turns the bottom button into create-team. The two titles' selected states
        // are what updateListVisibility and the click handlers test to find the current tab.
        mTvBottomButton.setText(getString(isSelect ? R.string.invitation_from_phone : R.string.create_team));
        mRlSearchView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mNsProviderView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mRlTeamView.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        mTvLeftTitle.setSelected(isSelect);
        mTvRightTitle.setSelected(!isSelect);
    }

    /**
     * 初始化Recyclerview
     */
    private void initRecyclerViews() {
        // The company and contact lists sit inside a NestedScrollView. Nested scrolling is turned
        // off and auto-measure on so they size to their content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRvCompany.setLayoutManager(layoutManager);
        mRvCompany.setHasFixedSize(true);
        mRvCompany.setNestedScrollingEnabled(false);

        //--------------- 通讯录列表 --------------------

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        mRvContact.setLayoutManager(layoutManager2);
        mRvContact.setHasFixedSize(true);
        mRvContact.setNestedScrollingEnabled(false);

        //---------------我的团队列表---------------
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvMyTeam.setLayoutManager(layoutManager3);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        dividerItemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerItemDecoration.setColor(ContextCompat.getColor(ChooseProviderActivity.this, R.color.bg_gray));
        // One divider decoration instance is shared by both lists.
        mRvCompany.addItemDecoration(dividerItemDecoration);
        mRvContact.addItemDecoration(dividerItemDecoration);

        //设置省列表
        mRvSendAddress.setLayoutManager(new GridLayoutManager(this, 4));
        mRvSendAddress.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dimen_8dp), true));
        cityList = new ArrayList<>();
        // MainActivity.addressList is a static cache. When it already holds data the grid is built
        // without a request; otherwise loadAllCities fetches the data and fills the cache.
        if (MainActivity.addressList != null && MainActivity.addressList.size() != 0) {
            cityList.add(0, new ClassifyParentBean(getString(R.string.all_country), "", false));
            for (int i = 0; i < MainActivity.addressList.size(); i++) {
                String text = MainActivity.addressList.get(i).getText();
                String value = MainActivity.addressList.get(i).getValue();
                ClassifyParentBean classifyParentBean = new ClassifyParentBean(text, value, false);
                cityList.add(classifyParentBean);
            }
            initCityAdapter();
        } else {
            loadAllCities();
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                // Typing only toggles the clear icon; the search itself runs on the keyboard's
                // search action. When the field becomes empty while the icon shows, the icon is
                // hidden and refreshSearch reloads the list without a keyword.
                if (StringUtils.isEmpty(searchText) && mIvClear.getVisibility() == View.VISIBLE) {
                    mIvClear.setVisibility(View.INVISIBLE);
                    refreshSearch();
                } else if (!StringUtils.isEmpty(searchText) && mIvClear.getVisibility() == View.INVISIBLE) {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSearch.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed; other actions return false so default
        // handling runs. A search is refused while the empty-product view shows or the field is
        // blank.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (mLlEmptyProductView.getVisibility() == View.VISIBLE) {
                ToastUtils.show(getApplicationContext(), "请重新填写产品名称");
            } else if (StringUtils.isEmpty(mEtSearch.getText().toString())) {
                ToastUtils.show(getApplicationContext(), getString(R.string.input_provider_name));
            } else {
                refreshSearch();
            }
            return true;
        }
        return false;
    }

    /**
     * 加载所有省市区数据
     */
    private void loadAllCities() {
        // Fetches the province list; initRecyclerViews calls this only when the static cache is
        // empty.
        OkGo.post("https://apicommon.example/commonapi/index.php?action=Address.GetCityJson")
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String responseStr) {
                        AllAddressBean allAddressBean = App.getGson().fromJson(responseStr, AllAddressBean.class);
                        // Only a ret equal to App.RET_SUCCESS with non-empty data fills the list. Any
                        // other response leaves the city list without an adapter.
                        if (allAddressBean.getRet() == App.RET_SUCCESS) {
                            List<AllAddressBean.DataBean> data = allAddressBean.getData();
                            if (data.size() > 0) {
                                LogUtils.log("ChooseProviderActivity获取所有省市区成功");
                                // Results are also appended to the shared
                                // MainActivity.addressList, so later openings of this screen build
                                // the grid from memory. The grid entries are built the same way as
                                // in initRecyclerViews.
                                MainActivity.addressList.addAll(data);
                                cityList.add(0, new ClassifyParentBean(getString(R.string.all_country), "", false));
                                for (int i = 0; i < data.size(); i++) {
                                    String text = data.get(i).getText();
                                    String value = data.get(i).getValue();
                                    ClassifyParentBean classifyParentBean = new ClassifyParentBean(text, value, false);
                                    cityList.add(classifyParentBean);
                                }
                                initCityAdapter();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化城市列表
     */
    private void initCityAdapter() {
        // Each call builds a new adapter from cityList and collapses the grid, so the grid starts
        // hidden.
        cityAdapter = new ClassifyAdapter(cityList, (view, position) -> onCityClick(view, position));
        mRvSendAddress.setAdapter(cityAdapter);
        setCityListVisible(false);
    }

    /**
     * 城市列表点击事件
     */
    private void onCityClick(View view, int position) {
        // Only taps on the name view select a province; other child views of the cell are ignored.
        switch (view.getId()) {
            case R.id.tv_class_name:
                selectCity(position);
                break;
            default:
                break;
        }
    }

    /**
     * 选择城市
     */
    private void selectCity(int position) {
        // Single choice: the tapped entry is toggled and every other entry is cleared. Example:
        // tapping entry 3 when nothing is selected makes selectedCity that entry's name. Tapping
        // it again sets selectedCity to the all-country string, so the next search drops
        // send_address.
        for (int i = 0; i < cityList.size(); i++) {
            ClassifyParentBean bean = cityList.get(i);
            if (i == position) {
                boolean select = bean.isSelect();
                bean.setSelect(!select);
                selectedCity = !select ? bean.getClassName() : getString(R.string.all_country);
                mTvSelectCity.setText(!select ? selectedCity : getString(R.string.all_country));
            } else {
                bean.setSelect(false);
            }
        }
        cityAdapter.notifyDataSetChanged();
        setCityListVisible(false);
        refreshSearch();
    }

    /**
     * 搜索刷新供应商列表
     */
    private void refreshSearch() {
        // The cache key is selectedCity followed directly by the search text; a city named Foo
        // with keyword bar gives the key Foobar. A hit shows the cached list without a request. A
        // miss, or an empty cache, requests from the server.
        if (providerCache.size() > 0) {
            String key = selectedCity + mEtSearch.getText().toString();
            if (providerCache.containsKey(key)) {
                showProviderList(providerCache.get(key));
            } else {
                requestProviderList();
            }
        } else {
            requestProviderList();
        }
    }

    /**
     * 请求供应商列表数据
     */
    private void requestProviderList() {
        // Builds form parameters: send_address only for a real province, keyword only when text is
        // present, and goods and token always. Example: the all-country city with keyword bar
        // sends keyword, goods and token.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(selectedCity) && !getString(R.string.all_country).equals(selectedCity)) {
            params.put("send_address", selectedCity);
        }
        String searchText = mEtSearch.getText().toString();
        if (!StringUtils.isEmpty(searchText)) {
            params.put("keyword", searchText);
        }
        params.put("goods", productName);
        params.put("token", App.getInstance().getToken());
        LogUtils.log("params: " + params.toString());
        OkGo.post("https://apib2b.example/b2bapi/?action=Store.StoreAllToApp")
                .params(params)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String responseStr) {
                        LogUtils.log("供应商列表: " + responseStr);
                        ProviderListBean providerListBean = App.getGson().fromJson(responseStr, ProviderListBean.class);
                        // Only ret success with data code 0 updates the screen and the cache; any
                        // other response leaves the current lists as they are.
                        if (providerListBean.getRet() == App.RET_SUCCESS) {
                            if (providerListBean.getData().getCode() == 0) {
                                List<AndBean> providerList = providerListBean.getData().getData().getAnd();
                                if (providerList.size() == 0) {
                                    // An empty result hides the company list and keeps the contact
                                    // list only if it has rows. The empty list is still cached
                                    // under the key.
                                    updateListVisibility(false, contactList.size() > 0);
                                } else {
                                    if (selectedProviderIds != null && selectedProviderIds.size() > 0) {
                                        // Moves earlier selected companies to the top as fresh
                                        // selected copies. The ids are walked last to first, so
                                        // the top order follows selectedProviderIds. Example: ids
                                        // [A, B] with list [x, B, A] gives [B, x, A], then [A, B,
                                        // x]. Inserting at 0 shifts the match to j+1, which is
                                        // then removed, so the length stays the same.
                                        for (int i = selectedProviderIds.size() - 1; i >= 0; i--) {
                                            String id = selectedProviderIds.get(i);
                                            for (int j = 0; j < providerList.size(); j++) {
                                                AndBean tmpBean = providerList.get(j);
                                                if (id.equals(tmpBean.getId())) {
                                                    AndBean selectedBean = new AndBean();
                                                    selectedBean.setSelect(true);
                                                    selectedBean.setId(tmpBean.getId());
                                                    selectedBean.setName(tmpBean.getName());
                                                    selectedBean.setInital(tmpBean.getInital());
                                                    selectedBean.setPhone(tmpBean.getPhone());
                                                    providerList.add(0, selectedBean);
                                                    providerList.remove(j + 1);
                                                }
                                            }
                                        }
                                    }
                                    showProviderList(providerList);
                                }
                                // The list is cached after any reordering, keyed by selectedCity
                                // plus the search text that was sent in the request.
                                providerCache.put(selectedCity + searchText, providerList);
                            }
                        }
                    }
                });
    }

    /**
     * 请求我的客户
     */
    private void requestCustomerList() {
        // Loads the customer groups for the token. Data code 0 replaces customerList; code 1 is
        // treated as having no groups.
        OkGo.post("https://apib2b.example/b2bapi/?action=Enquiry.VgetCustomer")
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(ChooseProviderActivity.this) {
                    @Override
                    protected void handleResponse(String responseStr) {
                        LogUtils.log("客户列表: " + responseStr);
                        MyCustomerListBean bean = App.getGson().fromJson(responseStr, MyCustomerListBean.class);
                        if (bean.getRet() == App.RET_SUCCESS) {
                            if (bean.getData().getCode() == 0) {
                                List<MyCustomerListBean.DataBeanX.DataBean> customerListBean = bean.getData().getData();
                                customerList.clear();
                                customerList.addAll(customerListBean);
                                isCustomerListEmpty = customerList.size() == 0;
                                // Visibility changes only while the team tab shows, because
                                // updateListVisibility interprets its arguments by the current
                                // tab.
                                if (mTvRightTitle.isSelected()) { //当前在我的团队
                                    updateListVisibility(isCustomerListEmpty, false);
                                }
                                if (!isCustomerListEmpty) {
                                    // Marks each group whose group_id appears in selectedTeamIds,
                                    // so earlier choices show as checked after a reload.
                                    if (selectedTeamIds != null && selectedTeamIds.size() > 0) {
                                        for (int i = 0; i < selectedTeamIds.size(); i++) {
                                            String id = selectedTeamIds.get(i);
                                            for (int j = 0; j < customerList.size(); j++) {
                                                if (id.equals(customerList.get(j).getGroup_id())) {
                                                    customerList.get(j).setSelect(true);
                                                }
                                            }
                                        }
                                    }
                                    // The adapter and its child click listener are created once
                                    // over customerList; later reloads only notify it.
                                    if (teamAdapter == null) {
                                        teamAdapter = new MyTeamListAdapter(R.layout.item_my_team_list, customerList);
                                        teamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                            switch (view.getId()) {
                                                case R.id.rl_select:
                                                    // The toggle starts from the group's old flag.
                                                    // Selecting adds the group id if it is missing;
                                                    // unselecting removes it. Each member's store id is
                                                    // then added to or removed from selectedProviderIds,
                                                    // and matching companyList rows get the same flag.
                                                    // Example: selecting a group with members s1 and s2
                                                    // adds both ids and checks those company rows where
                                                    // they exist.
                                                    boolean select = customerList.get(position).isSelect();
                                                    customerList.get(position).setSelect(!select);
                                                    String groupId = customerList.get(position).getGroup_id();
                                                    if (!select && !selectedTeamIds.contains(groupId)) {
                                                        selectedTeamIds.add(groupId);
                                                    } else if (selectedTeamIds.contains(groupId) && select) {
                                                        selectedTeamIds.remove(groupId);
                                                    }
                                                    teamAdapter.notifyItemChanged(position);

                                                    List<MyCustomerListBean.DataBeanX.DataBean.CustomerListBean> customerList1 = customerList.get(position).getCustomer_list();
                                                    for (int i = 0; i < customerList1.size(); i++) {
                                                        String id = customerList1.get(i).getStore_id();
                                                        if (!select && !selectedProviderIds.contains(id)) {
                                                            LogUtils.log("加入: " + customerList1.get(i).getCompany_name());
                                                            selectedProviderIds.add(id);
                                                        } else if (select && selectedProviderIds.contains(id)) {
                                                            LogUtils.log("删除: " + customerList1.get(i).getCompany_name());
                                                            selectedProviderIds.remove(id);
                                                        }
                                                    }
                                                    for (int c = 0; c < customerList1.size(); c++) {
                                                        String id2 = customerList1.get(c).getStore_id();
                                                        for (int j = 0; j < companyList.size(); j++) {
                                                            String id3 = companyList.get(j).getId();
                                                            //团勾选的组同样ID的供应商，应该取消选中状态
                                                            if (select && id2.equals(id3)) {
                                                                companyList.get(j).setSelect(false);
                                                            } else if (!select && id2.equals(id3)) {
                                                                companyList.get(j).setSelect(true);
                                                            }
                                                        }
                                                    }
                                                    updateSelectedCount();
                                                    initCompanyAdapter();

                                                    break;
                                                case R.id.tv_delete:
                                                    // Sends the group id for deletion; the same position
                                                    // is used when the response arrives to remove the
                                                    // row.
                                                    String id = customerList.get(position).getGroup_id();
                                                    deleteGroup(position, id);
                                                    break;
                                                case R.id.rl_item:
                                                    // Tapping the row opens the group editor with the
                                                    // group as JSON and an identity label chosen by
                                                    // tabPosition.
                                                    Intent intent = new Intent(ChooseProviderActivity.this, CreateOrEditTeamActivity.class);
                                                    MyCustomerListBean.DataBeanX.DataBean customerGroup = customerList.get(position);
                                                    intent.putExtra("groupData", App.getGson().toJson(customerGroup));
                                                    intent.putExtra("identity", tabPosition == 0 ? getString(R.string.provider) : getString(R.string.procured));
                                                    startActivity(intent);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        });
                                        mRvMyTeam.setAdapter(teamAdapter);
                                    } else {
                                        teamAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (bean.getData().getCode() == 1) {
                                isCustomerListEmpty = true;
                                if (mTvRightTitle.isSelected()) {//如果当前在团队列表里面
                                    updateListVisibility(isCustomerListEmpty, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 删除组
     */
    private void deleteGroup(int position, String groupId) {
        // Deletes a group on the server, then mirrors the deletion locally. If the group was
        // selected, its id and all member store ids leave the selections and matching company rows
        // are unchecked before the counts and lists refresh.
        OkGo.post("https://apib2b.example/b2bapi/?action=Enquiry.VdelGroup")
                .params("group_id", groupId)
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String responseStr) {
                        LogUtils.log("删除组: " + responseStr);
                        ResponseBean responseBean = App.getGson().fromJson(responseStr, ResponseBean.class);
                        if (responseBean.getRet() == App.RET_SUCCESS) {
                            if (responseBean.getData().getCode() == 0) {
                                ToastUtils.show(getApplicationContext(), "删除组成功");
                                // Removes the group at the position captured at click time and
                                // keeps it so its members can be cleared.
                                MyCustomerListBean.DataBeanX.DataBean removedGroup = customerList.remove(position);
                                if (selectedTeamIds.contains(groupId)) {
                                    selectedTeamIds.remove(groupId);
                                    for (MyCustomerListBean.DataBeanX.DataBean.CustomerListBean member : removedGroup.getCustomer_list()) {
                                        String memberId = member.getStore_id();
                                        selectedProviderIds.remove(memberId);
                                        for (AndBean company : companyList) {
                                            if (memberId != null && memberId.equals(company.getId())) {
                                                company.setSelect(false);
                                            }
                                        }
                                    }
                                    updateSelectedCount();
                                    if (companyAdapter != null) {
                                        companyAdapter.notifyDataSetChanged();
                                    }
                                }
                                int size = customerList.size();
                                isCustomerListEmpty = size == 0;
                                updateListVisibility(isCustomerListEmpty, false);
                                // DataCacheManager is cleared after a deletion, then the team list
                                // redraws.
                                DataCacheManager.getInstance().clear();
                                teamAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 展示供应商列表
     */
    private void showProviderList(List<AndBean> providerList) {
        // A null or empty list hides the company rows. The contact section stays visible only if
        // selectedContacts is non-empty.
        if (providerList == null || providerList.size() == 0) {
            updateListVisibility(false, selectedContacts.size() > 0);
        } else {
            // companyList is cleared and refilled in place rather than replaced. Rows whose id is
            // in selectedProviderIds are flagged before being added, so earlier choices show as
            // checked.
            if (companyList == null) {
                companyList = new ArrayList<>();
            } else {
                companyList.clear();
            }
            for (int i = 0; i < providerList.size(); i++) {
                String id = providerList.get(i).getId();
                if (selectedProviderIds.contains(id)) {
                    providerList.get(i).setSelect(true);
                }
            }
            companyList.addAll(providerList);
            // Visibility is set both before and after the adapter is created or notified; the
            // second call uses the size of the filled companyList.
            updateListVisibility(true, contactList.size() > 0);
            initCompanyAdapter();
            updateListVisibility(companyList.size() > 0, contactList.size() > 0);
        }
        // The counts refresh on both paths, including the empty one.
        updateSelectedCount();
    }

    /**
     * 初始化companyList
     */
    private void initCompanyAdapter() {
        // Creates the company adapter once over companyList; later calls only notify it.
        if (companyAdapter == null) {
            companyAdapter = new AddProviderAdapter(R.layout.item_provider_list, companyList);

            companyAdapter.setOnItemClickListener((adapter, view, position) -> onCompanyItemClick(adapter, view, position));
            mRvCompany.setAdapter(companyAdapter);
        } else {
            companyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 供应商/采购商列表item点击事件
     */
    private void onCompanyItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (StringUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(ChooseProviderActivity.this, LoginActivity.class));
        } else {
            AndBean andBean = companyList.get(position);
            String id = andBean.getId();
            boolean selected = andBean.isSelect();
            // The user's own store cannot be picked: a row whose id equals storeRawId only shows a
            // toast and keeps its state.
            if (!StringUtils.isEmpty(storeRawId) && !StringUtils.isEmpty(id) && id.equals(storeRawId)) {
                ToastUtils.show(getApplicationContext(), getString(R.string.cant_choose_self) + getString(tabPosition == 0 ? R.string.provider : R.string.procured));
            } else {
                // Rows without a phone are tracked by id in selectedProviderIds. Rows with a phone
                // go into selectedContacts as objects, so they count as contacts.
                if (StringUtils.isEmpty(andBean.getPhone())) {//没有手机号
                    if (!selected && !selectedProviderIds.contains(id)) {
                        selectedProviderIds.add(id);
                    } else if (selectedProviderIds.contains(id) && selected) {
                        selectedProviderIds.remove(id);
                    }
                } else {
                    if (!selected && !selectedContacts.contains(andBean)) {
                        selectedContacts.add(andBean);
                    } else if (selectedContacts.contains(andBean) && selected) {
                        selectedContacts.remove(andBean);
                    }
                }
                updateSelectedCount();
                // The flag flips only after the sets are updated, because the add or remove branch
                // is chosen from the old value.
                andBean.setSelect(!selected);
                companyAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 更新供应商数量显示
     */
    @NonNull
    private void updateSelectedCount() {
        // selectedCount is the sum of providers and contacts, while the two labels show the counts
        // separately. Example: 2 ids and 1 contact give selectedCount 3, a provider label ending
        // in (2) and a contact label ending in (1).
        selectedCount = selectedProviderIds.size() + selectedContacts.size();
        mTvProviderCount.setText(alreadyChooseText + String.format("(%d)", selectedProviderIds.size()));
        mTvContactCount.setText(String.format("已选择的联系人(%d)", selectedContacts.size()));
    }

    /**
     * 更新列表是否显示
     *
     * @param isShowProviderList      供应商列表是否显示
     * @param isShowContactList 联系人列表是否显示
     */
    private void updateListVisibility(boolean isShowProviderList, boolean isShowContactList) {
        // The flags mean different things on each tab. On the company tab they show the company
        // and contact sections, and the empty text appears only when both are false. On the team
        // tab the first flag means the group list is empty: true shows the empty-team text and
        // hides the list. The second flag does not affect the team branch.
        if (mTvLeftTitle.isSelected()) {//供应商/采购商
            LogUtils.log("isShowProviderList: " + isShowProviderList + "  size: " + companyList.size());
            LogUtils.log("isShowContactList: " + isShowContactList + "  size: " + contactList.size());
            LogUtils.log("____________________________________________");
            mTvProviderCount.setVisibility(isShowProviderList ? View.VISIBLE : View.GONE);
            mRvCompany.setVisibility(isShowProviderList ? View.VISIBLE : View.GONE);
            mTvContactCount.setVisibility(isShowContactList ? View.VISIBLE : View.GONE);
            mRvContact.setVisibility(isShowContactList ? View.VISIBLE : View.GONE);
            mTvEmptyCompany.setVisibility(isShowContactList || isShowProviderList ? View.GONE : View.VISIBLE);

        } else { //我的团队
            mLlEmptyProductView.setVisibility(View.GONE);
            mTvProviderCount.setVisibility(View.GONE);
            mTvEmptyCompany.setVisibility(View.GONE);
            mRvCompany.setVisibility(View.GONE);
            mTvEmptyTeam.setVisibility(isShowProviderList ? View.VISIBLE : View.GONE);
            mRvMyTeam.setVisibility(isShowProviderList ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Routes taps on the bound views by id, including the switch between the company and team
     * tabs.
     */
    @OnClick({R.id.iv_clear, R.id.iv_shadow, R.id.rl_choose_city, R.id.tv_confirm,
            R.id.tv_cancel, R.id.tv_left_title, R.id.tv_right_title, R.id.tv_bottom_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtSearch.setText("");
                break;
            case R.id.iv_shadow:
                setCityListVisible(false);
                break;
            case R.id.rl_choose_city:
                // The arrow's selected state records whether the grid is open, so this toggles the
                // grid.
                setCityListVisible(!mIvArrow.isSelected());
                break;
            case R.id.tv_confirm:
                confirmSelection();
                break;
            case R.id.tv_left_title:
                // Returning to the company tab restores the visibility saved when leaving it
                // instead of recomputing it. The contact section shows whenever contactList has
                // rows.
                if (!mTvLeftTitle.isSelected()) {
                    switchTab(true);
                    if (emptyCompanyVisible) {
                        mTvProviderCount.setVisibility(View.GONE);
                        mRvCompany.setVisibility(View.GONE);
                        mTvContactCount.setVisibility(View.GONE);
                        mRvContact.setVisibility(View.GONE);
                        mTvEmptyCompany.setVisibility(View.VISIBLE);
                    } else {
                        mTvProviderCount.setVisibility(companyListVisible ? View.VISIBLE : View.GONE);
                        mRvCompany.setVisibility(companyListVisible ? View.VISIBLE : View.GONE);
                        mTvContactCount.setVisibility(contactList.size() == 0 ? View.GONE : View.VISIBLE);
                        mRvContact.setVisibility(contactList.size() == 0 ? View.GONE : View.VISIBLE);
                        mTvEmptyCompany.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_right_title:
                if (!mTvRightTitle.isSelected()) {
                    // Saves the current company-list and empty-text visibility before switching,
                    // for use on the way back.
                    companyListVisible = mRvCompany.getVisibility() == View.VISIBLE;
                    emptyCompanyVisible = mTvEmptyCompany.getVisibility() == View.VISIBLE;
                    hideKeyboard();
                    switchTab(false);
                    updateListVisibility(isCustomerListEmpty, false);
                }
                break;
            case R.id.tv_cancel:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_bottom_button:
                // On the team tab the button opens the group editor in create mode. On the company
                // tab it opens the address-book picker, first requesting READ_CONTACTS with
                // request code 1 if the permission is missing. Both request branches send the same
                // request.
                if (mTvRightTitle.isSelected()) {
                    Intent intent = new Intent(this, CreateOrEditTeamActivity.class);
                    intent.putExtra("identity", tabPosition == 0 ? getString(R.string.provider) : getString(R.string.procured));
                    intent.putExtra("store_rawid", storeRawId);
                    intent.putExtra("isCreate", true);
                    startActivity(intent);
                } else {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                        }
                    } else {
                        Uri uri = ContactsContract.Contacts.CONTENT_URI; //联系人的Uri
                        Intent intent = new Intent(Intent.ACTION_PICK, uri);
                        // onActivityResult recognizes the picker result by this same request code.
                        startActivityForResult(intent, 0x234);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 使用startActivityForResult请求联系人数据返回时的响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picker result that carries data is handled; a cancelled pick with null data does
        // nothing. Clearing the search text first can, through the text watcher, reload the list
        // without a keyword.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 0x234) {
            mEtSearch.setText("");
            String[] contacts = readContact(data.getData());
            // 联系人没有电话号码时不添加
            if (contacts == null || contacts[1] == null) {
                return;
            }

            String name = contacts[0];
            String phone = contacts[1];
            // Spaces are stripped from the number before the duplicate check, so 12 34 and 1234
            // count as the same phone.
            phone = phone.replaceAll(" ", "");
            boolean isDuplicated = false;
            // A pick counts as a duplicate only if an existing selected contact has both the same
            // name and the same stripped phone.
            for (int j = 0; j < selectedContacts.size(); j++) {
                AndBean andBean = selectedContacts.get(j);
                if (andBean.getName().equals(name) && andBean.getPhone().equals(phone)) {
                    isDuplicated = true;
                    break;
                }
            }
            if (!isDuplicated) {
                AndBean tmpBean = new AndBean();
                tmpBean.setSelect(true);
                tmpBean.setName(name);
                tmpBean.setPhone(phone);
                // New contacts go to the top of contactList and start selected. They are added to
                // selectedContacts as the same object, so a later row click can remove them.
                contactList.add(0, tmpBean);
                selectedContacts.add(tmpBean);
                initContactAdapter();
                updateSelectedCount();
                updateListVisibility(companyList.size() > 0, true);
            }
        }
    }

    /**
     * 读取联系人信息
     */
    private String[] readContact(Uri contactData) {
        // Returns a two-element array of name and phone, or null when the query on the picked URI
        // returns no cursor. The phone slot stays null when the contact has no phone rows; only
        // the first phone row is read.
        String phone = null;
        String contactName = null;
        String[] contacts = new String[2];
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(contactData, null, null, null, null);
        if (cursor != null) {
            // Reads the name and id from the first row of the picked contact, then queries the
            // phone rows whose CONTACT_ID equals that id; both cursors are closed before
            // returning.
            cursor.moveToFirst();
            // 获取联系人姓名
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            contacts[0] = contactName;
            // 获取联系人电话号码
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phones != null) {
                if (phones.moveToFirst()) {
                    phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contacts[1] = phone;
                }
                phones.close();
            }

            cursor.close();

            return contacts;
        } else {
            return null;
        }
    }

    /**
     * 权限申请返回结果，点击允许之后的操作
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks the grant again instead of reading grantResults. If it is granted the picker
        // opens immediately; otherwise a toast shows the warm_contacts message.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.warm_contacts));
                } else {
                    Uri uri = ContactsContract.Contacts.CONTENT_URI; //联系人的Uri
                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                    startActivityForResult(intent, 0x234);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认选择的供应商
     */
    private void confirmSelection() {
        // With all three sets empty, the result carries only selectAll true. Otherwise it returns
        // the provider ids, the group ids and the contacts as JSON, the format initData reads from
        // contactIds. Both paths reuse the launching intent, so its other extras go back too.
        if (selectedProviderIds.size() == 0 && selectedContacts.size() == 0 && selectedTeamIds.size() == 0) {
            Intent intent = getIntent();
            intent.putExtra("selectAll", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent intent = getIntent();
            intent.putExtra("providerIds", selectedProviderIds);
            intent.putExtra("teamIds", selectedTeamIds);
            intent.putExtra("contactIds", App.getGson().toJson(selectedContacts));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 设置省级列表是否可见
     */
    private void setCityListVisible(boolean isVisible) {
        // Uses INVISIBLE rather than GONE, so the hidden views keep their layout space. The shadow
        // view shows together with the grid, and tapping it closes the grid.
        mRvSendAddress.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mIvShadow.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mIvArrow.setSelected(isVisible);
    }

}
