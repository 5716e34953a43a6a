// Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): told when the user pulls up to load more. */
public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
