/*
 * Binds the search result screen's views into SearchResultActivity's fields and sends clicks on
 * six of them to the activity's single onViewClicked(View) handler. The constructor first lets
 * HYTBaseActivity_ViewBinding bind the base-class views, then looks up each view by id in the
 * given source tree, checks its type and stores it on the activity. The six clickable views are
 * also kept in fields here, so that unbind() can detach their listeners after it has cleared the
 * activity's own references. unbind() runs in the reverse order, clearing this class's bindings
 * before handing over to the superclass, and it must be called at most once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;

public class SearchResultActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    private SearchResultActivity target;

    /**
     * Private copies of the clickable views, which unbind() needs because it nulls the activity's
     * matching fields before it removes the listeners.
     */
    private View cancelView;
    private View reloadView;
    private View listModelView;
    private View shareView;
    private View keywordView;
    private View searchTypeView;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set when this constructor runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        // The base binding runs first, so base-class fields are filled before any field of this
        // subclass is set.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception if the id is missing or the view has the
        // wrong type; the quoted text names the field in that error.
        target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ibtn_actionbar_left, "field 'mIbBack'", ImageButton.class);
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        View view;
        // A view that is both a field and a click source is looked up once, then cast separately,
        // so the same instance gets the field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_search_type, "field 'mLlSearchType' and method 'onViewClicked'");
        target.mLlSearchType = Utils.castView(view, R.id.ll_search_type, "field 'mLlSearchType'", LinearLayout.class);
        searchTypeView = view;
        // The debouncing listener drops further clicks until the main thread has processed pending
        // work, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same method with itself as the argument, so the
                // activity must branch on v's id to tell search type, list mode, share, keyword,
                // cancel and reload apart.
                target.onViewClicked(v);
            }
        });
        target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'mTvSearchType'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", CustomBridgeWebView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
        target.mLoadingprogressbar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'mLoadingprogressbar'", ContentLoadingProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_list_model, "field 'mIvListModel' and method 'onViewClicked'");
        target.mIvListModel = Utils.castView(view, R.id.iv_list_model, "field 'mIvListModel'", ImageView.class);
        listModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_keyword, "field 'mTvKeyword' and method 'onViewClicked'");
        target.mTvKeyword = Utils.castView(view, R.id.tv_keyword, "field 'mTvKeyword'", TextView.class);
        keywordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cancel field is backed by the id tv_content, so the layout must contain a view with
        // that id.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_content, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The keyword edit box is bound as a field only and gets no click listener.
        target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtKeyword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
        target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'mLlErrorView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second call finds target already null and throws, so unbind() must not be repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before any other work, which is what makes the guard
        // above catch a repeated call.
        this.target = null;

        target.mIbBack = null;
        target.mLlStatusBar = null;
        target.mLlSearchType = null;
        target.mTvSearchType = null;
        target.mWebview = null;
        target.mRefreshLayout = null;
        target.mLoadingprogressbar = null;
        target.mIvListModel = null;
        target.mIvShare = null;
        target.mTvKeyword = null;
        target.mTvCancel = null;
        target.mEtKeyword = null;
        target.mTvReload = null;
        target.mLlErrorView = null;

        // Removing each anonymous listener drops its captured reference to the activity, so the
        // views no longer keep the activity reachable.
        searchTypeView.setOnClickListener(null);
        searchTypeView = null;
        listModelView.setOnClickListener(null);
        listModelView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        keywordView.setOnClickListener(null);
        keywordView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;

        // The superclass clears its own bindings last, after every subclass binding is gone.
        super.unbind();
    }
}
