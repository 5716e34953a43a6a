/*
 * Binds the search screen's views into the activity's fields in the ButterKnife style and undoes
 * that binding on request. The constructor looks up every view by id and stores it in the matching
 * field. For the five clickable views it also installs a debouncing click listener that forwards
 * to onViewClicked, and keeps a reference so unbind can detach it. unbind may be called once; it
 * nulls all fields and listeners and throws on a second call.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchInformationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind nulls it, which marks the binding as cleared.
     */
    private SearchInformationActivity target;

    /**
     * References to the five views whose click listeners unbind must remove.
     */
    private View cancelView;
    private View clearInputView;
    private View clearHistoryView;
    private View historyDownView;
    private View hotWordDownView;

    @UiThread
    public SearchInformationActivity_ViewBinding(SearchInformationActivity target) {
        // Uses the whole window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchInformationActivity_ViewBinding(SearchInformationActivity target, View source) {
        // Each findRequiredView call throws if its id is missing from source; the text passed with
        // it names the field for that error message.
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // The cancel view backs both a field and the onViewClicked click handler, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to
        // onViewClicked, whose switch picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one call.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        clearInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_history, "field 'mRlClearHistory' and method 'onViewClicked'");
        target.mRlClearHistory = Utils.castView(view, R.id.rl_clear_history, "field 'mRlClearHistory'", RelativeLayout.class);
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlHistoryTitle = Utils.findRequiredViewAsType(source, R.id.rl_history_title, "field 'mRlHistoryTitle'", RelativeLayout.class);
        target.mFlHistorySearch = Utils.findRequiredViewAsType(source, R.id.fl_history_search, "field 'mFlHistorySearch'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_down_history, "field 'mIvDownHistory' and method 'onViewClicked'");
        target.mIvDownHistory = Utils.castView(view, R.id.iv_down_history, "field 'mIvDownHistory'", ImageView.class);
        historyDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mLlHistoryContent'", LinearLayout.class);
        target.mTvHotWordsTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_words_title, "field 'mTvHotWordsTitle'", TextView.class);
        target.mFlHotWordSearch = Utils.findRequiredViewAsType(source, R.id.fl_hot_word_search, "field 'mFlHotWordSearch'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_down_hot_word, "field 'mIvDownHotWord' and method 'onViewClicked'");
        target.mIvDownHotWord = Utils.castView(view, R.id.iv_down_hot_word, "field 'mIvDownHotWord'", ImageView.class);
        hotWordDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlHotWordContent = Utils.findRequiredViewAsType(source, R.id.ll_hot_word_content, "field 'mLlHotWordContent'", LinearLayout.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mRvInformation = Utils.findRequiredViewAsType(source, R.id.rv_information, "field 'mRvInformation'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchInformationActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mTvCancel = null;
        target.mEtSearch = null;
        target.mIvClear = null;
        target.mRlClearHistory = null;
        target.mRlHistoryTitle = null;
        target.mFlHistorySearch = null;
        target.mIvDownHistory = null;
        target.mLlHistoryContent = null;
        target.mTvHotWordsTitle = null;
        target.mFlHotWordSearch = null;
        target.mIvDownHotWord = null;
        target.mLlHotWordContent = null;
        target.mLlEmptyView = null;
        target.mNestedScrollView = null;
        target.mRvInformation = null;
        target.mRefreshLayout = null;

        // Detaches each forwarding listener, so a late click cannot reach the unbound activity.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.clearInputView.setOnClickListener(null);
        this.clearInputView = null;
        this.clearHistoryView.setOnClickListener(null);
        this.clearHistoryView = null;
        this.historyDownView.setOnClickListener(null);
        this.historyDownView = null;
        this.hotWordDownView.setOnClickListener(null);
        this.hotWordDownView = null;
    }
}
