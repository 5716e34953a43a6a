// Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/** Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): the layout as its listeners see it. */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
