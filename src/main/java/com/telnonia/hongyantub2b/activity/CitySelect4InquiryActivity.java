/*
 * Lets the user pick a city for an inquiry, either from a pinyin-sorted list with a side letter
 * index or by typing a name or pinyin prefix, and returns it to the caller under "selectCity" with
 * RESULT_OK. City data comes from the static MainActivity.addressList and MainActivity.cityList;
 * when addressList is absent or empty it is fetched from the server and cityList is rebuilt before
 * the list gets its adapter. A chosen city can also arrive as a NotifyChooseCity4Inquiry event:
 * the activity registers with EventBus in getLayoutView and unregisters in onBaseDestroy. Each
 * selection is pushed to the front of a four-slot recent-city history in shared preferences.
 * Keyboard show and hide switch the screen between search mode and list mode.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.SearchResult4InquiryAdapter;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.City;
import com.telnonia.hongyantub2b.bean.CityList;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;
import com.telnonia.hongyantub2b.bean.NotifyChooseCity4Inquiry;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.cityaddress.CityInquiryAdapter;
import com.telnonia.hongyantub2b.cityaddress.EdgeLabelView;
import com.telnonia.hongyantub2b.cityaddress.InquiryCityViewHolders;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 询价城市选择
 */
public class CitySelect4InquiryActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.rv_city_list)
    RecyclerView mRvCityList;
    @BindView(R.id.ed)
    EdgeLabelView mEdgeLabelView;
    @BindView(R.id.iv_no_result)
    ImageView mIvNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    @BindView(R.id.tv_letter)
    TextView mTvLetter;
    @BindView(R.id.rv_search_city)
    RecyclerView mRvSearchCity;

    /**
     * Read from the "currentCity" extra and handed to CityInquiryAdapter; null when the caller
     * passes no such extra.
     */
    private String currentCity;

    /**
     * Matches from the latest non-empty query; onSearchItemClick indexes into it by position, so
     * it must be the same list the search adapter shows.
     */
    private ArrayList<String> searchResults;

    private List<ClassifyParentBean> classifyList;
    private SearchResult4InquiryAdapter searchAdapter;
    private CityInquiryAdapter cityAdapter;


    @Override
    public View getLayoutView() {
        // Registered here and unregistered in onBaseDestroy, so events are received for the whole
        // life of the screen.
        EventBus.getDefault().register(this);

        View view = View.inflate(this, R.layout.activity_city_select4_inquiry_activtiy, null);
        ButterKnife.bind(this, view);

        // The status-bar placeholder is shown only from KitKat on, and is then sized to
        // getStatusBarHeight() so content starts below the status bar.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return view;
    }

    /**
     * Delivered on the main thread because the handler finishes the activity; null or empty cities
     * are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyChooseCity4Inquiry notifyChooseCity4Inquiry) {
        String city = notifyChooseCity4Inquiry.getCity();
        if (!StringUtils.isEmpty(city)) {
            returnSelectedCity(city);
        }
    }

    /**
     * Moves city to the front of the recent list and saves it. Example: stored slots A,B,C,D and
     * city C give A,B,D after removal, then C,A,B,D. A new city E gives E,A,B,C,D, and only the
     * first four are saved, so D drops out. Missing slots are read as null and stay in the list.
     */
    private void returnSelectedCity(String city) {

        String lately_city1 = SpUtils.getStringData(App.getInstance(), "inquiry_lately_city1", null);
        String lately_city2 = SpUtils.getStringData(App.getInstance(), "inquiry_lately_city2", null);
        String lately_city3 = SpUtils.getStringData(App.getInstance(), "inquiry_lately_city3", null);
        String lately_city4 = SpUtils.getStringData(App.getInstance(), "inquiry_lately_city4", null);

        ArrayList<String> strings = new ArrayList<>();
        strings.add(lately_city1);
        strings.add(lately_city2);
        strings.add(lately_city3);
        strings.add(lately_city4);
        // remove(Object) drops only the first equal entry, so an older duplicate in another slot
        // would survive.
        if (strings.contains(city)) {
            strings.remove(city);
        }
        strings.add(0, city);

        // The list always holds four or five entries here (four reads plus the new city, minus at
        // most one), so all four slots are written.
        if (strings.size() > 0) {
            SpUtils.saveStringData(App.getInstance(), "inquiry_lately_city1", strings.get(0));
            if (strings.size() > 1) {
                SpUtils.saveStringData(App.getInstance(), "inquiry_lately_city2", strings.get(1));
                if (strings.size() > 2) {
                    SpUtils.saveStringData(App.getInstance(), "inquiry_lately_city3", strings.get(2));
                    if (strings.size() > 2) {
                        SpUtils.saveStringData(App.getInstance(), "inquiry_lately_city4", strings.get(3));
                    }
                }
            }
        }

        hideKeyboard();

        // The launching intent is reused as the result, so its existing extras such as
        // "currentCity" go back with "selectCity".
        Intent intent = getIntent();
        intent.putExtra("selectCity", city);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initStatusBar() {
        // keyboardEnable and the keyboard listener tie search mode to the soft keyboard: shown
        // enters search mode, hidden leaves it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> onKeyboardChanged(isPopup, keyboardHeight))
                .init();
    }

    private void onKeyboardChanged(boolean isShow, int keyboardHeight) {
        setSearchMode(isShow);
    }


    @Override
    public void initData() {
        // Must be read before cityAdapter is created below, which receives it.
        currentCity = getIntent().getStringExtra("currentCity");

        mRvSearchCity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration searchResultDividerItemDecoration = new DividerItemDecoration();
        searchResultDividerItemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        searchResultDividerItemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        mRvSearchCity.addItemDecoration(searchResultDividerItemDecoration);

        mRvCityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        dividerItemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        dividerItemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        mRvCityList.addItemDecoration(dividerItemDecoration);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs over MainActivity.cityList, so it only works once that list has
                // been filled here or elsewhere.
                String query = s.toString();
                if (!StringUtils.isEmpty(query)) {
                    searchResults = new ArrayList<>();
                    for (City city : MainActivity.cityList.getList()) {
                        String cityPinYin = city.getPinyin();
                        String shortCityPinYin;
                        // 截取规定长度的字符串，与搜索关键字匹配
                        if (query.length() <= cityPinYin.length()) {
                            shortCityPinYin = cityPinYin.substring(0, query.length());
                        } else {
                            shortCityPinYin = cityPinYin;
                        }
                        /*
                         * 搜索条件：
                         * 1.城市本身名字中包含；
                         * 2.城市拼音前缀包含；
                         */
                        if (city.getName().contains(query)
                                || shortCityPinYin.toUpperCase().contains(query)
                                || shortCityPinYin.toLowerCase().contains(query)) {
                            LogUtils.log("城市名: " + cityPinYin);
                            searchResults.add(city.getName());
                        }
                    }

                    // With matches the list replaces both no-result views; with none only the
                    // no-result image and text are shown.
                    if (searchResults.size() > 0) {
                        mIvNoResult.setVisibility(View.INVISIBLE);
                        mTvNoResult.setVisibility(View.INVISIBLE);

                        mRvSearchCity.setVisibility(View.VISIBLE);
                        showSearchResults(searchResults, query);
                    } else {
                        mIvNoResult.setVisibility(View.VISIBLE);
                        mTvNoResult.setVisibility(View.VISIBLE);

                        mRvSearchCity.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // An empty query, also produced by the clear button, shows just the no-result
                    // image with the results list hidden.
                    mIvNoResult.setVisibility(View.VISIBLE);

                    mRvSearchCity.setVisibility(View.INVISIBLE);
                    mTvNoResult.setVisibility(View.INVISIBLE);
                }
            }
        });

        mRvCityList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动时显示字母提示，停止后隐藏
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mTvLetter.setVisibility(View.GONE);
                } else {
                    mTvLetter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adapter positions are treated as city index plus 2, mirroring getLetterPosition;
                // Math.max keeps positions 0 and 1 on the first city.
                int topPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                String pinyin = MainActivity.cityList.getList().get(Math.max(topPosition - 2, 0)).getPinyin().substring(0, 1);
                // The letter hint is rewritten only when the first pinyin letter actually changes.
                if (!mTvLetter.getText().toString().equals(pinyin)) {
                    mTvLetter.setText(pinyin);
                }
            }
        });
        // Dragging along the index jumps the list to that letter; mTvLetter is also given to the
        // index view as its pop-up.
        mEdgeLabelView.setOnSlidingTouchListener(character -> scrollToLetter(character));
        mEdgeLabelView.setDialog(mTvLetter);

        cityAdapter = new CityInquiryAdapter(this, currentCity) {
            @Override
            public void onHolderCreated(RecyclerView.ViewHolder holder) {
                // Only letter-city holders get a click listener; other holder types are not
                // clickable for selection.
                if (holder instanceof InquiryCityViewHolders.InquiryLetterCityViewHolder) {
                    ((InquiryCityViewHolders.InquiryLetterCityViewHolder) holder).setOnCityClickListener(city -> selectCity(city));

                }
            }

            private void selectCity(String city) {
                // The activity is strongly held by this anonymous adapter, so get() returns it.
                SoftReference<CitySelect4InquiryActivity> softReference = new SoftReference<>(CitySelect4InquiryActivity.this);
                CitySelect4InquiryActivity citySelectActivity = softReference.get();
                citySelectActivity.returnSelectedCity(city);
            }
        };
        // The adapter is set only once city data exists, either now or after loadCityData
        // succeeds.
        if (null == MainActivity.addressList || MainActivity.addressList.size() == 0) {
            loadCityData();
        } else {
            mRvCityList.setAdapter(cityAdapter);
        }
    }

    /**
     * 滑动到指定字母区域
     *
     * @param letter 字母
     */
    private void scrollToLetter(String letter) {
        // 滑动到指定位置
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvCityList.getLayoutManager();
        // Offset 0 places the letter's first row at the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(getLetterPosition(letter), 0);
    }

    /**
     * 获取城市数据
     */
    private void loadCityData() {
        // The request carries no parameters; the response body reaches handleResponse as a JSON
        // string.
        OkGo.post("https://apicommon.tradehub.example/commonapi/index.php?action=Address.GetCityJson")
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String responseString) {
                        AllAddressBean bean = App.getGson().fromJson(responseString, AllAddressBean.class);

                        // Only a response whose ret equals App.RET_SUCCESS is used; otherwise, or
                        // with no provinces, the list gets no adapter.
                        if (bean.getRet() == App.RET_SUCCESS) {
                            //更新全局地址
                            MainActivity.addressList = bean.getData();

                            // Each province's children become City objects in one flat list, which
                            // is sorted by City's natural order before being stored.
                            if (MainActivity.addressList.size() > 0) {
                                LogUtils.log("获取所有省市区成功");

                                // Replaces the shared global list, which the search filter and the
                                // scroll listener read as well.
                                MainActivity.cityList = new CityList();

                                List<City> cities = new ArrayList<>();
                                City city;
                                for (int i = 0; i < MainActivity.addressList.size(); i++) {
                                    List<AllAddressBean.DataBean.ChildrenBeanX> mCityList = MainActivity.addressList.get(i).getChildren();
                                    for (int j = 0; j < mCityList.size(); j++) {
                                        String cityName = mCityList.get(j).getText();
                                        city = new City(cityName);
                                        cities.add(city);
                                    }
                                }
                                Collections.sort(cities);
                                MainActivity.cityList.setList(cities);
                                // Must come after setList, since it builds the letter-to-position
                                // map from the stored list that getPositionByLetter reads.
                                MainActivity.cityList.computePosition();

                                //设置城市列表
                                mRvCityList.setAdapter(cityAdapter);

                            }
                        }
                    }
                });
    }

    /**
     * 显示搜索结果
     *
     * @param list     搜索结果
     * @param keywords 搜索关键词
     */
    private void showSearchResults(final ArrayList<String> list, String keywords) {
        // A new adapter is built on each matching keystroke so the current keywords are passed
        // along with the results.
        searchAdapter = new SearchResult4InquiryAdapter(R.layout.item_just_textview, list, keywords, this);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(adapter, view, position));
        mRvSearchCity.setAdapter(searchAdapter);
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Safe to index by position only because the adapter was built from this same
        // searchResults list.
        String mRegion = searchResults.get(position);
        returnSelectedCity(mRegion);
    }

    /**
     * 获取指定拼音首字母的位置
     *
     * @param cityPinyin 城市拼音首字母
     * @return 该城市命名下所对应的位置
     */
    private int getLetterPosition(String cityPinyin) {
        // Adds the same two-row offset the scroll listener subtracts, turning a city index into an
        // adapter position.
        int letterPosition = MainActivity.cityList.getPositionByLetter(cityPinyin);
        return letterPosition + 2;
    }

    @OnClick({R.id.rl_back, R.id.tv_cancel, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_cancel:
                // Cancel leaves search mode without clearing the typed text.
                setSearchMode(false);
                break;
            case R.id.iv_clear:
                // Setting empty text triggers afterTextChanged, which restores the empty-query
                // view state.
                mEtSearch.setText("");
                break;
        }
    }

    /**
     * Search mode hides the back area, city list and letter index and shows cancel, the no-result
     * image and the results list; list mode reverses this. The no-result text is always hidden on
     * a switch, and leaving search mode also hides the keyboard.
     */
    private void setSearchMode(boolean isSearchMode) {
        if (!isSearchMode) {
            hideKeyboard();
        }
        mRlBack.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        mTvCancel.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        mIvNoResult.setVisibility(isSearchMode ? View.VISIBLE : View.INVISIBLE);
        mRvSearchCity.setVisibility(isSearchMode ? View.VISIBLE : View.INVISIBLE);
        mRvCityList.setVisibility(isSearchMode ? View.INVISIBLE : View.VISIBLE);
        mEdgeLabelView.setVisibility(isSearchMode ? View.INVISIBLE : View.VISIBLE);
        mTvNoResult.setVisibility(View.INVISIBLE);
    }
}
