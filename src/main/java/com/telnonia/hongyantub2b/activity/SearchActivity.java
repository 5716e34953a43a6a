/*
 * Runs a search screen built from a text box and two tag lists. initData reads the launch extras
 * and wires the box, then loads saved history from preferences and requests hot words from the
 * server. Every search path (the keyboard's search key, a history tag, a hot tag) goes through
 * search, which records the word at the head of the history before opening a list screen.
 * historyWords is shared by the history adapter, saveHistoryKeyword and confirmClearHistory. Each
 * change to it is saved as JSON and followed by notifyDataChanged and updateHistoryVisibility. The
 * clear-history dialog is built once on first use and dismissed in onDestroy.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.HistoryKeyWordsBean;
import com.telnonia.hongyantub2b.bean.HotWords4NewsBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 搜索页: search history and hot words, with a goods/shop switch. A goods search opens
 * ProductListActivity ("keyWords", plus the "parentList" classes passed in), a shop search opens
 * ShopListActivity ("keyWords"). Extras: "keyWords" fills the box, "isFromShopSearch" starts on
 * shops, "startActivityForResult" (opened from a list screen) closes this page after a search.
 */
public class SearchActivity extends HYTBaseActivity {
    /**
     * Preferences key that holds the history as Gson JSON of a HistoryKeyWordsBean.
     */
    private static final String KEY_HISTORY = "KEY_HISTORY_KEYWORDS";
    /**
     * When the history is full, the oldest word is dropped to make room for a new one.
     */
    private static final int MAX_HISTORY = 15;

    LinearLayout mLlStatusBar;
    TagFlowLayout mFlHotSearch;
    TagFlowLayout mFlHistorySearch;
    EditText mEtKeyword;
    TextView mTvCancel;
    TextView mTvGoods;
    ImageView mIvGoodsLine;
    ImageView mIvClear;
    LinearLayout mLlGoods;
    TextView mTvShop;
    ImageView mIvShopLine;
    LinearLayout mLlShop;
    RelativeLayout mRlClearHistory;
    RelativeLayout mRlHistory;

    private boolean isShopSearch;
    /**
     * Set when a list screen opened this page, so this page closes once it has launched the
     * search.
     */
    private boolean finishAfterSearch;
    /**
     * Forwarded only to goods searches. Shop searches ignore it.
     */
    private String parentList;
    private ArrayList<String> historyWords;
    private HistoryKeyWordsBean historyBean;
    private TagAdapter<String> historyAdapter;
    private final List<String> hotWords = new ArrayList<>();
    private TagAdapter<String> hotAdapter;
    private Dialog clearHistoryDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sizes the top placeholder view to the status bar's height.
        ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
        params.height = getStatusBarHeight();
        mLlStatusBar.setLayoutParams(params);

        Intent intent = getIntent();
        isShopSearch = intent.getBooleanExtra("isFromShopSearch", false);
        finishAfterSearch = intent.getBooleanExtra("startActivityForResult", false);
        parentList = intent.getStringExtra("parentList");
        String keyWords = intent.getStringExtra("keyWords");
        if (!StringUtils.isEmpty(keyWords)) {
            mEtKeyword.setText(keyWords);
            // Puts the cursor after the prefilled text, so typing continues the keyword.
            mEtKeyword.setSelection(keyWords.length());
        }
        // INVISIBLE rather than GONE keeps the clear icon's space, so the layout doesn't shift as
        // text appears or disappears.
        mIvClear.setVisibility(StringUtils.isEmpty(keyWords) ? View.INVISIBLE : View.VISIBLE);
        mEtKeyword.setOnEditorActionListener(this::onEditorAction);
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear icon in step with every edit, including the setText("") from the
                // clear button.
                mIvClear.setVisibility(StringUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Applied before loading so the tab highlight matches the isFromShopSearch extra on first
        // display.
        updateSearchType();
        loadHistory();
        loadHotWords();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_content:// 取消
                hideKeyboard();
                finish();
                break;
            case R.id.iv_clear:
                mEtKeyword.setText("");
                break;
            case R.id.ll_goods:
                // Switching tabs changes only the highlight and the target of the next search. The
                // current keyword is not searched again.
                isShopSearch = false;
                updateSearchType();
                break;
            case R.id.ll_shop:
                isShopSearch = true;
                updateSearchType();
                break;
            case R.id.rl_clear_history:
                showClearHistoryDialog();
                break;
        }
    }

    /**
     * 商品/店铺切换: the selected type gets the red text and its underline.
     */
    private void updateSearchType() {
        int red = ContextCompat.getColor(this, R.color.redMain);
        int black = ContextCompat.getColor(this, R.color.black_text);
        mTvGoods.setTextColor(isShopSearch ? black : red);
        mIvGoodsLine.setVisibility(isShopSearch ? View.INVISIBLE : View.VISIBLE);
        mTvShop.setTextColor(isShopSearch ? red : black);
        mIvShopLine.setVisibility(isShopSearch ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Handles only the keyboard's search action. Other actions return false and keep their default
     * behaviour.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = mEtKeyword.getText().toString().trim();
            // 搜索内容为空则不执行搜索
            if (keyword.length() > 0) {
                search(keyword);
            }
            // The action is consumed even when the trimmed keyword is empty, so a blank search
            // does nothing. For example, "   " trims to "" and is ignored.
            return true;
        }
        return false;
    }

    private void search(String keyword) {
        hideKeyboard();
        // Saved before launching, so the history tag list is already updated if this page stays
        // open.
        saveHistoryKeyword(keyword);
        Intent intent;
        if (isShopSearch) {
            intent = new Intent(this, ShopListActivity.class);
        } else {
            intent = new Intent(this, ProductListActivity.class);
            if (!StringUtils.isEmpty(parentList)) {
                intent.putExtra("parentList", parentList);
            }
        }
        intent.putExtra("keyWords", keyword);
        // 已打开的列表页收到onNewIntent
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        if (finishAfterSearch) {
            finish();
        }
    }

    /**
     * 列表页返回时带回当前搜索词
     */
    @Subscriber(tag = "EVENT_SEARCH_KEY_WORDS")
    public void onSearchKeyWords(String keyWords) {
        // The null check covers an event that arrives when the text box isn't bound. Empty
        // keywords leave the box unchanged.
        if (mEtKeyword != null && !StringUtils.isEmpty(keyWords)) {
            mEtKeyword.setText(keyWords);
            mEtKeyword.setSelection(keyWords.length());
        }
    }

    /**
     * 获取热词
     */
    private void loadHotWords() {
        // The adapter is built over the still-empty hotWords list, so the hot area starts blank
        // and fills when the response arrives.
        hotAdapter = new TagAdapter<String>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return createTagView(s);
            }
        };
        mFlHotSearch.setAdapter(hotAdapter);
        mFlHotSearch.setOnTagClickListener((view, position, parent) -> {
            // A hot word tap runs a full search, which also adds that word to the history.
            search(hotWords.get(position));
            return true;
        });
        OkGo.<String>post(ApiUrls.homeHotSearchUrl).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.d("搜索热词: " + response);
                HotWords4NewsBean bean = App.getGson().fromJson(response, HotWords4NewsBean.class);
                // The list is replaced only when ret is App.RET_SUCCESS, the data code is 0 or 1
                // and info is present. Any other response keeps the current words.
                if (bean.getRet() == App.RET_SUCCESS && bean.getData() != null
                        && (bean.getData().getCode() == 0 || bean.getData().getCode() == 1)
                        && bean.getData().getInfo() != null) {
                    // Cleared first so a repeated response replaces the words instead of appending
                    // duplicates.
                    hotWords.clear();
                    for (HotWords4NewsBean.DataBean.InfoBean info : bean.getData().getInfo()) {
                        hotWords.add(info.getHotsearch());
                    }
                    hotAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * 加载历史搜索关键词
     */
    private void loadHistory() {
        String saved = SpUtils.getString(this, KEY_HISTORY, null);
        // A missing or empty stored value (confirmClearHistory writes "") starts a fresh empty
        // bean rather than parsing it.
        if (!StringUtils.isEmpty(saved)) {
            historyBean = App.getGson().fromJson(saved, HistoryKeyWordsBean.class);
        } else {
            historyBean = new HistoryKeyWordsBean();
        }
        // The adapter, tag clicks and saveHistoryKeyword all work on this one list. A tag's
        // position indexes straight into it.
        historyWords = historyBean.getHistoryWordList();
        historyAdapter = new TagAdapter<String>(historyWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return createTagView(s);
            }
        };
        mFlHistorySearch.setAdapter(historyAdapter);
        mFlHistorySearch.setOnTagClickListener((view, position, parent) -> {
            search(historyWords.get(position));
            return true;
        });
        updateHistoryVisibility();
    }

    private View createTagView(String s) {
        View view = View.inflate(this, R.layout.item_tag_flow_layout, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(s.length() > 10 ? s.substring(0, 10) + "..." : s);
        return view;
    }

    private void updateHistoryVisibility() {
        // Both the header row and the tag list are hidden while the history is empty.
        mRlHistory.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
        mFlHistorySearch.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 保存搜索词: newest first, no duplicates, at most 15.
     */
    private void saveHistoryKeyword(String keyword) {
        // Matching is exact, so "tyre" and "tyre " are different entries. Words from the text box
        // are trimmed before they reach here.
        int index = historyWords.indexOf(keyword);
        if (index != -1) {
            // An existing word is moved rather than added, so the size is unchanged. For example,
            // with 15 words and the keyword at index 3, it is removed and reinserted at 0, leaving
            // 15.
            historyWords.remove(index);
        } else if (historyWords.size() == MAX_HISTORY) {
            // A new word into a full list drops the last (oldest) entry at index 14 first, so the
            // list stays at 15 after the insert at 0.
            historyWords.remove(historyWords.size() - 1);
        }
        historyWords.add(0, keyword);
        historyBean.setHistoryWordList(historyWords);
        SpUtils.putString(this, KEY_HISTORY, App.getGson().toJson(historyBean));
        historyAdapter.notifyDataChanged();
        updateHistoryVisibility();
    }

    private void showClearHistoryDialog() {
        // A second tap while the dialog is open does nothing, instead of calling show again.
        if (clearHistoryDialog != null && clearHistoryDialog.isShowing()) {
            return;
        }
        if (clearHistoryDialog == null) {
            clearHistoryDialog = new Dialog(this, R.style.myDialogStyle);
            // Reuses the call-phone dialog layout and replaces its message and confirm text.
            View dialogView = View.inflate(this, R.layout.dialog_call_phone, null);
            ((TextView) dialogView.findViewById(R.id.tv_content)).setText(getString(R.string.clear_search_result_warm));
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> clearHistoryDialog.dismiss());
            TextView confirmView = dialogView.findViewById(R.id.tv_confirm);
            confirmView.setText(getString(R.string.confirm));
            confirmView.setOnClickListener(v -> confirmClearHistory());
            Window window = clearHistoryDialog.getWindow();
            window.setContentView(dialogView);
            // A transparent window background lets only the inflated layout's own background show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        clearHistoryDialog.show();
    }

    /**
     * 清空搜索历史
     */
    private void confirmClearHistory() {
        historyWords.clear();
        // Stores an empty string, which loadHistory treats as no history.
        SpUtils.putString(this, KEY_HISTORY, "");
        historyAdapter.notifyDataChanged();
        updateHistoryVisibility();
        clearHistoryDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog stops it outliving its destroyed activity window.
        if (clearHistoryDialog != null) {
            if (clearHistoryDialog.isShowing()) {
                clearHistoryDialog.dismiss();
            }
            clearHistoryDialog = null;
        }
    }
}
