/*
 * Shows the home page in a bridge web view under a title bar that fades in as the page scrolls,
 * with an inline search mode whose keyword and type are sent to the page as JavaScript calls.
 * Setup runs in init: it sizes the title bar for the status bar, registers listeners, loads the
 * home URL and makes pull-to-refresh follow the page's scroll position. Several paths leave search
 * mode through closeSearch: the cancel click, a submitted search, onResume, losing visibility and
 * the EVENT_FORGET_PWD bus event. HomeWebViewClient reports load results and shares the loadFailed
 * flag with the refresh and reload paths.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.SearchActivity;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.common.fragment.HYTBaseFragment;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.RefreshDirection;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TabHomeFragment extends HYTBaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.webview)
    CustomBridgeWebView mWebView;
    @BindView(R.id.et_search)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_type)
    TextView mTvSearchType;
    @BindView(R.id.tv_content)
    TextView mTvCancel;
    @BindView(R.id.tv_keyword)
    TextView mTvKeyword;
    @BindView(R.id.home_title)
    LinearLayout mLlHomeTitle;
    @BindView(R.id.ll_search_type)
    LinearLayout mllSearchType;
    @BindView(R.id.home_title_bg)
    LinearLayout mHomeTitleBg;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.tv_reload)
    TextView mTvReload;
    @BindView(R.id.ll_error_view)
    LinearLayout mLlErrorView;
    @BindView(R.id.loadingprogressbar)
    ContentLoadingProgressBar mLoadingprogressbar;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The popup object is created on demand and set to null again in onDestroyView.
     */
    private PopupWindow searchTypePopup;
    /**
     * Label the popup offers, which is the opposite of the current search type. It is set when the
     * popup opens and copied into mTvSearchType when the user taps it.
     */
    private String searchType;

    /**
     * Scroll progress from 0 to 1 across scrollRange pixels. closeSearch reuses it as the header
     * alpha to restore.
     */
    private float scrollFraction;
    private int scrollRange;
    /**
     * Unbinder from ButterKnife.bind in onCreateView, released in onDestroyView.
     */
    private Unbinder unbinder2;
    /**
     * Set by a load error and cleared before each refresh or reload. onPageFinished2 hides the
     * error view only while this is false.
     */
    private boolean loadFailed;

    /**
     * Only the IME search action is consumed (returns true); any other action returns false so
     * default handling runs. An empty keyword only shows a toast and leaves search mode open.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboardFromFocus(getActivity(), getActivity());
                if (mEtKeyword.getText().toString().length() == 0) {
                    ToastUtils.showToast(App.getInstance(), getString(R.string.please_input_key_word));
                } else {
                    // Escape the keyword so it stays inside the JS string literal
                    String keyword = mEtKeyword.getText().toString()
                            .replace("\\", "\\\\").replace("\"", "\\\"");
                    // Backslashes are doubled before quotes are escaped, so the backslash added
                    // for each quote is not doubled again. The first argument is "0" when the type
                    // label equals the goods string and "1" otherwise, so typing ab with the shop
                    // label sends CloseSearchPage("1","ab").
                    String js = "javascript:CloseSearchPage(\"" +
                            (!mTvSearchType.getText().toString().equals(getString(R.string.goods)) ? 1 : 0) +
                            "\",\"" + keyword + "\")";
                    mWebView.loadUrl(js);
                    LogUtils.logDebug("调js搜索商品: " + js);
                    // The field is emptied before closeSearch hides it, so the next search starts
                    // blank.
                    mEtKeyword.setText("");
                    closeSearch();
                }
                return true;
            }
            return false;
        }
    };

    public static TabHomeFragment newInstance() {
        TabHomeFragment fragment = new TabHomeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        unbinder2 = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed and dropped along with the view, so a later showSearchTypePopup
        // builds a fresh one.
        if (searchTypePopup != null) {
            if (searchTypePopup.isShowing()) {
                searchTypePopup.dismiss();
            }
            searchTypePopup = null;
        }
        // After this the bound view fields are null, which is what the null checks in
        // isSearchShowing, onResume, setUserVisibleHint and the web client guard against.
        unbinder2.unbind();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The title bar is pushed below the status bar, and its background is made 48dp plus the
        // status bar height so it covers both.
        int statusBarHeight = getStatusBarHeight();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRlTitleBar.getLayoutParams();
        lp.topMargin = statusBarHeight;
        mRlTitleBar.setLayoutParams(lp);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHomeTitleBg.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_48dp) + statusBarHeight;
        mHomeTitleBg.setLayoutParams(layoutParams);

        initListeners();

        // scrollRange is the 68dp distance, in pixels, over which the header goes from transparent
        // to opaque.
        scrollRange = getResources().getDimensionPixelSize(R.dimen.dimen_68dp);
        mWebView.setScrollListener(l -> onWebScrolled(l));

        mRefreshLayout.setEnableAutoLoadmore(false);

        // Pull-to-refresh is only enabled while the page is scrolled to the top
        mWebView.setOnTouchListener((v, event) -> onWebViewTouch(v, event));
    }

    /**
     * Worked example with scrollRange at 204 px: l = 102 gives 0.5, which switches to the dark
     * scan icon and the gray keyword box; l = 408 gives 2, which is clamped to 1. The isSelected
     * flag makes the drawables change only when the value crosses 0.5, not on every scroll event.
     */
    private void onWebScrolled(int l) {
        scrollFraction = 1.0f * l / scrollRange;
        scrollFraction = scrollFraction > 1 ? 1 : scrollFraction;
        mHomeTitleBg.setAlpha(scrollFraction);
        if (scrollFraction >= 0.5 && !mIvScan.isSelected()) {
            mIvScan.setSelected(true);
            mIvScan.setBackgroundResource(R.drawable.icon_scan_3x);
            mTvKeyword.setBackgroundResource(R.drawable.shape_gray_solid_16);
        } else if (scrollFraction < 0.5 && mIvScan.isSelected()) {
            mIvScan.setSelected(false);
            mIvScan.setBackgroundResource(R.drawable.icon_scan_white_3x);
            mTvKeyword.setBackgroundResource(R.drawable.shape_white_solid_16);
        }
        mIvLine.setAlpha(scrollFraction);
    }

    /**
     * Decided on each ACTION_DOWN: refresh is enabled only while the page is at its top (scrollY 0
     * or less). Returning false lets the web view still handle the touch itself.
     */
    private boolean onWebViewTouch(View v, MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mWebView.getScrollY() <= 0) {
                mRefreshLayout.setEnabled(true);
            } else {
                mRefreshLayout.setEnabled(false);
            }
        }
        return handled;
    }

    private void initListeners() {
        mEtKeyword.setOnEditorActionListener(editorActionListener);
        mWebView.setCallBack(new HomeWebViewClient());
        mWebView.setLoadingProgressBar(mLoadingprogressbar);
        mWebView.loadUrl(ApiUrls.homePageUrl);
        // A pull clears loadFailed and reloads the home URL; onPageFinished2 then ends the refresh
        // animation.
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) h -> onRefreshRequested(h));

        mWebView.setOnTouchListener((v, event) -> onWebViewTouchRefresh(v, event));
    }

    private void onRefreshRequested(RefreshLayout h) {
        loadFailed = false;
        mWebView.loadUrl(ApiUrls.homePageUrl);
    }

    private boolean onWebViewTouchRefresh(View v, MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mWebView.getScrollY() <= 0) {
                mRefreshLayout.setEnabled(true);
            } else {
                mRefreshLayout.setEnabled(false);
            }
        }
        return handled;
    }

    @Override
    public void onRefresh(RefreshDirection direction) {

    }

    /**
     * Bound by TabHomeFragment_ViewBinding to five views, and the switch on id picks the action.
     * For iv_scan it posts an empty string tagged EVENT_SCAN on the default EventBus.
     */
    @OnClick({R.id.iv_scan, R.id.tv_keyword, R.id.tv_content, R.id.tv_reload, R.id.ll_search_type})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                EventBus.getDefault().post("", "EVENT_SCAN");
                break;
            case R.id.tv_keyword:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.tv_content:
                closeSearch();
                break;
            case R.id.tv_reload:
                // Reload shows the loading state and clears loadFailed, so the error view can be
                // hidden again when the page finishes.
                showLoading();
                mWebView.loadUrl(ApiUrls.homePageUrl);
                loadFailed = false;
                break;
            case R.id.ll_search_type:
                showSearchTypePopup();
                break;
        }
    }

    /**
     * Restores the normal header. The title background goes back to the current scroll alpha and
     * the web view's top margin to 0; the page is then told, with no arguments, to close its
     * search page.
     */
    private void closeSearch() {
        setHeaderOffset(scrollFraction, 0);
        mTvKeyword.setVisibility(View.VISIBLE);
        mIvScan.setVisibility(View.VISIBLE);
        mEtKeyword.setVisibility(View.GONE);
        mllSearchType.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mWebView.loadUrl("javascript:CloseSearchPage()");
        KeyboardUtils.hideKeyboardFromFocus(getActivity(), getActivity());
    }

    /**
     * Opening is skipped while the popup is already showing. The popup offers the type that is not
     * currently selected: if the label equals goods it offers shop, otherwise goods.
     */
    private void showSearchTypePopup() {
        if (searchTypePopup != null && searchTypePopup.isShowing()) {
            return;
        }
        View popupView = View.inflate(getContext(), R.layout.pop_choose_search_type, null);
        TextView typeView = popupView.findViewById(R.id.tv_content);
        searchType = mTvSearchType.getText().toString();
        String goods = getResources().getString(R.string.goods);
        String shop = getResources().getString(R.string.shop);
        searchType = searchType.equals(goods) ? shop : goods;
        typeView.setText(searchType);
        typeView.setOnClickListener(view -> onSearchTypeChosen(view));

        searchTypePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a non-null background, let a tap outside
        // the popup dismiss it.
        searchTypePopup.setOutsideTouchable(true);
        searchTypePopup.setFocusable(true);
        searchTypePopup.setBackgroundDrawable(new BitmapDrawable());
        searchTypePopup.showAsDropDown(mEtKeyword, 0, 0);
    }

    /**
     * Applies the offered label as the new type; the next submitted search derives its "0" or "1"
     * from this label.
     */
    private void onSearchTypeChosen(View view) {
        mTvSearchType.setText(searchType);
        searchTypePopup.dismiss();
    }

    /**
     * alpha sets the title background's opacity and offset sets the web view's top margin, in
     * pixels.
     */
    private void setHeaderOffset(float alpha, int offset) {
        mHomeTitleBg.setAlpha(alpha);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        layoutParams.topMargin = offset;
        mWebView.setLayoutParams(layoutParams);
    }


    /**
     * Receives page lifecycle and JavaScript bridge callbacks from the web view. Its null checks
     * make these callbacks leave views alone once unbinding has cleared them.
     */
    private class HomeWebViewClient extends WebViewListener {

        @Override
        public void onPageFinished2(WebView webView, String s) {
            // Ends loading and any running pull-to-refresh. The error view stays visible if an
            // error was reported during this load.
            hideLoading(false);
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh(true);
            }
            if (!loadFailed && mLlErrorView != null) {
                mLlErrorView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onJsMessage(JsMessage jsMessage) {
            super.onJsMessage(jsMessage);
            handleJsMessage(jsMessage);
        }

        @Override
        public void onReceivedError2(WebView webView, int i, String s, String s1) {
            super.onReceivedError2(webView, i, s, s1);
            hideLoading(false);
            // Marks the failure so a later onPageFinished2 keeps the error view shown.
            loadFailed = true;
            if (mLlErrorView != null) {
                mLlErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Search mode is identified by the cancel view being visible. Returns false once the views are
     * unbound.
     */
    public boolean isSearchShowing() {
        if (mTvCancel == null) {
            return false;
        }
        return mTvCancel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment leaves search mode if it was open.
        if (mTvCancel != null && mTvCancel.getVisibility() == View.VISIBLE) {
            closeSearch();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible while search is open, both the page and the header
        // leave search mode.
        if (!isVisibleToUser && mTvCancel != null && mTvCancel.getVisibility() == View.VISIBLE) {
            mWebView.loadUrl("javascript:CloseSearchPage()");
            closeSearch();
        }
    }

    /**
     * Runs on the main thread for the EVENT_FORGET_PWD tag and ends search mode in the page and
     * the header. The message text is not used.
     */
    @Subscriber(tag = "EVENT_FORGET_PWD", mode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        mWebView.loadUrl("javascript:CloseSearchPage()");
        closeSearch();
    }
}
