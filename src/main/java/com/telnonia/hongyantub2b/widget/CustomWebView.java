/*
 * Wraps the X5 WebView with fixed settings, URL rewriting and lifecycle cleanup for the app's
 * pages. initWebView configures the settings and installs CustomWebViewClient and
 * CustomChromeClient. Their page events (resource URL, title, finish, download) are posted as
 * messages to MessageHandler, which forwards them to the X5WebViewListener given to setCallBack.
 * URLs loaded through loadUrl or the link fallback pass through buildUrl, which appends vname and
 * uname to own-site links; a view that was hidden when detached is torn down through destroy.
 */
package com.telnonia.hongyantub2b.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.callback2.X5WebViewListener;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * WebView封装
 */
public class CustomWebView extends WebView {

	/**
	 * What codes shared by the clients that post messages and MessageHandler, which switches on
	 * them to pick the listener method.
	 */
	private final static int MSG_URL = 0;
	private final static int MSG_TITLE = 1;
	private final static int MSG_FINISHED = 2;
	private final static int MSG_DOWNLOAD = 3;

	/**
	 * Set by onVisibilityChanged; onDetachedFromWindow destroys the view only when this is true,
	 * so a view detached while visible is left alive.
	 */
	private boolean hidden = false;
	private X5WebViewListener callBack;
	private ContentLoadingProgressBar progressBar;
	/**
	 * A 500 ms fade from full to zero alpha, created once and reused each time progress reaches
	 * 100.
	 */
	private AlphaAnimation fadeAnimation;
	private MessageHandler messageHandler;
	private App app;
	private boolean longClickEnabled = false;

	// 上次处理跳转的时间，用于防止频繁响应
	private long lastNavigationTime;

	private ScrollCallback scrollCallback;

	public CustomWebView(Context context) {
		this(context, null);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// GONE and INVISIBLE pause the view and ask it to free memory; VISIBLE resumes it
		// unconditionally.
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			hidden = true;
			pauseWebView();

			freeMemory();
		} else {
			hidden = false;
			resumeWebView();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Only a view hidden at detach time is destroyed, and destroy ends with super.destroy, so
		// the instance cannot be reused afterwards.
		if (hidden) {
			this.destroy();
		}
	}

	public boolean isWebViewPaused() {
		boolean result = false;

		// isPaused is looked up reflectively; if the lookup or call fails the error is logged and
		// false is returned, which makes pauseWebView call onPause anyway.
		try {
			Method method = WebView.class.getMethod("isPaused");
			result = (Boolean) method.invoke(this);
		} catch (Exception ex) {
			LogUtils.e("WebView isPaused:" + ex.getMessage());
		}

		return result;
	}

	public void pauseWebView() {
		if (!isWebViewPaused()) {
			this.onPause();
		}
	}

	public void resumeWebView() {
		this.onResume();
	}

	/**
	 * Walks the reflected chain mWebViewCore, mBrowserFrame, static sConfigCallback and overwrites
	 * its mWindowManager with the argument; passing null, as destroy does, clears that reference.
	 * A null sConfigCallback exits early, and any missing field or access failure is silently
	 * ignored.
	 */
	public void setConfigCallback(WindowManager windowManager) {
		// 如果版本大于15
		if (Build.VERSION.SDK_INT > 15) {
			try {
				// 反射获取 mWebViewCore.mBrowserFrame.sConfigCallback
				Field field = WebView.class.getDeclaredField("mWebViewCore");

				field = field.getType().getDeclaredField("mBrowserFrame");

				field = field.getType().getDeclaredField("sConfigCallback");

				field.setAccessible(true);

				// The field is static, so it is read with a null receiver.
				Object configCallback = field.get(null);
				if (null == configCallback) {
					return;
				}

				// 替换其中持有的 mWindowManager
				field = field.getType().getDeclaredField("mWindowManager");
				field.setAccessible(true);

				field.set(configCallback, windowManager);
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void destroy() {
		// Teardown order: drop the window-manager reference, disable JS, detach child views and
		// clients, stop loading, clear form data and history, free memory; super.destroy comes
		// last because the calls before it need a live view.
		setConfigCallback(null);

		getSettings().setJavaScriptEnabled(false);
		// Cache mode follows current connectivity: default when online, otherwise cached copies
		// are preferred over the network.
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		removeAllViews();
		destroyDrawingCache();

		// Clients are cleared before stopLoading, so page events raised during teardown are no
		// longer posted to MessageHandler.
		this.setWebChromeClient(null);
		this.setWebViewClient(null);

		stopLoading();
		clearFormData();
		clearHistory();

		try {
			freeMemory();
		} catch (Exception ex) {
		}

		super.destroy();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	private void initWebView() {
		// In the layout editor nothing is configured, leaving app, fadeAnimation and
		// messageHandler null.
		if (isInEditMode()) {
			return;
		}

		// app is needed later by buildUrl for the version name and user, and by the
		// setConfigCallback call at the end of this method.
		app = App.getInstance();

		fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.setDuration(500);
		// Created on the constructing thread, so its messages are handled on that thread's looper.
		messageHandler = new MessageHandler(this);

		fixAccessibilityState(getContext());
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);

		// 设置可以支持缩放
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setDisplayZoomControls(false);

		// Settings applied only on old APIs: far default zoom below 19 and plugins below 18.
		if (Build.VERSION.SDK_INT < 19) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		if (Build.VERSION.SDK_INT < 18) {
			settings.setPluginState(WebSettings.PluginState.ON);
		}

		final int version = Build.VERSION.SDK_INT;

		// 允许JS自动打开窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 启用数据库
		settings.setDatabaseEnabled(true);
		// The app-private "database" directory, reused as the geolocation database path.
		String path = getContext().getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		// 设置定位的数据库路径
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(path);

		// 启用DOM存储API功能
		settings.setDomStorageEnabled(true);

		// 允许访问文件
		settings.setAllowFileAccess(true);

		// 设置默认缓存模式并开启应用缓存
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(getContext().getApplicationContext()
				.getCacheDir().getAbsolutePath());

		// 设置WebView唯一的User-Agent
		settings.setUserAgentString("HYT_ANDROID");

		// 设置WebViewClient事件
		this.setWebViewClient(new CustomWebViewClient());
		// 移除不安全的js接口
		removeUnsafeJsInterfaces();

		// 设置WebChromeClient事件
		this.setWebChromeClient(new CustomChromeClient());

		// 显示核心版本
		if (this.getX5WebViewExtension() != null) {
			// Logs the X5 core version when the X5 extension is present, otherwise notes the
			// system core.
			LogUtils.debug("X5 Core:", WebView.getTbsCoreVersion(getContext()) + "");
		} else {
			LogUtils.debug("Sys Core", "");
		}

		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);

		// Images load automatically from API 19; below that they start off and onPageFinished
		// turns them on once the first page completes.
		if (Build.VERSION.SDK_INT >= 19) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}

		setOnLongClickListener(new LongClickListener());

		// Hands the application-level WindowManager into the reflected config callback; destroy
		// later resets it to null.
		setConfigCallback((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
	}

	private void fixAccessibilityState(Context context) {
		// Runs only on API 17 with a non-null context.
		if (Build.VERSION.SDK_INT != 17 || context == null) {
			return;
		}

		try {
			AccessibilityManager manager = (AccessibilityManager) context
					.getSystemService(Context.ACCESSIBILITY_SERVICE);

			// Nothing to do when accessibility is off; otherwise the hidden setState(int) is
			// invoked with 0, and any Exception or Error, such as a missing method, is swallowed.
			if (!manager.isEnabled()) {
				return;
			}

			Method method = manager.getClass().getDeclaredMethod("setState",
					int.class);
			method.setAccessible(true);

			method.invoke(manager, 0);

		} catch (Exception | Error ex) {

		}
	}

	public boolean isLongClickEnabled() {
		return longClickEnabled;
	}

	/**
	 * Sets the flag read by LongClickListener; it defaults to false, which makes every long press
	 * consumed without action.
	 */
	public void setOnLongClickEvent(boolean longClickEnabled) {
		this.longClickEnabled = longClickEnabled;
	}

	private void removeUnsafeJsInterfaces() {
		// On API 17 and above nothing is removed.
		if (Build.VERSION.SDK_INT < 17) {
			this.removeJavascriptInterface("searchBoxJavaBridge_");
			this.removeJavascriptInterface("accessibility");
			this.removeJavascriptInterface("accessibilityTraversal");
		}
	}

	public void setCallBack(X5WebViewListener callBack) {
		this.callBack = callBack;
	}

	public void setLoadingProgressBar(
			ContentLoadingProgressBar contentLoadingProgressBar) {
		this.progressBar = contentLoadingProgressBar;
	}

	@Override
	public void loadUrl(String url) {
		// Null or empty URLs are ignored rather than passed to the WebView.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		url = buildUrl(url);
		super.loadUrl(url);
	}

	/**
	 * Only URLs that start with "http" and contain the site marker checked below are changed;
	 * others return unchanged, and null or empty gives "". vname is appended unless present, then
	 * uname when a user is signed in and it is absent. Example: an own-site URL with no query
	 * becomes url?vname=<versionName>&uname=<Base64 name>; one already carrying ?vname=x keeps it
	 * and only gains &uname=....
	 */
	public String buildUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		// 非本站的请求则直接返回
		if (!url.startsWith("http") || !url.contains("telnonia")) {
			return url;
		}

		// 初始化一个连接字符串
		StringBuilder builder;
		boolean hasParam = false;

		// 解析所有参数，如果已有值则不再添加
		Uri uri = Uri.parse(url);
		Set<String> paramSet = uri.getQueryParameterNames();

		// hasParam decides the separator for the next append; it is set true after vname, so uname
		// always follows with "&".
		hasParam = paramSet.size() > 0;
		builder = new StringBuilder(url);

		if (!paramSet.contains("vname")) {
			builder.append(separatorFor(hasParam));
			builder.append("vname=").append(app.versionName);
			hasParam = true;
		}

		if (null != app.getUserBean() && !paramSet.contains("uname")) {
			builder.append(separatorFor(hasParam));
			builder.append("uname=").append(app.getUserBean().getBase64Uname());
		}

		url = builder.toString();
		return url;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Only the new horizontal and vertical offsets are reported.
		if (null != this.scrollCallback) {
			this.scrollCallback.onScrolled(l, t);
		}
	}

	public void setOnScrollChangedCallback(ScrollCallback scrollCallback) {
		this.scrollCallback = scrollCallback;
	}

	/**
	 * Holds the view weakly so queued messages don't keep a discarded view alive; messages are
	 * dropped when the view is gone or no callback is set.
	 */
	private static class MessageHandler extends Handler {
		WeakReference<CustomWebView> view;

		public MessageHandler(CustomWebView view) {
			this.view = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			CustomWebView webView = view.get();
			if (null != webView && webView.callBack != null) {
				switch (msg.what) {
					case MSG_URL:
						webView.callBack.onLoadResource(webView, msg.obj.toString());
						break;
					case MSG_TITLE:
						webView.callBack.onReceivedTitle(webView, msg.obj.toString());
						break;
					case MSG_FINISHED:
						webView.callBack.onPageFinished(webView, msg.obj.toString());
						break;
					case MSG_DOWNLOAD:
						// Download details travel in the message Bundle, since the five values
						// don't fit in obj.
						Bundle arg = msg.getData();

						webView.callBack.onDownloadStart(arg.getString("url"), arg.getString("userAgent"),
								arg.getString("contentDisposition"), arg.getString("mimetype"),
								arg.getLong("contentLength"));
						break;
				}
			}
		}
	}

	private class CustomWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 防止过于频繁响应用户点击事件
			if ((System.currentTimeMillis() - lastNavigationTime) < 300) {
				// Example: last handled at 1000 ms, now 1200 ms, 200 < 300, so the URL is not
				// intercepted.
				return false;
			}

			// 处理邮件、地图、电话链接
			if (url.startsWith("mailto:") || url.startsWith("geo:")
					|| url.startsWith("tel:")) {
				// A missing handler app is only logged; the link still counts as handled.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					LogUtils.e("No app to open the link");
				}
				lastNavigationTime = System.currentTimeMillis();
				return true;
			}

			if (url.contains("intent://") || url.contains("weixin://")) {
				try {
					Intent intent = Intent.parseUri(url,
							Intent.URI_INTENT_SCHEME);
					// The browsable category plus cleared component and selector limit the parsed
					// intent to activities reachable from a browser link.
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					getContext().startActivity(intent);
				} catch (Exception ex) {
					Toast.makeText(getContext(), "协议解析异常",
							Toast.LENGTH_SHORT).show();
				}

				lastNavigationTime = System.currentTimeMillis();
				return true;
			}

			// http(s)链接交由页面处理
			if ((url.toLowerCase().startsWith("http:") || url.toLowerCase()
					.startsWith("https:"))
					&& getContext() instanceof HYTBaseActivity) {
				// The activity's return value becomes this method's result; when the context is
				// not an HYTBaseActivity, http(s) links fall through to the steps below.
				boolean result = ((HYTBaseActivity) getContext()).handleUrl(url, "");
				lastNavigationTime = System.currentTimeMillis();
				return result;
			}

			if (getContext() instanceof HYTBaseActivity) {
				if (((HYTBaseActivity) getContext()).shouldOverrideUrlLoading2(
						CustomWebView.this, url)) {
					lastNavigationTime = System.currentTimeMillis();
					return true;
				}
			}

			// 通知回调并在当前WebView中加载
			if (callBack != null) {
				Message msg = new Message();
				msg.what = MSG_URL;
				msg.obj = url;

				messageHandler.sendMessage(msg);
			}

			// buildUrl runs here and again inside the overridden loadUrl; the second pass skips
			// any parameter the first added, because it is then already in the query.
			url = buildUrl(url);

			view.loadUrl(url);
			// This fallback does not update lastNavigationTime.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			if (callBack != null) {
				Message msg = new Message();
				msg.what = MSG_FINISHED;
				msg.obj = url;

				messageHandler.sendMessage(msg);
			}

			// Turns image loading on after the first finished page on APIs where initWebView
			// started with it off.
			if (!getSettings().getLoadsImagesAutomatically()) {
				getSettings().setLoadsImagesAutomatically(true);
			}

			// Only whether cookies exist is logged, not their values.
			String cookieStr = CookieManager.getInstance().getCookie(url);

			LogUtils.debug("Cookies present = " + !TextUtils.isEmpty(cookieStr));
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Replaces the page body with an error text through a javascript: URL; buildUrl leaves
			// it unchanged because it does not start with "http".
			view.loadUrl("javascript:document.body.innerHTML=\"页面请求失败,请刷新重试!\"");
		}

	}

	private class CustomChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);

			// 加载网页标题
			if (callBack != null) {
				Message msg = new Message();
				msg.what = MSG_TITLE;
				msg.obj = title;

				messageHandler.sendMessage(msg);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

			if (progressBar == null) {
				return;
			}

			// At 100 the bar fades and hides; below 100 it is shown again if it is GONE.
			progressBar.setProgress(newProgress);
			if (newProgress == 100) {
				progressBar.setAnimation(fadeAnimation);

				fadeAnimation.start();
				progressBar.hide();
			} else if (progressBar.getVisibility() == GONE) {
				progressBar.show();
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// The dialog cannot be cancelled, so confirming is the only exit; returning true marks
			// the alert as handled, and the page's script waits until result.confirm() runs.
			new AlertDialog.Builder(getContext())
					.setTitle("提示")
					.setMessage(message)
					.setPositiveButton("确认",
							(dlgInterface, which) -> confirmJsAlert(result, dlgInterface, which))
					.setCancelable(false)
					.create().show();
			return true;
		}

		private void confirmJsAlert (JsResult result, DialogInterface dialogInterface, int which) {
			result.confirm();
		}

	}

	// 下载监听：交给系统打开并通知回调
	private class DownloadStarter implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			// The download URL goes to whatever app handles ACTION_VIEW; the callback is notified
			// whether or not such an app exists.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				getContext().startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				LogUtils.e("No app to open the download");
			}

			if (callBack != null) {
				Message msg = new Message();
				msg.what = MSG_DOWNLOAD;

				Bundle args = new Bundle();
				args.putString("url", url);
				args.putString("userAgent", userAgent);
				args.putString("contentDisposition", contentDisposition);
				args.putString("mimetype", mimetype);
				args.putLong("contentLength", contentLength);

				msg.setData(args);

				messageHandler.sendMessage(msg);
			}
		}
	}

	private class LongClickListener implements OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			// Returning true consumes the press, so with long clicks disabled the WebView's
			// default long-press handling never runs.
			if (!longClickEnabled) {
				return true;
			}

			WebView.HitTestResult result = ((WebView) v).getHitTestResult();
			if (null == result) {
				return false;
			}

			boolean handled = false;

			int type = result.getType();
			// Only image hits are consumed; other hit types return false and get default handling.
			switch (type) {
				case WebView.HitTestResult.IMAGE_TYPE:

					handled = true;
					break;

				default:
					break;
			}

			return handled;
		}
	}

	/**
	 * "?" for the first query parameter, "&" for every later one.
	 */
	private String separatorFor(boolean hasParam) {
		return hasParam ? "&" : "?";
	}

	public interface ScrollCallback {
		void onScrolled(int x, int y);
	}
}
