/*
 * Binds InformationDetailActivity's article WebView, comment lists and input bar, collect and
 * share controls, refresh layout, error and forbidden panels, and sends eight clickable views to
 * the activity's onViewClicked. Base-class views come first through HYTBaseActivity_ViewBinding.
 * unbind releases this class's fields and listeners, then the base ones. Binding needs the layout
 * to be attached, and unbinding may happen only once.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationDetailActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
    private InformationDetailActivity target;

    /**
     * The clickable views are also kept here, apart from the activity's fields, so unbind can
     * still reach them to detach listeners after those fields are nulled.
     */
    private View viewRlBack;
    private View viewLlShare;
    private View viewIvShare;
    private View viewLlCollection;
    private View viewRlCommentCount;
    private View viewLlUnInput;
    private View viewTvReload;
    private View viewTvSend;

    @UiThread
    public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
        // The base binding runs first, so inherited fields are in place before this class's
        // lookups.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has a different type, and the
        // message names the field.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing wrapper ignores taps that come too close together, so a double tap on
        // back runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title field is found under the tv_order_name id, so the layout must keep that id
        // even though the field is named mTvTitle.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
        // Share has two targets, iv_share here and ll_share further down. Both reach the same
        // onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views such as the progress bar, the WebView and the comment lists are only assigned.
        // They get no listener and no entry among the listener fields.
        target.mLoadingProgressbar = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar, "field 'mLoadingProgressbar'", ContentLoadingProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomBridgeWebView.class);
        target.mTvMyComment = Utils.findRequiredViewAsType(source, R.id.tv_my_comment, "field 'mTvMyComment'", TextView.class);
        target.mLlNewComment = Utils.findRequiredViewAsType(source, R.id.ll_new_comment, "field 'mLlNewComment'", LinearLayout.class);
        target.mTvNewComment = Utils.findRequiredViewAsType(source, R.id.tv_new_comment, "field 'mTvNewComment'", TextView.class);
        target.mRvMyComment = Utils.findRequiredViewAsType(source, R.id.rv_my_comment, "field 'mRvMyComment'", RecyclerView.class);
        target.mRvAllComment = Utils.findRequiredViewAsType(source, R.id.rv_all_comment, "field 'mRvAllComment'", RecyclerView.class);
        target.mLlEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'mLlEmptyComment'", LinearLayout.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        // The comment count row is both a field and a click target, so it is cast from the found
        // view and also kept in viewRlCommentCount.
        view = Utils.findRequiredView(source, R.id.rl_comment_count, "field 'mRlCommentCount' and method 'onViewClicked'");
        target.mRlCommentCount = Utils.castView(view, R.id.rl_comment_count, "field 'mRlCommentCount'", RelativeLayout.class);
        viewRlCommentCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        // The collect row takes the click, while the star image mIvCollection bound just above has
        // no listener of its own.
        view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'onViewClicked'");
        target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
        viewLlCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        // ll_un_input and tv_send are separate click targets; the et_comment box bound between
        // them has no listener here.
        view = Utils.findRequiredView(source, R.id.ll_un_input, "field 'mLlUnInput' and method 'onViewClicked'");
        target.mLlUnInput = Utils.castView(view, R.id.ll_un_input, "field 'mLlUnInput'", LinearLayout.class);
        viewLlUnInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
        viewTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // The reload button inside the error panel shares onViewClicked with every other click in
        // this binding.
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
        target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
        viewTvReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'mLlErrorView'", LinearLayout.class);
        target.mIvNothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'mIvNothing'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
        target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The forbidden panel and its text are plain fields with no click handling.
        target.mTvForbiddenContent = Utils.findRequiredViewAsType(source, R.id.tv_forbidden_content, "field 'mTvForbiddenContent'", TextView.class);
        target.mLlForbiddenView = Utils.findRequiredViewAsType(source, R.id.ll_forbidden_view, "field 'mLlForbiddenView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InformationDetailActivity target = this.target;
        // target is nulled on the first call, so any repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field the constructor set, including those the activity only reads.
        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mIvShare = null;
        target.mLoadingProgressbar = null;
        target.mWebView = null;
        target.mTvMyComment = null;
        target.mLlNewComment = null;
        target.mTvNewComment = null;
        target.mRvMyComment = null;
        target.mRvAllComment = null;
        target.mLlEmptyComment = null;
        target.mTvCommentCount = null;
        target.mRlCommentCount = null;
        target.mIvCollection = null;
        target.mLlCollection = null;
        target.mNestedScrollView = null;
        target.mLlUnInput = null;
        target.mEtComment = null;
        target.mTvSend = null;
        target.mLlInput = null;
        target.mSmartRefreshLayout = null;
        target.mTvReload = null;
        target.mLlErrorView = null;
        target.mIvNothing = null;
        target.mLlShare = null;
        target.mTvForbiddenContent = null;
        target.mLlForbiddenView = null;

        // Detaches each of the eight listeners through the kept views, then drops those
        // references.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewRlCommentCount.setOnClickListener(null);
        viewRlCommentCount = null;
        viewLlCollection.setOnClickListener(null);
        viewLlCollection = null;
        viewLlUnInput.setOnClickListener(null);
        viewLlUnInput = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
        viewTvReload.setOnClickListener(null);
        viewTvReload = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;

        // Base-class bindings are released after this class's own.
        super.unbind();
    }
}
