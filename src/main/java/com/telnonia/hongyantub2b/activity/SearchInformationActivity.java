/*
 * Runs the news search screen: a search box above two tag clouds, one of locally saved recent
 * keywords and one of server-provided hot words, plus a paged result list. A search starts from
 * the keyboard's search key or from a tapped tag. Both paths set keyword, reset page to 1, save
 * the keyword to history and call loadNews, which posts keyword and page and then fills, replaces
 * or extends the shared newsList. Pull-to-refresh and load-more only adjust page and the
 * suppressReload flag before calling the same loadNews. initData installs listeners on the fields
 * bound in getLayoutView, so binding must come first.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.NewsList4KeyWordAdapter;
import com.telnonia.hongyantub2b.bean.HistoryKeyWordsBean;
import com.telnonia.hongyantub2b.bean.HotWords4NewsBean;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DensityUtil;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯搜索
 */
public class SearchInformationActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.rl_clear_history)
    RelativeLayout mRlClearHistory;
    @BindView(R.id.rl_history_title)
    RelativeLayout mRlHistoryTitle;
    @BindView(R.id.fl_history_search)
    FlowLayout mFlHistorySearch;
    @BindView(R.id.iv_down_history)
    ImageView mIvDownHistory;
    @BindView(R.id.ll_history_content)
    LinearLayout mLlHistoryContent;
    @BindView(R.id.tv_hot_words_title)
    TextView mTvHotWordsTitle;
    @BindView(R.id.fl_hot_word_search)
    FlowLayout mFlHotWordSearch;
    @BindView(R.id.iv_down_hot_word)
    ImageView mIvDownHotWord;
    @BindView(R.id.ll_hot_word_content)
    LinearLayout mLlHotWordContent;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rv_information)
    RecyclerView mRvInformation;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Runs showKeyboardTask after its delay; onDestroy removes any pending run and then nulls both
     * this field and the task.
     */
    private Handler handler = new Handler();
    /**
     * Focuses the search box and opens the soft keyboard; initData posts it once, 500 ms after
     * setup.
     */
    Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            WeakReference<SearchInformationActivity> mActivity = new WeakReference<>(SearchInformationActivity.this);
            WeakReference<EditText> mEditText = new WeakReference<>(mEtSearch);
            EditText editText = mEditText.get();
            editText.requestFocus();
            KeyboardUtils.showSoftInput(editText, mActivity.get());
        }
    };
    /**
     * Page number sent with each news request; every new search and every refresh reset it to 1,
     * and load-more increments it.
     */
    private int page = 1;
    /**
     * Set after the first layout pass of the history cloud, so its row count is checked only once;
     * it does not record whether the cloud was actually expanded.
     */
    private boolean historyExpanded;// 是否已检测过搜索历史的行数
    private boolean hotWordExpanded;// 是否已检测过热词的行数
    /**
     * Recent keywords, newest first, capped at 15 by saveHistoryKeyword; replaced by the list
     * inside historyBean when saved history exists.
     */
    private ArrayList<String> historyWords;
    private HistoryKeyWordsBean historyBean;
    private Dialog clearDialog;
    /**
     * Current search term; it is sent with every news request and passed to the result adapter.
     */
    private String keyword;
    /**
     * Backing list of newsAdapter. It is created together with the adapter on the first non-empty
     * first page, then cleared, refilled or appended in place so the adapter keeps the same list
     * object.
     */
    private List<News4CoatingBean.DataBean.InfoBean.ListBean> newsList;
    private NewsList4KeyWordAdapter newsAdapter;
    /**
     * Set by refresh and load-more so that loadNews skips the loading dialog while the gesture
     * spinner shows; loadNews resets it as soon as it reads it.
     */
    private boolean suppressReload;

    /**
     * Cancel hides the keyboard before finishing. Each down arrow lifts its cloud's row limit to
     * 100 and hides itself, and nothing restores the limit afterwards.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_clear, R.id.rl_clear_history, R.id.iv_down_history, R.id.iv_down_hot_word})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                hideSearchKeyboard();
                finish();
                break;
            case R.id.iv_clear:
                mEtSearch.setText("");
                break;
            case R.id.rl_clear_history:
                showClearHistoryDialog();
                break;
            case R.id.iv_down_history:
                mIvDownHistory.setVisibility(View.GONE);
                mFlHistorySearch.setMaxRows(100);/*取消限制*/
                break;
            case R.id.iv_down_hot_word:
                mIvDownHotWord.setVisibility(View.GONE);
                mFlHotWordSearch.setMaxRows(100);/*取消限制*/
                break;
        }
    }

    @Override
    public View getLayoutView() {
        // Binds every @BindView field to the inflated tree; initData reads those fields, so this
        // binding has to happen first.
        View view = View.inflate(this, R.layout.activity_search_information, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // 延迟唤出键盘
        handler.postDelayed(showKeyboardTask, 500);
        // 获取热词
        loadHotWords();
        // 首次布局时根据搜索历史的行数决定是否显示“展开”按钮
        mFlHistorySearch.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> updateHistoryToggle(view, i, i1, i2, i3, i4, i5, i6, i7));
        // 首次布局时根据热词的行数决定是否显示“展开”按钮
        mFlHotWordSearch.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> updateHotWordToggle(view, i, i1, i2, i3, i4, i5, i6, i7));
        // 点击键盘的搜索按钮
        mEtSearch.setOnEditorActionListener(editorActionListener);
        // 监听输入框，输入内容不为空时显示清除按钮
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // The icon only switches between INVISIBLE and VISIBLE; if it is ever GONE,
                // neither branch applies and it stays hidden.
                if (StringUtils.isEmpty(input) && mIvClear.getVisibility() == View.VISIBLE) {
                    mIvClear.setVisibility(View.INVISIBLE);
                } else if (!StringUtils.isEmpty(input) && mIvClear.getVisibility() == View.INVISIBLE) {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // With auto load-more off, the next page loads only on an explicit pull-up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        // The casts select the library's listener interface for each method reference.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this::onLoadMore);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvInformation.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        dividerItemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerItemDecoration.setColor(getResources().getColor(R.color.bg_gray));
        mRvInformation.addItemDecoration(dividerItemDecoration);
        // 加载历史搜索词
        loadHistory();
    }

    /**
     * Shows the expand arrow only when the tags wrap onto more than two rows (three rows shows it,
     * two hides it). Later layout passes leave the arrow unchanged.
     */
    private void updateHistoryToggle(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (!historyExpanded) {
            // 仅首次布局时检测行数
            mIvDownHistory.setVisibility(mFlHistorySearch.getRowsCount() > 2 ? View.VISIBLE : View.GONE);
            historyExpanded = true;
        }
    }

    /**
     * Same one-time check as updateHistoryToggle, applied to the hot-word cloud and its arrow.
     */
    private void updateHotWordToggle(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (!hotWordExpanded) {
            // 仅首次布局时检测行数
            mIvDownHotWord.setVisibility(mFlHotWordSearch.getRowsCount() > 2 ? View.VISIBLE : View.GONE);
            hotWordExpanded = true;
        }
    }

    /**
     * Starts the search over at page 1 and re-enables load-more, which loadNews turns off after a
     * short page.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        suppressReload = true;
        loadNews();
    }

    /**
     * Asks for the next page; because page is now above 1, loadNews appends the rows to newsList
     * instead of replacing them.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        suppressReload = true;
        loadNews();
    }

    /**
     * 获取热词
     */
    private void loadHotWords() {
        showLoadingDialog();
        PostRequest request = com.lzy.okgo.OkGo.post("http://api.example/b2bapi/?action=TuLiaoShe.GetHotswordsearchInfo")
                .params("platform", getResources().getString(R.string.platform_4_news));
        request.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.d("资讯热词: " + response);
                HotWords4NewsBean bean = App.getGson().fromJson(response, HotWords4NewsBean.class);
                // Responses whose ret differs from App.RET_SUCCESS are dropped without a message.
                if (bean.getRet() == App.RET_SUCCESS) {
                    // Codes 0 and 1 both count as success. An empty list hides the title and the
                    // cloud; otherwise one clickable tag per hot word is appended. Any other code
                    // shows the server's message as a toast.
                    switch (bean.getData().getCode()) {
                        case 0:
                        case 1:
                            List<HotWords4NewsBean.DataBean.InfoBean> wordsList = bean.getData().getInfo();
                            // 填充热词
                            if (wordsList.size() == 0) {
                                mTvHotWordsTitle.setVisibility(View.GONE);
                                mLlHotWordContent.setVisibility(View.GONE);
                            } else {
                                mTvHotWordsTitle.setVisibility(View.VISIBLE);
                                mLlHotWordContent.setVisibility(View.VISIBLE);
                                for (HotWords4NewsBean.DataBean.InfoBean info : wordsList) {
                                    mFlHotWordSearch.addView(createKeywordTag(info.getHotsearch()));
                                }
                            }
                            break;
                        default:// 提示错误信息
                            ToastUtils.showToast(App.getInstance(), bean.getData().getMsg());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 从本地读取历史搜索记录，添加展示
     */
    private void loadHistory() {
        // Prepares an empty list, but when saved history exists it is replaced by the list parsed
        // from storage.
        if (historyWords == null) {
            historyWords = new ArrayList<>();
        } else {
            historyWords.clear();
        }
        String savedHistory4News = SpUtils.getString(this, "KEY_HISTORY_KEYWORDS_4_INFORMATION", null);
        LogUtils.d("资讯搜索记录: " + savedHistory4News);
        if (!StringUtils.isEmpty(savedHistory4News)) {
            //已有搜索记录，转换成Bean
            historyBean = App.getGson().fromJson(savedHistory4News, HistoryKeyWordsBean.class);
            historyWords = historyBean.getHistoryWordList();
            for (String word : historyWords) {
                mFlHistorySearch.addView(createKeywordTag(word));
            }
        } else {
            historyBean = new HistoryKeyWordsBean();
        }
        // With no saved words, the history title and content are hidden.
        mRlHistoryTitle.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
        mLlHistoryContent.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a padded 14sp tag whose click runs a search for its own text; both clouds use it.
     */
    private TextView createKeywordTag(String info) {
        TextView tag = new TextView(this);
        tag.setText(info);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        tag.setPadding(DensityUtil.dp2px(this, 12f), DensityUtil.dp2px(this, 8f),
                DensityUtil.dp2px(this, 12f), DensityUtil.dp2px(this, 8f));
        tag.setBackgroundResource(R.drawable.shape_background_gray_solid_2);
        tag.setOnClickListener(v -> onTagClicked(v));
        return tag;
    }

    /**
     * 搜索词被点击时
     *
     * @param v view
     */
    private void onTagClicked(View v) {
        // The setText below triggers the text watcher, which shows the clear icon because the
        // keyword is non-empty.
        keyword = ((TextView) v).getText().toString();
        hideKeyboard();
        mEtSearch.setText(keyword);
        // Puts the cursor after the last character of the inserted keyword.
        mEtSearch.setSelection(keyword.length());
        saveHistoryKeyword(keyword);
        page = 1;
        loadNews();
    }

    /**
     * 加载资讯列表
     */
    private void loadNews() {
        // 刷新列表时不再次显示加载框
        if (!suppressReload) {
            showLoadingDialog();
        } else {
            suppressReload = false;
        }
        // Every request hides the keyboard, whether it starts from a tag, the search key or a
        // gesture.
        hideSearchKeyboard();

        String url = "http://api.example/b2bapi/?action=TuLiaoShe.GetNewsForzixun";
        LogUtils.d("H5Url.GET_NEW: " + url);
        PostRequest request = com.lzy.okgo.OkGo.post(url)
                .params("page", page)
                .params("is_name_red", 0)/*是否标红*/
                .params("keyword", keyword)
                .params("sort", 1);

        request.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.d("资讯列表: " + response);
                // Ends whichever refresh or load-more gesture is active before parsing, so the
                // spinner stops even when ret is not a success.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                }

                News4CoatingBean bean = App.getGson().fromJson(response, News4CoatingBean.class);
                if (bean.getRet() == App.RET_SUCCESS) {
                    switch (bean.getData().getCode()) {
                        case 0:
                            List<News4CoatingBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();
                            // A page shorter than App.pageSize is taken as the last one. If
                            // pageSize were 10 and 7 rows came back, load-more stays disabled
                            // until the next refresh re-enables it.
                            if (list.size() < App.pageSize) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            // Page 1 either shows the empty state or replaces the results. Later
                            // pages append non-empty lists and ignore empty ones.
                            if (page == 1) {
                                if (list.size() == 0) {
                                    showEmptyState(true);
                                } else {
                                    showEmptyState(false);
                                    // The adapter is created only on the first non-empty first
                                    // page; it also receives the keyword and the row-click
                                    // handler.
                                    if (newsList == null) {
                                        newsList = new ArrayList<>();
                                        newsList.addAll(list);
                                        newsAdapter = new NewsList4KeyWordAdapter(SearchInformationActivity.this, newsList, keyword);
                                        newsAdapter.setOnItemClickListener(this::onItemClick);
                                        mRvInformation.setAdapter(newsAdapter);
                                    } else {
                                        // The adapter shares newsList, so updating the keyword,
                                        // then clearing, refilling and notifying, is enough to
                                        // redraw it.
                                        newsAdapter.setKeyword(keyword);
                                        newsList.clear();
                                        newsList.addAll(list);
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (list.size() != 0) {
                                newsList.addAll(list);
                                newsAdapter.notifyDataSetChanged();
                            }
                            break;
                        default:// 提示错误信息
                            ToastUtils.showToast(App.getInstance(), bean.getData().getMsg());
                            break;
                    }
                }
            }

            // Opens the detail screen for the tapped row and passes its id and image_url as
            // extras; position indexes newsList directly.
            private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchInformationActivity.this, InformationDetailActivity.class);
                String id = newsList.get(position).getId();
                String imgUrl = newsList.get(position).getImage_url();
                intent.putExtra("id", id);
                intent.putExtra("image_url", imgUrl);
                SearchInformationActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideSearchKeyboard() {
        WeakReference<Context> context = new WeakReference<>(this);
        WeakReference<EditText> mEditText = new WeakReference<>(mEtSearch);
        EditText editText = mEditText.get();
        KeyboardUtils.hideSoftInput(editText, context.get());
    }

    /**
     * 是否显示空状态
     *
     * @param isVisible 是否显示
     */
    private void showEmptyState(boolean isVisible) {
        // true shows the scroll area with the empty message and hides the result list and history
        // title; false hides the scroll area and empty message and shows the result list, history
        // title and history content.
        mNestedScrollView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLlEmptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        mRlHistoryTitle.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        mLlHistoryContent.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 保存搜索词，存入SpUtils
     *
     * @param keyword 搜索词
     */
    private void saveHistoryKeyword(String keyword) {
        // Empty keywords are never stored.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // A repeat moves to the front. For example, with [a, b, c], saving c removes index 2 and
        // inserts c at 0, giving [c, a, b].
        int index = historyWords.indexOf(keyword);
        if (index != -1) {
            // 已经存在这个搜索词，删除原来的第一个相同的，再将这个搜索词放在第一个
            historyWords.remove(index);
        } else {
            // 已有列表满了，最后一个舍弃
            if (historyWords.size() == 15) {
                historyWords.remove(historyWords.size() - 1);
            }
        }
        historyWords.add(0, keyword);
        // 保存到SP中
        historyBean.setHistoryWordList(historyWords);
        // Persists the whole list as JSON. The on-screen history cloud is not rebuilt here,
        // because loadHistory runs only from initData.
        SpUtils.putString(this, "KEY_HISTORY_KEYWORDS_4_INFORMATION", App.getGson().toJson(historyBean));
    }

    /**
     * 显示清空搜索历史的对话框
     */
    private void showClearHistoryDialog() {
        // Returns early if the dialog is already open; otherwise the dialog is built once and
        // reused on later calls.
        if (clearDialog != null && clearDialog.isShowing()) {
            return;
        }
        if (clearDialog == null) {
            clearDialog = new Dialog(this, R.style.myDialogStyle);
            createClearDialogView();
            Window window = clearDialog.getWindow();
            window.setContentView(createClearDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        clearDialog.show();
    }

    private View createClearDialogView() {
        // Reuses the dialog_call_phone layout, replacing its message and confirm label with the
        // clear-history text.
        View dialogView = View.inflate(this, R.layout.dialog_call_phone, null);
        // 清空搜索结果警告
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.clear_search_result_warm));
        // 取消
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissDialog(view));
        // 确定
        TextView btnConfirm = dialogView.findViewById(R.id.tv_confirm);
        btnConfirm.setText(getString(R.string.confirm));
        btnConfirm.setOnClickListener(view -> confirmClearHistory(view));
        return dialogView;
    }

    private void dismissDialog(View view) {
        clearDialog.dismiss();
    }

    /**
     * 确认清空历史记录
     */
    private void confirmClearHistory(View view) {
        // 清除全部历史
        historyWords.clear();
        // Clears the in-memory list, the on-screen tags and the stored value, then hides the
        // history section.
        mFlHistorySearch.removeAllViews();
        SpUtils.putString(this, "KEY_HISTORY_KEYWORDS_4_INFORMATION", "");
        mRlHistoryTitle.setVisibility(View.GONE);
        mLlHistoryContent.setVisibility(View.GONE);
        clearDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放handle
        handler.removeCallbacks(showKeyboardTask);
        showKeyboardTask = null;
        handler = null;
        if (clearDialog != null) {
            if (clearDialog.isShowing()) {
                clearDialog.dismiss();
            }
            clearDialog = null;
        }
    }

    /**
     * 点击键盘搜索键事件
     */
    private TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME search action is handled and consumed; empty input is consumed
                    // without a search. Other actions return false so the default handling
                    // applies.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // 隐藏键盘
                        KeyboardUtils.hideKeyboardFromFocus(SearchInformationActivity.this, SearchInformationActivity.this);
                        // 搜索内容为空则不执行搜索功能
                        if (mEtSearch.getText().toString().length() == 0) {
                            return true;
                        }
                        keyword = mEtSearch.getText().toString();
                        page = 1;
                        // 保存搜索历史
                        saveHistoryKeyword(keyword);
                        loadNews();
                        return true;
                    }
                    return false;
                }
            };
}
