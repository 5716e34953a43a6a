/*
 * Search screen for goods within one shop that keeps a per-shop history of recent keywords and
 * opens SearchResult4ShopActivity with the keyword and the shop id. getLayoutView inflates and
 * binds the views, which initData then needs: it reads the shop id, wires the keyboard and text
 * listeners and calls loadHistory. loadHistory reads the shop's history as JSON through SpUtils,
 * keyed by shop id, and builds the tag adapter over the shared historyWords list. Each search,
 * whether typed or from a tag, goes through saveHistoryKeyword, which reorders that list,
 * refreshes the tags and writes the JSON back. The clear dialog empties both the list and the
 * stored value.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.HistoryKeyWordsBean;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 店铺商品搜索界面
 */
public class SearchGood4ShopActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  @BindView(R.id.et_search)
  EditText mEtKeyword;
  @BindView(R.id.iv_clear)
  ImageView mIvClear;
  @BindView(R.id.rl_clear_history)
  RelativeLayout mRlClearHistory;
  @BindView(R.id.rl_history)
  RelativeLayout mRlHistory;
  @BindView(R.id.fl_history_search)
  TagFlowLayout mFlHistorySearch;

  /**
   * Comes from the SHOP_ID extra and doubles as the storage key, so every shop has its own
   * separate history.
   */
  private String shopId;
  /**
   * Newest keyword first, and capped at 12 by saveHistoryKeyword. The adapter, the tag click
   * handler and saveHistoryKeyword all use this same object.
   */
  private ArrayList<String> historyWords;
  /**
   * Wrapper that is serialized to JSON; saveHistoryKeyword sets the list back into it before each
   * write.
   */
  private HistoryKeyWordsBean historyBean;
  private TagAdapter<String> historyAdapter;
  private Dialog clearHistoryDialog;
  /**
   * Used only to delay showKeyboardTask; onDestroy removes the task and nulls this field.
   */
  private Handler handler = new Handler();
  /**
   * 弹出键盘
   */
  Runnable showKeyboardTask = new Runnable() {
    @Override
    public void run() {
      WeakReference<EditText> editText = new WeakReference<>(mEtKeyword);
      InputMethodManager imm = (InputMethodManager) editText.get().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      // toggleSoftInput flips the current keyboard state rather than forcing it open, so the
      // keyboard appears only if it is hidden at that moment.
      imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  };

  @Override
  public View getLayoutView() {
    View view = View.inflate(this, R.layout.activity_search_good4_shop, null);
    ButterKnife.bind(this, view);
    // The placeholder is shown only on API 19 and later, where its height is set to the status-bar
    // height to push the content below the bar.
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
    // Opens the keyboard 100 ms later; if the activity is destroyed first, onDestroy removes the
    // pending task.
    handler.postDelayed(showKeyboardTask, 100);
    shopId = getIntent().getStringExtra("SHOP_ID");
    mEtKeyword.setOnEditorActionListener(editorActionListener);
    mEtKeyword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        String keyword = editable.toString();
        // Visibility changes only on a switch between INVISIBLE and VISIBLE, so if the icon starts
        // GONE, neither branch ever applies.
        if (StringUtils.isEmpty(keyword) && mIvClear.getVisibility() == View.VISIBLE) {
          mIvClear.setVisibility(View.INVISIBLE);
        } else if (!StringUtils.isEmpty(keyword) && mIvClear.getVisibility() == View.INVISIBLE) {
          mIvClear.setVisibility(View.VISIBLE);
        }
      }
    });
    loadHistory();
  }

  private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
      // Only the search action is handled; returning false for any other action leaves it to the
      // default handling.
      if (i == EditorInfo.IME_ACTION_SEARCH) {
        KeyboardUtils.hideKeyboardFromFocus(SearchGood4ShopActivity.this, SearchGood4ShopActivity.this);
        // An empty field consumes the action but starts no search; the check is on length, so text
        // that is only spaces still goes through.
        if (mEtKeyword.getText().toString().length() == 0) {
          return true;
        }
        hideKeyboard();
        String keyword = mEtKeyword.getText().toString();
        // The keyword is saved before the results screen opens, so it is already at the front of
        // the history when the user comes back.
        saveHistoryKeyword(keyword);
        Intent intent = new Intent(SearchGood4ShopActivity.this, SearchResult4ShopActivity.class);
        intent.putExtra("keyWord", keyword);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
        return true;
      }
      return false;
    }
  };

  /**
   * 加载历史搜索关键词
   */
  private void loadHistory() {
    // An existing list is cleared in place, but stored history replaces it below with the list
    // taken from the parsed bean.
    if (historyWords == null) {
      historyWords = new ArrayList<>();
    } else {
      historyWords.clear();
    }
    String historyGoods = SpUtils.getString(SearchGood4ShopActivity.this, shopId, null);
    LogUtils.debug("historyGoods: " + historyGoods);
    if (!StringUtils.isEmpty(historyGoods)) {
      // Stored JSON is parsed into the bean, and the list is taken from it; an empty or missing
      // value starts a fresh bean instead.
      historyBean = App.getGson().fromJson(historyGoods, HistoryKeyWordsBean.class);
      historyWords = historyBean.getHistoryWordList();
    } else {
      historyBean = new HistoryKeyWordsBean();
    }

    // Both the history header and the tags are hidden when there are no saved keywords.
    mRlHistory.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
    mFlHistorySearch.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);

    historyAdapter = new TagAdapter<String>(historyWords) {
      @Override
      public View getView(FlowLayout parent, int position, String s) {
        View view = View.inflate(SearchGood4ShopActivity.this, R.layout.item_tag_flow_layout, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(s.length() > 10 ? s.substring(0, 10) + "..." : s);
        return view;
      }
    };
    mFlHistorySearch.setAdapter(historyAdapter);
    // Tapping a tag saves the keyword again, which moves it to the front, and then opens the
    // results for it.
    mFlHistorySearch.setOnTagClickListener((view, position, parent) -> {
      hideKeyboard();
      String keyWord = historyWords.get(position);
      saveHistoryKeyword(keyWord);
      Intent intent = new Intent(SearchGood4ShopActivity.this, SearchResult4ShopActivity.class);
      intent.putExtra("keyWord", keyWord);
      intent.putExtra("shopId", shopId);
      startActivity(intent);
      return true;
    });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    LogUtils.debug("SearchGood4ShopActivity onNewIntent");
    // Replacing the intent lets initData read the new SHOP_ID through getIntent.
    setIntent(intent);
    // Re-runs initData with the new intent, which reloads that shop's history and rebuilds the
    // tag adapter.
    initData();
  }

  @OnClick({R.id.tv_content, R.id.iv_clear, R.id.rl_clear_history})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_content:
        hideKeyboard();
        finish();
        break;
      case R.id.iv_clear:
        // Setting empty text fires afterTextChanged, which hides the clear icon.
        mEtKeyword.setText("");
        break;
      case R.id.rl_clear_history:
        showClearHistoryDialog();
        break;
    }
  }

  /**
   * 保存搜索的关键字
   */
  private void saveHistoryKeyword(String keyword) {
    if (StringUtils.isEmpty(keyword)) {
      return;
    }
    // A repeated keyword is moved to the front, and the list size stays the same. Otherwise, a
    // full list of 12 drops its last and oldest entry, so inserting "tea" into 12 other words
    // still leaves 12 words.
    int position = historyWords.indexOf(keyword);
    if (position != -1) {
      historyWords.remove(position);
    } else if (historyWords.size() == 12) {
      historyWords.remove(historyWords.size() - 1);
    }
    historyWords.add(0, keyword);
    historyBean.setHistoryWordList(historyWords);
    // Redraws the tags from the list the adapter was built on, which works because historyWords is
    // that same object.
    historyAdapter.notifyDataChanged();
    // Rewrites the whole serialized bean under the shop id, replacing whatever was stored before.
    SpUtils.putString(this, shopId, App.getGson().toJson(historyBean));
  }

  /**
   * 确认清空历史记录
   */
  private void showClearHistoryDialog() {
    // The dialog is built once and reused, so a tap while it is already showing does nothing.
    if (clearHistoryDialog != null && clearHistoryDialog.isShowing()) {
      return;
    }
    if (clearHistoryDialog == null) {
      clearHistoryDialog = new Dialog(this, R.style.myDialogStyle);
      createClearDialogView();

      Window window = clearHistoryDialog.getWindow();
      // The window's content is the confirm layout with its click handlers, and the transparent
      // background leaves only the layout's own drawing visible.
      window.setContentView(createClearDialogView());
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    clearHistoryDialog.show();
  }


  /**
   * 获取清楚历史记录Dialog
   */
  private View createClearDialogView() {
    // Reuses the call-phone dialog layout, but replaces its text with the clear-history warning
    // and relabels the confirm button.
    View dialogView = View.inflate(this, R.layout.dialog_call_phone, null);
    ((TextView) dialogView.findViewById(R.id.tv_content)).setText(getString(R.string.clear_search_result_warm));
    dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this::dismissClearDialog);
    TextView confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);
    confirmView.setText(getString(R.string.confirm));
    confirmView.setOnClickListener(this::onConfirmClearClicked);
    return dialogView;
  }

  /**
   * 取消清空搜索记录Dialog
   */
  private void dismissClearDialog(View view) {
    clearHistoryDialog.dismiss();
  }

  /**
   * 清空搜索记录Dialog
   */
  private void onConfirmClearClicked(View view) {
    // Clearing in place also empties the adapter's list, and storing "" makes loadHistory take its
    // empty branch the next time it runs.
    historyWords.clear();
    SpUtils.putString(SearchGood4ShopActivity.this, shopId, "");
    mRlHistory.setVisibility(View.GONE);
    mFlHistorySearch.setVisibility(View.GONE);
    clearHistoryDialog.dismiss();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the keyboard task if it has not run yet, so it cannot fire after the activity is
    // destroyed.
    handler.removeCallbacks(showKeyboardTask);
    showKeyboardTask = null;
    handler = null;
    if (clearHistoryDialog != null) {
      // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
      // activity.
      if (clearHistoryDialog.isShowing()) {
        clearHistoryDialog.dismiss();
      }
      clearHistoryDialog = null;
    }
  }
}
