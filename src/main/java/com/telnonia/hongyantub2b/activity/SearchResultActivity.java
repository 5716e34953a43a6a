/*
 * Shows search results inside a bridged WebView and drives the page's search mode from native
 * header controls. initData reads the title and URL that start puts into the intent, chooses a
 * header layout from the title, sets up pull-to-refresh and loads the URL. Header taps, the
 * keyboard search action and back presses call page functions through javascript: URLs, and a
 * popup switches the search type between goods and shop. Page results come back through
 * SearchWebClient, which swaps between the web content and an error view. NotifyShare events open
 * the share sheet only while the activity is resumed.
 */
package com.telnonia.hongyantub2b.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.bean.NotifyShare;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.RefreshDirection;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 搜索结果界面
 */
public class SearchResultActivity extends HYTBaseActivity implements SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.webview)
    CustomBridgeWebView mWebview;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.ibtn_actionbar_left)
    ImageButton mIbBack;
    @BindView(R.id.tv_search_type)
    TextView mTvSearchType;
    @BindView(R.id.tv_content)
    TextView mTvCancel;
    @BindView(R.id.et_search)
    EditText mEtKeyword;
    @BindView(R.id.ll_search_type)
    LinearLayout mLlSearchType;
    @BindView(R.id.iv_list_model)
    ImageView mIvListModel;

    @BindView(R.id.loadingprogressbar)
    ContentLoadingProgressBar mLoadingprogressbar;
    @BindView(R.id.ll_error_view)
    LinearLayout mLlErrorView;
    @BindView(R.id.tv_reload)
    TextView mTvReload;
    @BindView(R.id.tv_keyword)
    TextView mTvKeyword;
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout mRefreshLayout;
    /**
     * Kept as given by the intent; pull-to-refresh and the share fallback both use this URL, not
     * the page currently shown.
     */
    private String url;
    private String pageTitle;
    private String shopId;

    /**
     * Kept across taps so initProgressDialog can refuse to open a second popup while one is
     * showing.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the label offered in the popup, which dismissCallDialog copies into mTvSearchType; it
     * is not the integer search type sent to the page.
     */
    private String searchType;
    /**
     * Starts true, so the first tap on the list-model icon switches the page with change(1).
     */
    private boolean isListMode = true;
    private String shareImage;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    /**
     * Maintained by onResume and onPause; onMessage shares only while this is true.
     */
    private boolean isResumed;
    /**
     * Set by onReceivedError2 and cleared on reload; onPageFinished2 hides the error view only
     * when it is false.
     */
    private boolean loadError;


    /**
     * The extra keys must match the ones initData reads. A null title is treated as a page other
     * than the share page.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("PARAM_WEB_TITLE", title);
        intent.putExtra("PARAM_WEB_URL", url);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // not added here.
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Pull-to-refresh is off unless the branch below turns it on for a page other than the
        // share page.
        mRefreshLayout.setEnabled(false);
        // The status bar spacer shows only on API 19 and above, where its height is set to the
        // status bar height; on older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        pageTitle = getIntent().getStringExtra("PARAM_WEB_TITLE");
        url = getIntent().getStringExtra("PARAM_WEB_URL");
        LogUtils.log("SearchResultActivity mUrl: " + url);
        // getShopId runs on the raw URL, so a page without a store_id gives an empty shop id,
        // which is passed on as SHOP_ID when the keyword field is tapped.
        shopId = getShopId(url);
        if (!TextUtils.isEmpty(pageTitle)) {
            // Four titles switch to the in-shop search header: the share title shows the share
            // icon and hides the list-model icon, and the other three do the reverse. Any other
            // non-empty title only becomes the hint, and an empty title leaves the layout as
            // inflated.
            if (pageTitle.equals(getString(R.string.market)) || pageTitle.equals(getString(R.string.test_mail)) || pageTitle.equals("Hyt_search_change") || pageTitle.equals("Hyt_search_share")) {
                mTvKeyword.setVisibility(View.VISIBLE);
                mTvKeyword.setHint(R.string.please_input_goods_name_of_this_shop);
                mIvShare.setVisibility(pageTitle.equals("Hyt_search_share") ? View.VISIBLE : View.GONE);
                mIvListModel.setVisibility(mIvShare.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                mTvKeyword.setHint(pageTitle);
            }
        }
        mEtKeyword.setOnEditorActionListener(editorActionListener);
        if (!"Hyt_search_share".equals(pageTitle)) {
            mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.redMain));
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setEnabled(true);
            // Checked on each ACTION_DOWN: refresh is enabled only when the page is scrolled to
            // the top, so a downward swipe inside scrolled content scrolls the page instead of
            // reloading. Returning false lets the WebView still handle the touch.
            mWebview.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mWebview.getScrollY() <= 0) {
                        mRefreshLayout.setEnabled(true);
                    } else {
                        mRefreshLayout.setEnabled(false);
                    }
                }

                return false;
            });
        } else {
            mRefreshLayout.setEnabled(false);
        }
        // The callback is attached before loadUrl so the first page's finish and error events
        // reach SearchWebClient.
        mWebview.setCallBack(new SearchWebClient());
        mWebview.setLoadingProgressBar(mLoadingprogressbar);
        mWebview.loadUrl(url);
    }

    /**
     * Returns the first store_id query value, or an empty string when there is none; for example
     * "...?store_id=12&store_id=34" gives "12". Android's Uri throws UnsupportedOperationException
     * from getQueryParameters for an opaque URI.
     */
    public static String getShopId(String url) {
        String shopId = "";
        Uri uri = Uri.parse(url);
        List<String> list = uri.getQueryParameters("store_id");

        if (list != null && list.size() > 0) {
            shopId = list.get(0);
        }
        LogUtils.log("SearchResultActivity 商品id: " + shopId);

        return shopId;
    }

    @OnClick({R.id.iv_share, R.id.tv_content, R.id.tv_keyword, R.id.ll_search_type, R.id.iv_list_model, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_list_model:
                // The icon and the page call flip together: true shows list_model_v and sends
                // change(0), false shows list_model_h and sends change(1).
                isListMode = !isListMode;
                String invoke;
                if (isListMode) {
                    mIvListModel.setImageResource(R.drawable.list_model_v);
                    invoke = "javascript:change(0)";
                    mWebview.loadUrl(invoke);
                } else {
                    mIvListModel.setImageResource(R.drawable.list_model_h);
                    invoke = "javascript:change(1)";
                    mWebview.loadUrl(invoke);
                }
                break;
            case R.id.iv_share:
                // This only calls the page's getImg(); nothing is shared from this handler.
                mWebview.loadUrl("javascript:getImg()");
                break;
            case R.id.ll_search_type:
                initProgressDialog();
                break;
            case R.id.tv_reload:
                showLoadingDialog();
                // reload is asynchronous, so clearing loadError right after it still comes before
                // the new page finishes; that lets onPageFinished2 hide the error view unless a
                // new error sets the flag again.
                mWebview.reload();
                loadError = false;
                break;
            case R.id.tv_content:
                // tv_content is the cancel label, so a tap follows the same state-restoring path
                // as the back key.
                onBackPressed();
                break;
            case R.id.tv_keyword:
                Intent intent = new Intent(SearchResultActivity.this, SearchGood4ShopActivity.class);
                intent.putExtra("SHOP_ID", shopId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Handles only the keyboard's search action and returns false for others so their default
     * handling runs. An empty keyword consumes the action and does nothing else.
     */
    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboardFromFocus(SearchResultActivity.this, this);
            if (mEtKeyword.getText().toString().length() == 0) {
                return true;
            } else {
                String invokeUrl;
                String keyword = mEtKeyword.getText().toString();
                // The page receives 0 when the type label equals the goods string and 1 for
                // anything else, including the shop label.
                int searchType = 1;
                String title = mTvSearchType.getText().toString();
                if (title.equals(getString(R.string.goods))) {
                    searchType = 0;
                }
                // The share page gets only the keyword, other pages get type and keyword; for
                // keyword he"y on a goods search the call is
                // javascript:CloseSearchPage("0","he\"y").
                if ("Hyt_search_share".equals(pageTitle)) {
                    invokeUrl = "javascript:CloseSearchPage(\"" + escapeJs(keyword) + "\")";
                } else {
                    invokeUrl = "javascript:CloseSearchPage(\"" + searchType + "\"" + "," + "\"" + escapeJs(mEtKeyword.getText().toString()) + "\")";
                }
                LogUtils.log("调用url: " + invokeUrl);
                mWebview.loadUrl(invokeUrl);
                // The field is cleared and onBackPressed then restores the non-search header
                // state.
                mEtKeyword.setText("");
                onBackPressed();
                return true;
            }
        }

        return false;
    };

    /**
     * Escapes backslashes and double quotes so the text stays inside a JavaScript string literal.
     */
    private static String escapeJs(String text) {
        // Backslashes are escaped first; doing quotes first would double the backslashes just
        // added, so a"b\c becomes a\"b\\c only in this order.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void initProgressDialog() {
        // Guard against stacking popups when the type selector is tapped again while one is open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View view = View.inflate(BMapManager.getContext(), R.layout.pop_choose_search_type, null);
        TextView userCall = view.findViewById(R.id.tv_content);
        searchType = mTvSearchType.getText().toString();
        String goods = getResources().getString(R.string.goods);
        String shop = getResources().getString(R.string.shop);
        // The popup offers the other type: if the header shows the goods label it offers shop, and
        // for any other label it offers goods.
        searchType = searchType.equals(goods) ? shop : goods;
        userCall.setText(searchType);
        userCall.setOnClickListener((v) -> dismissCallDialog(v));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // PopupWindow's outside-touch dismissal depends on a background drawable on older Android
        // versions, so an empty one is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mEtKeyword, 0, 0);
    }

    private void dismissCallDialog(View view) {
        // Commits the offered label to the header, where the editor listener reads it to choose
        // type 0 or 1.
        mTvSearchType.setText(searchType);
        popupWindow.dismiss();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyShare data) {
        if (isResumed) {
            // The nested getters are read without null checks, so the event must carry the page
            // URL data, a left button and its data.
            shareImage = data.getData().getLeftBtn().getData().getSrc();
            shareUrl = data.getData().getUrl();
            if (StringUtils.isEmpty(shareUrl)) {
                // An empty share URL falls back to the URL this activity was started with.
                shareUrl = url;
            }
            shareTitle = data.getData().getTitle();
            shareDesc = data.getData().getLeftBtn().getData().getDec();
            ShareUtils.share(new WeakReference<>(this).get(), shareUrl, shareImage, shareTitle, shareDesc, 2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onBackPressed() {
        // Each branch below leaves the activity open except the last, so the keyboard is hidden
        // first in every case.
        KeyboardUtils.hideKeyboardFromFocus(this, this);

        // Share page in search mode, seen as the share icon being hidden: restores the share
        // header and stays on this screen.
        if (mIvShare.getVisibility() == View.GONE && "Hyt_search_share".equals(pageTitle)) {
            mTvKeyword.setVisibility(View.VISIBLE);
            mIvShare.setVisibility(View.VISIBLE);
            mIvListModel.setVisibility(View.GONE);
            mEtKeyword.setVisibility(View.GONE);
            if (mLlSearchType.getVisibility() == View.VISIBLE) {
                mLlSearchType.setVisibility(View.GONE);
                mIbBack.setVisibility(View.VISIBLE);
            }
            mTvCancel.setVisibility(View.GONE);
        } else if ((mIvListModel.getVisibility() == View.GONE && "Hyt_search_change".equals(pageTitle)) || (mTvCancel != null && mTvCancel.getVisibility() == View.VISIBLE)) {
            mTvKeyword.setVisibility(View.VISIBLE);
            mIvListModel.setVisibility(View.VISIBLE);
            mIvShare.setVisibility(View.GONE);
            mEtKeyword.setVisibility(View.GONE);
            if (mLlSearchType.getVisibility() == View.VISIBLE) {
                mLlSearchType.setVisibility(View.GONE);
                mIbBack.setVisibility(View.VISIBLE);
            }
            mTvCancel.setVisibility(View.GONE);
            mWebview.loadUrl("javascript:CloseSearchPage()");
        } else {
            super.onBackPressed();
        }
    }

    private class SearchWebClient extends WebViewListener {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onPageFinished2(WebView view, String url) {
            // The refresh spinner and loading dialog are stopped on every finish, whether or not
            // the load succeeded.
            super.onPageFinished2(view, url);
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
            SearchResultActivity.this.hideLoadingDialog(false);
            // A finish after an error keeps the error view showing; only a finish with loadError
            // false brings the content back.
            if (!loadError && mLlErrorView.getVisibility() == View.VISIBLE) {
                mLlErrorView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError2(webView, errorCode, description, failingUrl);
            SearchResultActivity.this.hideLoadingDialog(false);
            loadError = true;
            // The refresh layout is hidden along with the content so a pull cannot reload behind
            // the error view; tv_reload is the way back.
            mRefreshLayout.setVisibility(View.GONE);
            mLlErrorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onJsMessage(JsMessage jsMessage) {
            super.onJsMessage(jsMessage);
            // Page messages go to the base activity's handler; nothing here acts on them directly.
            SearchResultActivity.this.handleJsMessage(jsMessage);
        }
    }

    @Override
    public void onRefresh(RefreshDirection direction) {
        // Reloads the URL from the intent, whatever the direction and wherever the page has
        // navigated since.
        mWebview.loadUrl(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is neither stored with setIntent nor read, so getIntent and the loaded
        // URL stay those from the first launch.
        super.onNewIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout resource this activity supplies to HYTBaseActivity.
        return R.layout.activity_search_result;
    }
}
