/*
 * Runs a keyword search over the user's inquiry orders and lets the user act on each result row.
 * Typing, or the soft keyboard appearing, puts the screen into search mode, which shows stored
 * history tags. Pressing the IME search key or tapping a tag leaves search mode and calls
 * searchInquiries. That call records the keyword, posts a paged query and fills inquiryList
 * through one shared adapter. Pull-to-refresh and load-more reuse the text in the search box and
 * differ only in how they set page. Row buttons open the detail, quote or republish screens, or a
 * close dialog whose confirm uses the inquiryId and clickedPosition stored by the last tap.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.MyInquiryAdapter;
import com.telnonia.hongyantub2b.bean.HistoryKeyWordsBean;
import com.telnonia.hongyantub2b.bean.MyInquiryBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class Search4InquiryListActivity extends BaseActivity {
    /**
     * The BindView fields stay null until getLayoutView runs ButterKnife.bind on the inflated
     * layout, so no method touching them may run before that.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_history)
    RelativeLayout mRlHistory;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.fl_history_search)
    TagFlowLayout mFlHistorySearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_clear_history)
    RelativeLayout mRlClearHistory;
    private Dialog clearHistoryDialog;
    /**
     * Becomes true only after a response with code 0. setSearchMode(false) checks it to choose
     * between showing results or the empty view and showing neither.
     */
    private boolean hasSearched;
    /**
     * Keywords with the most recent first, capped at 12 by saveHistoryWord. loadHistory replaces
     * this reference with the list decoded from storage.
     */
    private ArrayList<String> historyWords;
    private TagAdapter tagAdapter;
    /**
     * Holder that is serialized as JSON into the HISTORY_INQUIRY preference each time a keyword is
     * saved.
     */
    private HistoryKeyWordsBean historyBean;
    /**
     * Page number sent with each request, starting at 1. A new search, a tag tap or a refresh
     * resets it to 1, and load-more increments it before posting.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list, so the response handler changes it in place with
     * clear and addAll rather than replacing it.
     */
    private List<MyInquiryBean.DataBeanX.DataBean.ListBean> inquiryList = new ArrayList<>();
    private MyInquiryAdapter inquiryAdapter;
    private Handler handler = new Handler();
    /**
     * Read from the intent in initList. It selects request type 2 instead of 1, the isProvider
     * extra for the quote screen and the party named in the close dialog.
     */
    private boolean isFromProvider;//是否来自供应商端
    private Dialog closeOrderDialog;
    /**
     * Set by every row tap and read later by closeInquiry when the close dialog is confirmed.
     */
    private String inquiryId;
    /**
     * Row index stored by the middle and right buttons, so a successful close marks and redraws
     * that row.
     */
    private int clickedPosition;

    @OnClick({R.id.tv_cancel, R.id.rl_back, R.id.iv_clear, R.id.rl_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                setSearchMode(false);
                break;
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_clear:
                mEtSearch.setText("");
                break;
            case R.id.rl_clear_history:
                showClearHistoryDialog();
                break;
        }
    }

    @Override
    public View getLayoutView() {
        View mContentView = View.inflate(this, R.layout.activity_search4_inquiry_list_activtiy, null);
        ButterKnife.bind(this, mContentView);
        // The placeholder view stands in for the status bar. From KitKat on it is shown and sized
        // to getStatusBarHeight(); below that it is removed from layout.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return mContentView;
    }

    @Override
    protected void initStatusBar() {
        // keyboardEnable lets the bar library track the soft keyboard. Its listener drives search
        // mode, so the keyboard appearing enters it and the keyboard closing leaves it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> onKeyboardChanged(isPopup, keyboardHeight))
                .init();
    }

    private void onKeyboardChanged(boolean isPopup, int keyboardHeight) {
        setSearchMode(isPopup);
    }


    @Override
    public void initData() {
        // The keyboard is requested 50 ms later instead of at once; onDestroy removes this
        // callback so it cannot run after the activity is gone.
        handler.postDelayed(showKeyboardTask, 50);
        initList();
        mEtSearch.setOnEditorActionListener(editorActionListener);
        // Any edit enters search mode before the text changes. After the change, the clear icon is
        // flipped only when its visibility disagrees with whether the box is empty.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setSearchMode(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWords = s.toString();
                if (StringUtils.isEmpty(keyWords) && mIvClear.getVisibility() == View.VISIBLE) {
                    mIvClear.setVisibility(View.INVISIBLE);
                } else if (!StringUtils.isEmpty(keyWords) && mIvClear.getVisibility() == View.INVISIBLE) {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        loadHistory();
    }

    /**
     * Decodes the stored JSON into historyBean and historyWords, or starts with an empty bean and
     * list when nothing is stored. The history header and tags are shown only when the list has
     * entries. The tag adapter is created once over the list of that first call, and later calls
     * only notify it.
     */
    private void loadHistory() {
        if (historyWords == null) {
            historyWords = new ArrayList<>();
        } else {
            historyWords.clear();
        }
        String historyJson = SpUtils.getString(this, "HISTORY_INQUIRY", null);
        if (!StringUtils.isEmpty(historyJson)) {
            historyBean = App.getGson().fromJson(historyJson, HistoryKeyWordsBean.class);
            historyWords = historyBean.getHistoryWordList();
        } else {
            historyBean = new HistoryKeyWordsBean();
            historyWords = new ArrayList<>();
        }
        mRlHistory.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
        mFlHistorySearch.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(historyWords) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {
                    View view = View.inflate(Search4InquiryListActivity.this, R.layout.item_tag_flow_layout, null);
                    TextView tvTag = view.findViewById(R.id.tv_content);
                    tvTag.setText(item);
                    return view;
                }
            };
            mFlHistorySearch.setAdapter(tagAdapter);
            // The click handler returns true, so the tag layout treats the tap as consumed.
            mFlHistorySearch.setOnTagClickListener((view, position, parent) -> onTagClick(view, position, parent));
        } else {
            tagAdapter.notifyDataChanged();
        }
    }

    /**
     * The keyword is written into the box so later refresh and load-more reuse it. The cursor is
     * moved to the end, so for a tag "pump" the selection is 4.
     */
    private boolean onTagClick(View view, int position, FlowLayout parent) {
        hideKeyboard();
        setSearchMode(false);
        String keyWords = historyWords.get(position);
        // A tag starts a new search, so paging restarts from the first page.
        page = 1;
        mEtSearch.setText(keyWords);
        mEtSearch.setSelection(keyWords.length());
        searchInquiries(keyWords);
        return true;
    }

    /**
     * toggleSoftInput flips the keyboard state, so it shows the keyboard when it is hidden. The
     * context comes from the search box itself.
     */
    Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            WeakReference<EditText> editTextWeakReference = new WeakReference<EditText>(mEtSearch);
            EditText et = editTextWeakReference.get();
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    /**
     * Auto load-more is off, so more pages load only when the user pulls up. Rows get a 10dp
     * divider. The adapter is attached later, on the first successful page.
     */
    private void initList() {
        isFromProvider = getIntent().getBooleanExtra("isFromProvider", false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp), false, false);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) refreshLayout -> onLoadMore(refreshLayout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Load-more is re-enabled here because the response handler turns it off after a short page. A
     * refresh is the only place it comes back on.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        searchInquiries(mEtSearch.getText().toString());
    }

    /**
     * The page is incremented before the request. The handler then appends any rows instead of
     * replacing them.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        searchInquiries(mEtSearch.getText().toString());
    }


    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> onEditorAction(v, actionId, event);

    /**
     * Only the IME search action is handled and consumed. Other actions return false so the
     * default handling runs. An empty box shows a toast asking for keywords and leaves the screen
     * as it is.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keywords = mEtSearch.getText().toString();
            if (StringUtils.isEmpty(keywords)) {
                ToastUtils.showToast(getApplicationContext(), "请输入关键字");
            } else {
                hideKeyboard();
                mIvClear.setVisibility(View.INVISIBLE);
                setSearchMode(false);
                page = 1;
                searchInquiries(keywords);
            }
            return true;
        }
        return false;
    }

    /**
     * Every request, including refresh and load-more, saves the keyword first, which moves it to
     * the front of the history. Type is 2 for the provider side and 1 otherwise, and status asks
     * for all inquiries.
     */
    private void searchInquiries(String keywords) {
        saveHistoryWord(keywords);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(isFromProvider ? 2 : 1));
        params.put("page", String.valueOf(page));
        params.put("title", keywords);
        params.put("token", App.getInstance().getToken());
        params.put("status", "all");
        // the token is left out of the log
        HashMap<String, String> loggedParams = new HashMap<>(params);
        // Only the copy loses the token; params, which is the map actually posted, keeps it.
        loggedParams.remove("token");
        LogUtils.log("params: " + loggedParams);
        com.lzy.okgo.OkGo.post("https://api.example/b2bapi/?action=Enquiry.GetMyEnquiryList")
                .params(params)
                .execute(new ApiCallback(this) {
                    @Override
                    public void handleResponse(String response) {
                        // Whichever spinner is running is stopped before parsing, so it also stops
                        // when the code is nonzero and nothing else changes.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        LogUtils.log("搜索询盘订单列表: " + response);
                        MyInquiryBean bean = App.getGson().fromJson(response, MyInquiryBean.class);
                        // A nonzero code leaves the list, the views and hasSearched as they were.
                        if (bean.getData().getCode() == 0) {
                            hasSearched = true;
                            List<MyInquiryBean.DataBeanX.DataBean.ListBean> inquiryList = bean.getData().getData().getList();
                            // A page shorter than App.pageSize means there is nothing further.
                            // With a page size of 10, a reply of 7 rows turns load-more off until
                            // the next refresh.
                            if (inquiryList == null || inquiryList.size() < App.pageSize) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            // The first page replaces the list. An empty first page clears it and
                            // shows the empty view instead of the list. On later pages, only rows
                            // that came back are appended; an empty later page changes nothing
                            // else.
                            if (page == 1) {
                                if (inquiryList == null || inquiryList.size() == 0) {
                                    Search4InquiryListActivity.this.inquiryList.clear();
                                    if (inquiryAdapter != null) {
                                        inquiryAdapter.notifyDataSetChanged();
                                    }
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    if (Search4InquiryListActivity.this.inquiryList == null) {
                                        Search4InquiryListActivity.this.inquiryList = new ArrayList<>();
                                    } else {
                                        Search4InquiryListActivity.this.inquiryList.clear();
                                    }
                                    Search4InquiryListActivity.this.inquiryList.addAll(inquiryList);
                                    // The adapter and its child-click listener are created once,
                                    // but setAdapter runs on every non-empty first page.
                                    if (inquiryAdapter == null) {
                                        inquiryAdapter = new MyInquiryAdapter(Search4InquiryListActivity.this, R.layout.item_my_inquiry_list, Search4InquiryListActivity.this.inquiryList);
                                        inquiryAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> this.onItemChildClick(baseQuickAdapter, view, i));
                                    }
                                    mRecyclerView.setAdapter(inquiryAdapter);
                                }
                            } else if (inquiryList != null && inquiryList.size() != 0) {
                                Search4InquiryListActivity.this.inquiryList.addAll(inquiryList);
                                inquiryAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    /**
                     * 点击详情、修改报价单、关闭/再次发布、查看报价
                     */
                    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Here inquiryList is the activity field, because the local of that name
                        // belongs to handleResponse. The tapped row's id is kept in inquiryId for
                        // a possible close.
                        MyInquiryBean.DataBeanX.DataBean.ListBean bean = inquiryList.get(i);
                        inquiryId = bean.getId();
                        int status = bean.getStatus();
                        switch (view.getId()) {
                            case R.id.root_view:
                                //进入订单详情
                                Intent intent = new Intent(Search4InquiryListActivity.this, ProcuredOrSupplyDetailActivity.class);
                                intent.putExtra("inquiryId", bean.getId());
                                intent.putExtra("isFromMyInquiry", true);
                                intent.putExtra("status", bean.getStatus());
                                intent.putExtra("priceCount", bean.getBaojia_count());
                                startActivity(intent);
                                break;
                            // Status 1 is the closed state, so the middle button republishes a
                            // closed inquiry and offers closing for any other status.
                            case R.id.tv_middle_button:
                                clickedPosition = i;
                                if (status == 1) {
                                    //再次发布，进入发布询盘界面
                                    openEditInquiry(bean);
                                } else {
                                    //关闭订单
                                    showCloseOrderDialog();
                                }
                                break;
                            // For status 0 the right button opens quotes when there are any and
                            // otherwise offers closing. For status 1 it opens quotes when there
                            // are any and otherwise republishes. For any other status it always
                            // opens quotes.
                            case R.id.tv_right_button:
                                clickedPosition = i;
                                if (status == 0) {
                                    if (bean.getBaojia_count() > 0) {
                                        //有报价，
                                        //查看报价
                                        openQuoteList(bean);
                                    } else {
                                        //无报价
                                        //弹出对话框，关闭订单
                                        showCloseOrderDialog();
                                    }
                                } else if (status == 1) {
                                    //已关闭
                                    if (bean.getBaojia_count() > 0) {
                                        //有报价，
                                        //查看报价
                                        openQuoteList(bean);
                                    } else {
                                        //无报价
                                        //再次发布
                                        openEditInquiry(bean);
                                    }
                                } else {
                                    //查看报价
                                    openQuoteList(bean);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Entering search mode shows cancel in place of back, shows history when there is any, and
     * hides both the results and the empty view. Leaving it hides the keyboard and history. It
     * restores the empty view or the list only if a search has succeeded; otherwise both stay
     * hidden.
     */
    private void setSearchMode(boolean searchMode) {
        mTvCancel.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        mRlBack.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        if (searchMode) {
            mIvClear.setVisibility(StringUtils.isEmpty(mEtSearch.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
            mRlHistory.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
            mFlHistorySearch.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
            mLlEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            if (historyWords.size() > 0 && tagAdapter != null) {
                tagAdapter.notifyDataChanged();
            }
        } else {
            hideKeyboard();
            mIvClear.setVisibility(View.INVISIBLE);
            mRlHistory.setVisibility(View.GONE);
            mFlHistorySearch.setVisibility(View.GONE);
            LogUtils.log("mHasSearch: " + hasSearched);
            if (hasSearched) {
                mLlEmptyView.setVisibility(inquiryList.size() == 0 ? View.VISIBLE : View.GONE);
                mRefreshLayout.setVisibility(inquiryList.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                mLlEmptyView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes an existing copy or, when the list is full, the oldest entry, then inserts the
     * keyword at index 0 and stores the whole bean. With 12 entries and a new "pump", the last
     * entry drops and the size stays 12. An existing "pump" at index 4 moves to index 0 with the
     * size unchanged.
     */
    private void saveHistoryWord(String keywords) {
        if (StringUtils.isEmpty(keywords)) {
            return;
        }
        int index = historyWords.indexOf(keywords);
        if (index != -1) {
            historyWords.remove(index);
        } else {
            if (historyWords.size() == 12) {
                historyWords.remove(historyWords.size() - 1);
            }
        }
        historyWords.add(0, keywords);
        historyBean.setHistoryWordList(historyWords);
        SpUtils.putString(this, "HISTORY_INQUIRY", App.getGson().toJson(historyBean));
    }

    /**
     * A dialog already on screen is not shown twice. The dialog is built on first use and reused
     * after that.
     */
    private void showClearHistoryDialog() {
        if (clearHistoryDialog != null && clearHistoryDialog.isShowing()) {
            return;
        }
        if (clearHistoryDialog == null) {
            clearHistoryDialog = new Dialog(this, R.style.myDialogStyle);
            createClearHistoryView();
            Window dialogWindow = clearHistoryDialog.getWindow();
            dialogWindow.setContentView(createClearHistoryView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        }
        clearHistoryDialog.show();
    }

    /**
     * Reuses the call-phone dialog layout and replaces its message and confirm text with the
     * clear-history wording.
     */
    private View createClearHistoryView() {
        View contentView = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.clear_search_result_warm));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onClearCancel(v));
        TextView btnConfirm = contentView.findViewById(R.id.tv_confirm);
        btnConfirm.setText(getString(R.string.confirm));
        btnConfirm.setOnClickListener(v -> onClearConfirm(v));
        return contentView;
    }

    private void onClearCancel(View view) {
        clearHistoryDialog.dismiss();
    }

    /**
     * An empty string is written in place of the JSON, and the in-memory list is emptied so the
     * tags vanish without a reload.
     */
    private void onClearConfirm(View view) {
        historyWords.clear();
        SpUtils.putString(this, "HISTORY_INQUIRY", "");
        mRlHistory.setVisibility(View.GONE);
        mFlHistorySearch.setVisibility(View.GONE);
        clearHistoryDialog.dismiss();
    }

    /**
     * isClosed is true for status 1 or 3 and false for every other status.
     */
    private void openQuoteList(MyInquiryBean.DataBeanX.DataBean.ListBean inquiryBean) {
        Intent quoteIntent = new Intent(this, LookQuoteListActivity.class);
        quoteIntent.putExtra("inquiryId", inquiryBean.getId());
        quoteIntent.putExtra("isProvider", isFromProvider);
        quoteIntent.putExtra("status", inquiryBean.getStatus());
        quoteIntent.putExtra("isClosed", inquiryBean.getStatus() == 1 || inquiryBean.getStatus() == 3 ? true : false);
        startActivity(quoteIntent);
    }

    /**
     * The whole row is passed as JSON under editAgainOrderInfo so the publish screen can prefill
     * it.
     */
    private void openEditInquiry(MyInquiryBean.DataBeanX.DataBean.ListBean inquiryBean) {
        Intent publishIntent = new Intent(this, PublishInquiryActivity.class);
        publishIntent.putExtra("editAgainOrderInfo", App.getGson().toJson(inquiryBean));
        startActivity(publishIntent);
    }

    /**
     * Unlike the clear-history dialog, this one is built anew on each call unless one is already
     * showing.
     */
    private void showCloseOrderDialog() {
        if (closeOrderDialog != null && closeOrderDialog.isShowing()) {
            return;
        }
        closeOrderDialog = new Dialog(this, R.style.myDialogStyle);
        Window dialogWindow = closeOrderDialog.getWindow();
        dialogWindow.setContentView(createCloseOrderView());
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        closeOrderDialog.show();
    }

    private View createCloseOrderView() {
        View contentView = View.inflate(this, R.layout.dialog_send_price_error, null);
        TextView btnConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView btnCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvTitle = contentView.findViewById(R.id.tv_order_name);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        btnConfirm.setText("确定");
        tvTitle.setText("关闭订单");
        // The message names the other party: the procured string on the provider side and the
        // provider string otherwise.
        tvContent.setText(String.format("关闭订单后，%s将看不见您的需求\n确定要关闭订单么？", getString(isFromProvider ? R.string.procured : R.string.provider)));
        btnCancel.setOnClickListener(v -> onCloseOrderCancel(v));
        btnConfirm.setOnClickListener(v -> closeInquiry(v));
        return contentView;
    }

    private void onCloseOrderCancel(View view) {
        closeOrderDialog.dismiss();
    }

    /**
     * Needs the inquiryId and clickedPosition from the last row tap. Success requires both ret
     * equal to App.RET_SUCCESS and code 0. The row is then marked closed (status 1) and redrawn,
     * and three refresh events carrying 0, 1 and 3 are posted under the same tag. A failure shows
     * the server message. The dialog is dismissed in both cases.
     */
    private void closeInquiry(View view) {
        LogUtils.log("enquiry_id: " + inquiryId);
        com.lzy.okgo.OkGo.post("https://api.example/b2bapi/?action=Enquiry.EnquiryClose")
                .params("enquiry_id", inquiryId)
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("关闭询单: " + response);
                        ResponseBean result = App.getGson().fromJson(response, ResponseBean.class);
                        if (result.getRet() == App.RET_SUCCESS && result.getData().getCode() == 0) {
                            //刷新本条数据的状态
                            inquiryList.get(clickedPosition).setStatus(1);
                            inquiryAdapter.notifyItemChanged(clickedPosition);
                            EventBus.getDefault().post(0, "EVENT_REFRESH_MY_INQUIRY_LIST");
                            EventBus.getDefault().post(1, "EVENT_REFRESH_MY_INQUIRY_LIST");
                            EventBus.getDefault().post(3, "EVENT_REFRESH_MY_INQUIRY_LIST");
                        } else {
                            ToastUtils.showToast(App.getInstance(), result.getData().getMsg());
                        }
                        closeOrderDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removes the pending keyboard task before dropping the handler, and dismisses any dialog
        // still on screen before releasing it.
        super.onDestroy();
        handler.removeCallbacks(showKeyboardTask);
        showKeyboardTask = null;
        handler = null;
        if (clearHistoryDialog != null) {
            if (clearHistoryDialog.isShowing()) {
                clearHistoryDialog.dismiss();
            }
            clearHistoryDialog = null;
        }
        if (closeOrderDialog != null) {
            if (closeOrderDialog.isShowing()) {
                closeOrderDialog.dismiss();
            }
            closeOrderDialog = null;
        }
    }
}
