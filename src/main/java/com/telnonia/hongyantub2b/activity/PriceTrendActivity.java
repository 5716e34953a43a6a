/*
 * Shows a price trend page in a bridge web view, loaded from the mobile base url plus the intent's
 * "url" extra. JS messages from the page drive the screen: HytTitleChange sets the action bar
 * title and HytJumpWebView hands a url to handleUrl. A load error swaps the web view for an error
 * view, and the loadFailed flag, shared by the error callback, the finish callback and the reload
 * click, decides when the web view comes back. A separate material list request fills the title
 * with the first material's name if it is still empty.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.bean.PriceTrendBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;

public class PriceTrendActivity extends HYTBaseActivity {


  @BindView(R.id.iv_arrow)
  ImageView mIvArrow;
  @BindView(R.id.tv_shadow)
  ImageView mIvShadow;
  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.rl_back)
  RelativeLayout mRlBack;
  @BindView(R.id.tv_actionbar_title)
  TextView mTvActionbarTitle;
  @BindView(R.id.web_view)
  CustomBridgeWebView mWebView;
  @BindView(R.id.loadingprogressbar)
  ContentLoadingProgressBar mLoadingProgressBar;
  @BindView(R.id.ll_error_view)
  LinearLayout mLlErrorView;
  @BindView(R.id.tv_reload)
  TextView mTvReload;
  @BindView(R.id.ll_title)
  LinearLayout mLlTitle;
  @BindView(R.id.rv_choose_title)
  RecyclerView mRvChooseTitle;

  /**
   * Kept so the reload button loads the same page that was first opened.
   */
  private String url;
  /**
   * Set by the error callback and cleared on reload, so a finish that follows a failed load does
   * not hide the error view.
   */
  private boolean loadFailed;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_price_trend;
  }

  @Override
  protected void initData(Bundle bundle) {
    super.initData(bundle);
    mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
      ? View.VISIBLE
      : View.GONE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // The cast requires the row's parent to be a RelativeLayout, and any other parent throws
      // ClassCastException here.
      RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) mLlStatusBar.getLayoutParams();
      layoutParams.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(layoutParams);
    }

    mWebView.setLoadingProgressBar(mLoadingProgressBar);
    mWebView.setCallBack(new WebViewListener() {
      @Override
      public void onJsMessage(JsMessage jsMessage) {
        super.onJsMessage(jsMessage);
        if ("HytTitleChange".equals(jsMessage.getName())) {
          String title = jsMessage.getData().getTitle();
          // An empty title is ignored, and a non-empty one also clears the arrow's selected state.
          if (!StringUtils.isEmpty(title)) {
            setActionBarTitle(title);
            mIvArrow.setSelected(false);
          }
        } else if ("HytJumpWebView".equals(jsMessage.getName())) {
          // relative urls are resolved against the mobile base url
          if (!(jsMessage.getData().getUrl().startsWith("http:")
            || jsMessage.getData().getUrl().startsWith("https:"))) {
            // For example the url "page/a.html" becomes getMobileBaseUrl() + "page/a.html", and
            // any prefix other than "http:" or "https:" is treated as relative too.
            handleUrl(ApiUrls.getMobileBaseUrl() + jsMessage.getData().getUrl(), jsMessage.getData().getTitle());
          } else {
            handleUrl(jsMessage.getData().getUrl(), jsMessage.getData().getTitle());
          }
        }
      }

      @Override
      public void onPageFinished2(WebView webView, String s) {
        super.onPageFinished2(webView, s);
        hideLoadingDialog(false);
        // The web view is restored only when the error view is showing and the latest load did not
        // fail.
        if (!loadFailed && mLlErrorView.getVisibility() == View.VISIBLE) {
          mLlErrorView.setVisibility(View.GONE);
          mWebView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError2(webView, errorCode, description, failingUrl);
        hideLoadingDialog(false);
        loadFailed = true;
        mWebView.setVisibility(View.GONE);
        mLlErrorView.setVisibility(View.VISIBLE);
      }
    });
    url = ApiUrls.getMobileBaseUrl() + getIntent().getStringExtra("url");
    mWebView.loadUrl(url);

    // This request runs apart from the page load, and its reply only fills a still-empty title, so
    // a title set earlier by HytTitleChange wins, while a later HytTitleChange replaces this one.
    OkGo.<String>post("http://apib2b.tradehub.example/b2bapi/?action=Material.GetMaterialList")
      .execute(new ApiCallback(this) {
      @Override
      protected void handleResponse(String response) {
        LogUtils.log("价格走势列表: " + response);
        PriceTrendBean data = App.getGson().fromJson(response, PriceTrendBean.class);
        // Each step of the chain is checked before get(0), so an empty or missing list leaves the
        // title unchanged.
        if (data.getRet() == App.RET_SUCCESS
          && data.getData().getCode() == 0
          && data.getData().getData() != null
          && data.getData().getData().size() > 0) {
          String materialName = data.getData().getData().get(0).getName();
          if (StringUtils.isEmpty(mTvActionbarTitle.getText().toString()) && !StringUtils.isEmpty(materialName)) {
            mTvActionbarTitle.setText(materialName);
          }
        }
      }
    });
  }

  @OnClick({R.id.rl_back, R.id.tv_reload, R.id.ll_title, R.id.tv_shadow})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.tv_reload:
        showLoadingDialog();
        mWebView.loadUrl(url);
        // The flag is cleared right after loadUrl, which returns before the page callbacks run, so
        // a new error can still set it again.
        loadFailed = false;
        break;
      case R.id.ll_title:
        // The arrow is only ever set to selected here and is cleared by a title change or a tap on
        // the shadow, so tapping the title again keeps it selected.
        boolean isSelected = mIvArrow.isSelected();
        if (!isSelected) {
          mIvArrow.setSelected(!isSelected);
        }
        // Runs priceTrend.appUser() inside the loaded page on every title tap.
        mWebView.loadUrl("javascript:priceTrend.appUser()");
        break;
      case R.id.tv_shadow:
        mIvArrow.setSelected(false);
        break;
    }
  }
}
