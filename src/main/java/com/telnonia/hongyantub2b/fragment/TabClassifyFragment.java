/*
 * Shows a two-pane category browser: parent categories in one list and the children of the
 * selected parent in the other. lazyLoad sizes the status-bar spacer, requests the categories,
 * marks the first parent as selected and fills the child list with its er entries. Event-bus
 * messages, registered from onCreate to onDestroy rather than with the view, change the selection
 * in place or open the product list. Both the product list and the search screen receive parents
 * as a JSON string.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.ProductListActivity;
import com.telnonia.hongyantub2b.activity.SearchActivity;
import com.telnonia.hongyantub2b.adapter.ClassifyChildAdapter;
import com.telnonia.hongyantub2b.adapter.ClassifyParentAdapter;
import com.telnonia.hongyantub2b.bean.ClassifyBean;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;
import com.telnonia.hongyantub2b.bean.NotifyClassifyParent;
import com.telnonia.hongyantub2b.bean.ToClassifyWebBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 分类
 */
public class TabClassifyFragment extends LazyLoadFragment {

    @BindView(R.id.ll_status_bar)
    LinearLayout         mLlStatusBar;
    @BindView(R.id.ll_content)
    LinearLayout         mLlContent;
    @BindView(R.id.tv_content)
    EditText             mEtSearch;
    @BindView(R.id.rl_search)
    RelativeLayout       mRlSearch;
    @BindView(R.id.rv_parent)
    RecyclerView         mRvParent;
    @BindView(R.id.rv_child)
    RecyclerView         mRvChild;
    @BindView(R.id.ll_root_view)
    LinearLayout         mLlRootView;

    Unbinder unbinder;

    private View rootView;
    /**
     * Set only after a successful response, so a failed or unusable reply lets the next lazyLoad
     * try again.
     */
    private boolean             loaded;
    private ClassifyParentAdapter parentAdapter;
    private ClassifyChildAdapter childAdapter;
    /**
     * Null until the first successful response; the selection handler and JSON extras read it.
     */
    private ArrayList<ClassifyParentBean> parents;
    /**
     * Kept as one instance for the adapter's lifetime; selection changes refill it in place.
     */
    private List<ClassifyBean.DataBeanX.DataBean.ErBean> childList;
    private List<ClassifyBean.DataBeanX.DataBean> classifyList;

    @Override
    protected View createView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_classify, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void clearViews() {
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        if (loaded) {
            return;
        }
        // The spacer shows only from KITKAT on, where it is resized to the status-bar height.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }

        mRvParent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvChild.setLayoutManager(new LinearLayoutManager(getContext()));
        showLoading();

        ((PostRequest) OkGo.post("http://api.market.example/b2bapi/?action=Class.GetClasssToApp")
                .params("service", "Class.GetClasssToApp"))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String data) {
                        LogUtils.debug("分类信息: " + data);
                        ClassifyBean classifyBean = App.getGson().fromJson(data,
                                ClassifyBean.class);
                        if (classifyBean.getRet() == App.RET_SUCCESS) {
                            if (classifyBean.getData().getCode() == 0) {
                                // Set even when the returned list is empty, in which case no
                                // adapters are built.
                                loaded = true;
                                classifyList = classifyBean.getData().getData();
                                if (classifyList.size() != 0) {
                                    for (int i = 0; i < classifyList.size(); i++) {
                                        // Created on first use; because loaded stops later
                                        // requests, entries are appended once.
                                        if (parents == null)
                                            parents = new ArrayList<>();
                                        // The flag i == 0 marks only the first parent as selected,
                                        // matching the children shown below.
                                        parents.add(new ClassifyParentBean(
                                                classifyList.get(i).getClass_name(),
                                                classifyList.get(i).getId(), i == 0));
                                    }

                                    parentAdapter = new ClassifyParentAdapter(parents);
                                    mRvParent.setAdapter(parentAdapter);

                                    childList = new ArrayList<>();
                                    // Shows the first parent's children at first; selection events
                                    // replace them later.
                                    List<ClassifyBean.DataBeanX.DataBean.ErBean> er = classifyList.get(0).getEr();
                                    childList.addAll(er);
                                    childAdapter = new ClassifyChildAdapter(childList);
                                    mRvChild.setAdapter(childAdapter);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selects only the parent at the given position; for example, position 2 sets item 2 and
     * clears all the others. It then swaps in that parent's er children.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyClassifyParent notifyClassifyParent) {
        int position = notifyClassifyParent.getPosition();
        for (int i = 0; i < parents.size(); i++) {
            if (i == position) {
                parents.get(i).setSelect(true);
            } else {
                parents.get(i).setSelect(false);
            }
        }
        parentAdapter.notifyDataSetChanged();

        List<ClassifyBean.DataBeanX.DataBean.ErBean> er = classifyList.get(position).getEr();
        // Clearing and refilling the list the adapter already holds lets notifyDataSetChanged show
        // the new children without a new adapter.
        if (childList == null) {
            childList = new ArrayList<>();
        } else {
            childList.clear();
        }
        childList.addAll(er);
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the product list for the chosen child, passing its id, its name and all parents as
     * JSON.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(ToClassifyWebBean toClassifyBean) {
        Intent intent = new Intent(getContext(), ProductListActivity.class);
        intent.putExtra("classifyId", toClassifyBean.getId());
        intent.putExtra("className", toClassifyBean.getClass_name());
        // Gson serialises parents, which is null until the categories load, into a string extra.
        intent.putExtra("parentList", App.getGson().toJson(parents));
        startActivity(intent);
    }

    @OnClick(R.id.tv_content)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("parentList", App.getGson().toJson(parents));
        startActivity(intent);
    }
}
