/*
 * Shows a paged list of meetings fetched from a remote API, with pull-to-refresh and pull-up
 * load-more. getLayoutView inflates and binds the layout and sizes the status-bar spacer, and
 * initData relies on those bound fields to set up the list and the refresh callbacks before
 * requesting the first page. Refresh and load-more both change the shared page counter and then
 * call loadMeetings. Its callback parses the JSON, finishes whichever gesture is active, and
 * either replaces the list (page 1) or appends to it. Rejected or failed loads roll the counter
 * back, so the same page is requested next time.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.MeetingListAdapter;
import com.telnonia.hongyantub2b.bean.MeetingListBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MeetingListActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rv_meeting)
    RecyclerView mRvMeeting;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * The 1-based page that the next loadMeetings call requests. It is changed before the request
     * goes out, so the callbacks undo the step when a later page fails.
     */
    private int page = 1;
    private MeetingListAdapter adapter;
    /**
     * Backing list shared with the adapter: page 1 clears and refills it, and later pages append
     * to it and notify the adapter.
     */
    private List<MeetingListBean.DataBean.InfoBean> meetings;
    /**
     * Sent unchanged with every request; nothing in this class reassigns it.
     */
    private int status = 1;
    /**
     * The first loadMeetings call clears it, so later refreshes and load-mores show only the
     * refresh layout's own indicator.
     */
    private boolean firstLoad = true;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_meeting, null);
        ButterKnife.bind(this, view);
        // On API 19 and above the spacer is shown and given the status bar's height, so the
        // content starts below the status bar; below 19 it is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            mLlStatusBar.setVisibility(View.VISIBLE);
        } else {
            mLlStatusBar.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initData() {
        initViews();
        loadMeetings();
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMeeting.setLayoutManager(manager);

        // Auto load-more is off, so the next page is requested only when the user pulls up at the
        // end of the list.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and turns load-more back on, since an earlier short page may
        // have switched it off.
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        loadMeetings();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // page moves forward before the request is sent; the response callbacks step it back if
        // that page is rejected or fails.
        page += 1;
        loadMeetings();
    }

    private void loadMeetings() {
        LogUtils.debug("url: http://api.example/b2bapi/?action=Huiyi.GetHuiyis");
        // the loading dialog is shown only for the first request
        if (firstLoad) {
            showLoadingDialog();
            firstLoad = false;
        }
        PostRequest request = (PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("http://api.example/b2bapi/?action=Huiyi.GetHuiyis")
            .params("page", page))
            .params("status", status))
            .params("token", App.getInstance().getToken());
        request.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String t) {
                hideLoadingDialog(false);
                LogUtils.debug("会议列表: " + t);
                // Only the gesture that started this request is finished. The first load has
                // neither gesture active, so both checks fail and nothing is finished.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                MeetingListBean bean = App.getGson().fromJson(t, MeetingListBean.class);
                // A non-success ret or a nonzero data code is treated as failure. The counter
                // steps back so that the next load-more asks for the same page again: a rejected
                // page 3 leaves page at 2, and the next pull requests 3. Page 1 is never
                // decremented.
                if (bean.getRet() != App.RET_SUCCESS || bean.getData().getCode() != 0) {
                    if (page > 1) page -= 1;
                    return;
                }
                List<MeetingListBean.DataBean.InfoBean> info = bean.getData().getInfo();
                // A null page, or one with fewer entries than App.pageSize, is taken as the last
                // page, so load-more stays off until the next refresh.
                if (info == null || info.size() < App.pageSize) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                // Page 1 replaces the contents and installs a fresh adapter, and an empty first
                // page swaps the whole list for the empty view.
                if (page == 1) {
                    if (info == null || info.size() == 0) {
                        mLlEmptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    } else {
                        mLlEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        if (meetings == null) {
                            meetings = new ArrayList<>();
                        } else {
                            meetings.clear();
                        }
                        meetings.addAll(info);
                        adapter = new MeetingListAdapter(meetings);
                        mRvMeeting.setAdapter(adapter);
                    }
                } else {
                    // Later pages append to the shared list and notify the existing adapter. An
                    // empty later page changes nothing beyond the load-more switch above.
                    if (info != null && info.size() != 0) {
                        meetings.addAll(info);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFailedCleanup() {
                super.onFailedCleanup();
                hideLoadingDialog(true);
                if (page > 1) page -= 1;
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
