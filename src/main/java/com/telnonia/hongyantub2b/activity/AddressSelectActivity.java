/*
 * Lets the user pick a city from an indexed list or by typing. The choice is recorded among up to
 * three recent cities in shared preferences and returned to the caller as the "city" extra with
 * RESULT_OK. initData sizes the status bar and connects the edge letter bar to scrollToLetter. It
 * then either takes the cityName extra or starts the location client, and finally builds the
 * search box and the list. Typing filters MainActivity.cityList by name or pinyin into a popup.
 * Picks from the list go to createCallDialogView, and NotifyChooseCity events also lead there. The
 * popup dims the window while shown, and dismissing it restores the alpha to 1.0.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.City;
import com.telnonia.hongyantub2b.bean.NotifyChooseCity;
import com.telnonia.hongyantub2b.bean.NotifyHidePop;
import com.telnonia.hongyantub2b.cityaddress.CityAddressAdapter;
import com.telnonia.hongyantub2b.cityaddress.CityPickerAdapter;
import com.telnonia.hongyantub2b.cityaddress.CityViewHolders;
import com.telnonia.hongyantub2b.cityaddress.EdgeLabelView;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * city selection activity
 */
public class AddressSelectActivity extends HYTBaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_search_city)
    EditText mEtSearchCity;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ed)
    EdgeLabelView mEd;
    /**
     * Floating letter label. It shows while the list scrolls, hides when scrolling is idle, and
     * also serves as the dialog of the edge bar.
     */
    private TextView letterHint;
    /**
     * Holds either the cityName extra or the city reported by the location client. Its value at
     * setup time is passed to CityPickerAdapter.
     */
    private String cityName;
    /**
     * Created only in startLocating. onDestroy unregisters it, stops it and clears both fields.
     */
    private LocationClient locationClient;
    private LocationReceiver locationListener;
    //展示搜索结果的pop
    private PopupWindow searchPopup;
    //搜索结果城市名
    private ArrayList<String> searchResults;
    /**
     * List of all cities. Its first two positions are fixed rows placed before the lettered
     * cities, and both getLetterPosition and onScrolled account for that offset.
     */
    private RecyclerView cityRecycler;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // On KITKAT and later the placeholder bar is shown with the status bar height; on older
        // versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams linearParams = mLlStatusBar.getLayoutParams();
            linearParams.height = getStatusBarHeight();// 状态栏高度
            mLlStatusBar.setLayoutParams(linearParams);
        }
        letterHint = findViewById(R.id.tv);

        // Sliding on the edge bar scrolls the city list to the group for that letter.
        mEd.setOnSlidingTouchListener(letter -> {
            scrollToLetter(letter);
        });
        mEd.setDialog(letterHint);
        // Must run before setupViews so that a cityName taken from the intent is known when
        // CityPickerAdapter is created.
        initProgressDialog();
        setupViews();
    }

    /**
     * 滚动到选择的字母开头的位置
     */
    private void scrollToLetter(String letter) {
        LinearLayoutManager llManager = (LinearLayoutManager)cityRecycler.getLayoutManager();
        llManager.scrollToPositionWithOffset(getLetterPosition(letter), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where a city came in the intent and locating never
        // started.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        locationListener = null;
        // Dismissing here also runs the popup's dismiss listener, which resets the window alpha.
        if (searchPopup != null) {
            if (searchPopup.isShowing()) {
                searchPopup.dismiss();
            }
            searchPopup = null;
        }
    }

    private void initProgressDialog() {
        // A non-empty cityName extra skips locating entirely; otherwise the current city comes
        // from the location client.
        String city = getIntent().getStringExtra("cityName");
        if (!StringUtils.isEmpty(city)) {
            cityName = city;
        } else {
            startLocating();
        }
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        locationClient = new LocationClient(getApplicationContext());
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //配置定位SDK参数
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置定位模式为高精度

        option.setCoorType("bd09ll");
        //设置返回定位结果是百度经纬度

        option.setIsNeedAddress(true);
        //需要返回地址信息

        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要地址描述

        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向结果
        locationClient.setLocOption(option);
        locationListener = new LocationReceiver();
        // The listener is registered before start so that it is in place for the first result.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyChooseCity city) {
        String s = city.getCity();
        // A pick that is not from the search results, arriving while the popup is showing, only
        // closes the popup. Otherwise any non-empty city is taken as the choice. For example, a
        // search-result pick of "X" selects X even though the popup is open.
        if (!city.isFromSearchResult() && searchPopup != null && searchPopup.isShowing()) {
            dismissSearchPopup();
        } else if (!StringUtils.isEmpty(s)) {
            createCallDialogView(s);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyHidePop city) {
        // NotifyHidePop closes the popup without selecting a city.
        dismissSearchPopup();
    }

    private void createCallDialogView(String city) {
        // A city equal to the on_get_location string is ignored and the screen stays open.
        if (getString(R.string.on_get_location).equals(city)) {
            return;
        }
        // Recent cities live in three slots that fill in order, and a city already in a filled
        // slot is not stored again. For example, slots A,B,C with a new D shift to B,C,D, while
        // slots A,B,empty with a new C become A,B,C.
        String lately_city1 = SpUtils.getString(App.getInstance(), "lately_city1", null);
        String lately_city2 = SpUtils.getString(App.getInstance(), "lately_city2", null);
        String lately_city3 = SpUtils.getString(App.getInstance(), "lately_city3", null);
        if (StringUtils.isEmpty(lately_city1)) {
            SpUtils.putString(App.getInstance(), "lately_city1", city);
        } else {
            if (StringUtils.isEmpty(lately_city2)) {
                if (city.equals(lately_city1) || city.equals(lately_city2)) {
                    //不需要记住
                } else {
                    SpUtils.putString(App.getInstance(), "lately_city2", city);
                }
            } else {
                if (city.equals(lately_city1) || city.equals(lately_city2) || city.equals(lately_city3)) {
                    //不显示
                } else {
                    if (!StringUtils.isEmpty(lately_city3)) {
                        SpUtils.putString(App.getInstance(), "lately_city1", lately_city2);
                        SpUtils.putString(App.getInstance(), "lately_city2", lately_city3);
                    }
                    SpUtils.putString(App.getInstance(), "lately_city3", city);
                }
            }
        }
        // After recording, the city is returned in the original intent with RESULT_OK and the
        // screen closes.
        hideKeyboard();
        Intent intent = getIntent();
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideKeyboard() {
        // Does nothing unless the input method is active and some view has focus with a window
        // token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null)
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
    }

    /**
     * 定位结果监听
     */
    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Results are passed to the main thread because updateLocation touches views. A
                // null result is ignored.
                runOnUiThread(() -> updateLocation(location));
            }
        }
        private void updateLocation(BDLocation location) {
            AddressSelectActivity activity = new WeakReference<>(AddressSelectActivity.this).get();
            activity.cityName = location.getCity();
            LogUtils.d("当前城市: " + activity.cityName);
            // The current-city row is updated through the static view reference in
            // CityViewHolders, because the adapter already exists by the time the result arrives.
            // Locating stops after the first non-null result.
            CityViewHolders.CurrentCityViewHolder.currentCityView.setText(activity.cityName);
            if (activity.locationClient != null && activity.locationClient.isStarted()) {
                activity.locationClient.stop();
            }
        }
    }

    /**
     * For example, if cityList puts the first 'B' city at index 10, the list scrolls to position
     * 12.
     */
    private int getLetterPosition(String l) {
        //列表前面有两个固定条目，所以加上偏移量
        return MainActivity.cityList.getPositionByLetter(l) + 2;
    }

    /**
     * 初始化搜索框和城市列表
     */
    private void setupViews() {
        mEtSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change rebuilds searchResults from every city whose name or pinyin
                // contains the typed text.
                if (!StringUtils.isEmpty(s.toString())) {
                    searchResults = new ArrayList<>();
                    for (City city : MainActivity.cityList.getList()) {
                        if (city.getName().contains(s.toString()) || city.getPinyin().contains(s.toString())) {
                            searchResults.add(city.getName());
                        }
                    }
                    if (searchResults.size() > 0) {
                        showSearchPopup();
                    } else {
                        if (searchPopup != null && searchPopup.isShowing()) {
                            // The dismiss listener is replaced with one that only restores alpha,
                            // so the keyboard stays up while the user keeps typing after a miss.
                            searchPopup.setOnDismissListener(() -> setWindowAlpha(1.0f));
                            searchPopup.dismiss();
                        }
                        ToastUtils.showToast(getApplicationContext(),getString(R.string.no_such_city));
                    }
                } else {
                    // Clearing the text closes and drops the popup; its listener restores alpha
                    // and the keyboard is hidden.
                    if (searchPopup != null) {
                        if (searchPopup.isShowing()) {
                            searchPopup.dismiss();
                            hideKeyboard();
                        }
                        searchPopup = null;
                    }
                }
            }
        });
        cityRecycler = findViewById(R.id.recycler);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    letterHint.setVisibility(View.GONE);
                } else {
                    letterHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llAddress = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Subtracts the two fixed rows and clamps at 0, so while a fixed row is at the top
                // the label shows the first city's letter. For example, first visible position 5
                // reads city index 3.
                int index = Math.max(llAddress.findFirstVisibleItemPosition() - 2, 0);
                String currentLetter = MainActivity.cityList.getList().get(index).getPinyin().substring(0, 1);
                if (!letterHint.getText().toString().equals(currentLetter)) {//更新悬浮view的标题
                    letterHint.setText(currentLetter);
                }
            }
        });
        // Receives cityName as it stands during setup; a later location result reaches the screen
        // through updateLocation instead.
        CityPickerAdapter cityAdapter = new CityPickerAdapter(this, cityName) {

            //设置监听方法，选择城市的点击动作
            @Override
            public void onHolderCreated(RecyclerView.ViewHolder holder) {
                // Only letter-group rows get a click listener, and each pick goes straight to
                // createCallDialogView.
                if (holder instanceof CityViewHolders.LetterCityViewHolder) {
                    ((CityViewHolders.LetterCityViewHolder) holder).setOnCityClickListener(picker -> onCityPicked(picker));
                }
            }

            private void onCityPicked(String cityName) {
                SoftReference<AddressSelectActivity> reference = new SoftReference<>(AddressSelectActivity.this);
                reference.get().createCallDialogView(cityName);
            }
        };
        cityRecycler.setAdapter(cityAdapter);
    }

    /**
     * 显示搜索结果的pop
     */
    private void showSearchPopup() {
        // Any previous popup is dismissed with its listener removed first, so that dismissal
        // neither resets alpha nor hides the keyboard while the user is typing.
        if (searchPopup != null) {
            if (searchPopup.isShowing()) {
                searchPopup.setOnDismissListener(null);
                searchPopup.dismiss();
            }
            searchPopup = null;
        }
        searchPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE keeps the keyboard usable alongside the
        // popup, so typing can continue while results are shown.
        searchPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        searchPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchPopup.setContentView(createSearchView());
        searchPopup.setOutsideTouchable(false);
        searchPopup.setOnDismissListener(() -> onPopupDismissed());
        // Dims the window to half opacity until the popup is dismissed.
        setWindowAlpha(0.5f);
        searchPopup.showAsDropDown(mEtSearchCity, 0, getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
    }

    private void onPopupDismissed(){
        setWindowAlpha(1.0f);
        hideKeyboard();
    }

    /**
     * 创建搜索结果RecyclerView
     */
    @NonNull
    private View createSearchView() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter gets the searchResults list built for the current text.
        CityAddressAdapter cityAddressAdapter = new CityAddressAdapter(searchResults);
        recyclerView.setAdapter(cityAddressAdapter);
        return recyclerView;
    }

    /**
     * 更改不透明度
     */
    public void setWindowAlpha(float alpha) {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha applies to the whole activity window: 0.5 dims it under the popup and 1.0 restores
        // it.
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.rl_back, R.id.root_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.root_view:
                // Tapping the root view closes the popup.
                dismissSearchPopup();
                break;
        }
    }

    private void dismissSearchPopup() {
        // Acts only on a showing popup. Alpha and keyboard are reset here directly, in addition to
        // the popup's own dismiss listener.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
            setWindowAlpha(1.0f);
            hideKeyboard();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_select;
    }
}
