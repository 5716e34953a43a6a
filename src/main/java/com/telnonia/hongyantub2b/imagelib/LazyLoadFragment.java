/*
 * Defers a subclass's data load until its view exists and the fragment is shown, then runs
 * lazyLoad once per created view. onCreateView builds the view through createView and marks it
 * created. setUserVisibleHint (pager paging) and onHiddenChanged (show/hide transactions) report
 * visibility. Each of these then calls tryLoadData, which fires only when all three flags agree.
 */
package com.telnonia.hongyantub2b.imagelib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {
    /**是否还需要加载数据*/
    private boolean isDataLoaded = true;
    /**视图是否创建完成*/
    private boolean isViewCreated = false;
    /**当前Fragment是否可见*/
    private boolean isVisibleToUser = false;
    protected abstract View createView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState);

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Re-armed on every view creation, so a fragment whose view was destroyed and rebuilt
        // loads once more for the new view.
        isDataLoaded = true;
        View view = createView(inflater, container, savedInstanceState);
        isViewCreated = true;
        // 视图创建完毕
        tryLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }

    /**当前Fragment可见*/
    protected void onFragmentVisible() {
        isVisibleToUser = true;
        tryLoadData();
    }

    /**当前Fragment不可见*/
    protected void onFragmentInvisible() {
        isVisibleToUser = false;
    }
    /**加载数据*/
    protected void tryLoadData() {
        // Whichever event comes last triggers the load: a visible hint that arrives before the
        // view exists only sets the flag, and onCreateView then loads.
        if (isViewCreated && isVisibleToUser && isDataLoaded) {
            isDataLoaded = false;// 该属性决定了懒加载的方法只会执行一次，如果不需要只加载一次，则可以剔除该属性的判断
            lazyLoad();
        }
    }

    /**视图被销毁*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }
}
