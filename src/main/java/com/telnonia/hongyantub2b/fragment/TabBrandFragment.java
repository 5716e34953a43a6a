/*
 * Shows the brand page in a bridge web view inside a pull-to-refresh layout. loadWebView runs only
 * when three flags allow it: the view exists, it has not loaded yet, and the tab is visible. init
 * and setUserVisibleHint both call it, so whichever of view setup and visibility comes last starts
 * the load. onDestroyView resets the flags so a recreated view loads again. Pull-down reloads the
 * same URL, the touch handler allows the pull only at the top of the page, and BrandWebClient
 * hides the spinner when the page finishes and forwards JS messages to handleJsMessage.
 */
package com.telnonia.hongyantub2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.common.fragment.HYTBaseFragment;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.RefreshDirection;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

/**
 * Brand tab showing a web page with pull-to-refresh. The page loads once per created view, when the
 * view exists and the tab is first visible.
 */
public class TabBrandFragment extends HYTBaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.loadingprogressbar)
    ContentLoadingProgressBar mLoadingprogressbar;
    @BindView(R.id.webview)
    CustomBridgeWebView       mWebView;
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout        mRefreshLayout;

    /**
     * Set after the base onCreateView returns and cleared in onDestroyView.
     */
    private boolean viewCreated;
    private boolean loaded;
    /**
     * Tracks the latest hint value, including false, so a hidden tab doesn't load.
     */
    private boolean visibleToUser;

    public static TabBrandFragment newInstance() {
        return new TabBrandFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Cleared with viewCreated so the next view created loads the page again.
        loaded = false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        loadWebView();
    }

    private void loadWebView() {
        if (!viewCreated) {
            return;
        }
        if (loaded) {
            return;
        }
        if (!visibleToUser) {
            return;
        }
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.redMain));
        mRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once; BrandWebClient clears it when the page finishes.
        mRefreshLayout.setRefreshing(true);
        mWebView.setOnTouchListener(TabBrandFragment.this::handleTouch);
        mWebView.setCallBack(new BrandWebClient());
        mWebView.setLoadingProgressBar(mLoadingprogressbar);
        mWebView.loadUrl(ApiUrls.brandPageUrl);
        loaded = true;
    }

    /**
     * Decides on ACTION_DOWN only. With scrollY at or below 0 the pull can start; otherwise it is
     * disabled so a downward drag scrolls the page. Returns false so the web view still gets every
     * event.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mWebView.getScrollY() <= 0) {
                mRefreshLayout.setEnabled(true);
            } else {
                mRefreshLayout.setEnabled(false);
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    public void onRefresh(RefreshDirection direction) {
        // Reloads the start URL rather than the current page, so any navigation inside the page is
        // lost.
        mWebView.loadUrl(ApiUrls.brandPageUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            loadWebView();
        }
    }

    private class BrandWebClient extends WebViewListener {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onPageFinished2(WebView webView, String url) {
            super.onPageFinished2(webView, url);
            // The page can finish after unbinding has set the field to null.
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onJsMessage(JsMessage message) {
            super.onJsMessage(message);
            handleJsMessage(message);
        }
    }
}
