/*
 * Shows the signed-in user's saved addresses in a drag-sortable list, and deletes an address or
 * sets a default one through POST calls to the address API. getLayoutView inflates the layout,
 * registers the activity on the EventBus and binds the views. initData then sets up the list and
 * loads page 1, or opens the login screen when there is no token. Row actions arrive as EventBus
 * messages that carry a row position: a delete message stores the position and id and opens a
 * confirm dialog whose confirm button sends the delete, while a default message sends its request
 * at once and reloads the list on success. addressList, adapter and selectedPosition are shared by
 * these callbacks, and onBaseDestroy undoes the registration and the binding.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.TestDragAdapter;
import com.telnonia.hongyantub2b.bean.AddressBean;
import com.telnonia.hongyantub2b.bean.DelAddressBean;
import com.telnonia.hongyantub2b.bean.NotifyDelAddress;
import com.telnonia.hongyantub2b.bean.NotifySetDefaultAddress;
import com.telnonia.hongyantub2b.bean.SetDefaultAdrBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TestDragActivity extends BaseActivity {
    /**
     * Returned by ButterKnife.bind in getLayoutView and released in onBaseDestroy; unbinding sets
     * the bound view fields below back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;

    @BindView(R.id.rv_user_address)
    RecyclerView mRvUserAddress;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    private String token;
    private String selectedAddressId;
    private List<AddressBean.DataBeanX.AddressBeen> addressList;
    private TestDragAdapter adapter;
    /**
     * Row index shared by both event handlers; the delete callback removes this index from
     * addressList, so it must still point at the row the dialog was opened for.
     */
    private int selectedPosition;
    /**
     * Delete confirmation dialog; set back to null on cancel and after confirm, so the next delete
     * event builds a new one.
     */
    private Dialog dialog;
    private View dialogView;
    /**
     * Address id sent by the delete request, copied from the NotifyDelAddress event.
     */
    private String deleteAddressId;
    /**
     * Page number sent to the address API; the response handler treats 1 as a full reload and any
     * other value as an append. Nothing in this class sets it to anything but 1.
     */
    private int pageNo = 1;
    /**
     * Rebuilt on every page-1 load together with the adapter it wraps.
     */
    private ItemDragAndSwipeCallback dragCallback;
    private ItemTouchHelper itemTouchHelper;

    OnItemSwipeListener swipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            LogUtils.log("view swiped start: " + pos);
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            LogUtils.log("view reset: " + pos);
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            LogUtils.log("view Swiped: " + pos);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean
                isCurrentlyActive) {
            // Fills the canvas with the blue color resource on each move frame while a row is
            // being swiped.
            canvas.drawColor(ContextCompat.getColor(TestDragActivity.this,R.color.blue));
        }
    };
    /**
     * Attached to the adapter on each page-1 load; of its three callbacks, only the moving one
     * does work, logging the adapter positions of the dragged row and the row it passes.
     */
    OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            BaseViewHolder holder = ((BaseViewHolder) viewHolder);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            LogUtils.log("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            BaseViewHolder holder = ((BaseViewHolder) viewHolder);
        }
    };

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_user_address, null);
        // Registering here lets the two onMessage subscribers receive events; the matching
        // unregister is in onBaseDestroy.
        EventBus.getDefault().register(this);
        // Must run before mLlStatusBar is used below, because the field stays null until the views
        // are bound.
        unbinder = ButterKnife.bind(this, view);
        //状态栏
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        // On API 19 and above the spacer is shown and sized to the status bar height, so the rest
        // of the layout starts below the status bar; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }

        return view;
    }

    @Override
    public void onBaseDestroy() {
        // Dismisses a showing dialog before the activity goes away, and unbinds last because
        // unbind sets the view fields to null.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        unbinder.unbind();
    }

    @Override
    public void initData() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_test_line));
        mRvUserAddress.addItemDecoration(itemDecoration);
        // Sets up the list before the token check, so the layout is ready even when the method
        // returns early.
        setupRecyclerView();
        //获取用户常用地址列表
        if (StringUtils.isEmpty(App.getInstance().getToken())) {
            //没有token, 说明未登录
            startActivity(new Intent(this, LoginActivity.class));
            // Without a token no request is sent, so addressList and adapter stay null.
            return;
        }
        // A change duration of zero stops the cross-fade animation when a row is rebound, for
        // example by the notifyItemRangeChanged call after a delete.
        mRvUserAddress.getItemAnimator().setChangeDuration(0);
        loadAddresses();
    }

    @OnClick({R.id.rl_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Back runs the base back handling before finishing; the add button opens the
                // add-address screen, and returning from it triggers the reload in onRestart.
                onBaseBack();
                finish();
                break;

            case R.id.tv_add_address:
                Intent intent = new Intent(this, AddAdrressActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 侦听删除地址事件
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyDelAddress delAddress) {
        // Both values are read later by onDeleteConfirm, so they must be stored before the dialog
        // opens.
        this.selectedPosition = delAddress.getPosition();
        this.deleteAddressId = delAddress.getAddress_id();
        showDeleteDialog();
    }

    /**
     * 侦听设置默认地址
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySetDefaultAddress setDefaultAddress) {
        showLoadingDialog();
        selectedPosition = setDefaultAddress.getPosition();
        // The id is taken from the loaded addressList at the event's position, so the list must
        // have been loaded first.
        String id = addressList.get(setDefaultAddress.getPosition()).getId();
        String token = App.getInstance().getToken();
        String url = "https://api.example/commonapi/index.php?action=User.SetDefaultAddress";
        PostRequest request = OkGo.post(url);
        request.params("id", id)
                .params("token", token)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String json) {
                        LogUtils.log("设置默认地址: " + json);
                        SetDefaultAdrBean setDefaultAdrBean = App.getGson().fromJson(json, SetDefaultAdrBean.class);
                        // A new default can change several rows, so success reloads the whole list
                        // from page 1. A ret other than App.RET_SUCCESS shows nothing.
                        if (setDefaultAdrBean.getRet() == App.RET_SUCCESS) {
                            //是否设置成功
                            if (setDefaultAdrBean.getData().isData()) {
                                pageNo = 1;
                                loadAddresses();
                            } else {
                                ToastUtils.show(TestDragActivity.this.getApplicationContext(), "设置常用地址失败");
                            }
                        }
                    }
                });
    }

    /**
     * 显示删除地址 dialog
     */
    private void showDeleteDialog() {
        // Prevents a second dialog from stacking on top when another delete event arrives while
        // one is showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(this, R.style.myDialogStyle);

        createDeleteDialogViews();

        Window window = dialog.getWindow();
        window.setContentView(dialogView);
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
    }

    /**
     * Builds the content view for showDeleteDialog, which must call it before setContentView;
     * cancel only closes the dialog, and confirm sends the delete request.
     */
    private void createDeleteDialogViews() {
        dialogView = View.inflate(this, R.layout.dialog_delete_good, null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.warm_del_address));
        dialogView.findViewById(R.id.tv_cancel)
                .setOnClickListener(view -> onDeleteCancel(view));
        dialogView.findViewById(R.id.tv_confirm)
                .setOnClickListener(view -> onDeleteConfirm(view));
    }

    private void onDeleteCancel(View v) {
        dialog.dismiss();
        dialog = null;
    }

    /**
     * 确定删除地址
     */
    private void onDeleteConfirm(View view) {
        // The confirm dialog is closed before the loading indicator is shown.
        dialog.dismiss();
        showLoadingDialog();
        String url = "https://api.example/commonapi/index.php?action=User.DelAddress";
        PostRequest request = OkGo.post(url);
        request.params("id", deleteAddressId)
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    public void handleResponse(String json) {
                        LogUtils.log("删除地址: " + json);
                        DelAddressBean delAddressBean = App.getGson().fromJson(json, DelAddressBean.class);
                        // Code 0 means success. The row is removed at selectedPosition, and the
                        // range-changed call rebinds the row that moved into that index. For
                        // example, deleting index 1 of three rows moves the old index 2 to index
                        // 1, and that row is redrawn. Any other code shows the server message.
                        if (delAddressBean.getData().getCode() == 0) {
                            addressList.remove(selectedPosition);
                            adapter.notifyItemRemoved(selectedPosition);
                            //更新数据
                            adapter.notifyItemRangeChanged(selectedPosition, 1);
                            // When the last row is removed, the empty view replaces the list.
                            if (addressList.size() == 0) {
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            }
                            ToastUtils.show(TestDragActivity.this.getApplicationContext(), getString(R.string.del_address_success));
                        } else {
                            ToastUtils.show(TestDragActivity.this.getApplicationContext(), delAddressBean.getData().getMsg());
                        }
                    }
                });
        // Runs right after the request is queued, not after the reply, so a later delete event
        // builds a new dialog.
        dialog = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with the current pageNo whenever the activity comes back to the foreground, for
        // example after adding an address.
        loadAddresses();
    }

    /**
     * 初始化 RecyclerView 相关
     */
    private void setupRecyclerView() {
        //设置不能上拉和下拉
        mRefreshLayout.setEnableAutoLoadmore(false);
        // Turns off both pull gestures, so this screen loads only the first page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvUserAddress.setLayoutManager(layoutManager);
        // Asks parent views not to intercept touch events, so drag gestures inside the list are
        // not taken by an enclosing view.
        mRvUserAddress.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * 获取常用地址列表
     */
    private void loadAddresses() {
        String url = "https://api.example/commonapi/index.php?action=User.GetAddressByPage";
        LogUtils.log(url);
        LogUtils.log("pageno: " + pageNo);
        PostRequest request = OkGo.post(url);
        request.params("token", App.getInstance().getToken())
                .params("page", pageNo)
                .execute(new ApiCallback(this) {
                    @Override
                    public void handleResponse(String json) {
                        // Stops whichever loading or refreshing indicator is running before the
                        // body is handled.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        LogUtils.log("用户常用地址列表: " + json);
                        //把 data 中存放数据的 0 字段转成 list, 再解析为bean
                        if (json.contains("\"data\":{\"count\":\"0\"}")) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // The rows arrive as an object keyed "0", "1" and so on, followed by a
                        // count field. The count entry is cut out from its leading comma up to its
                        // closing quote, and the keyed object is then wrapped in square brackets.
                        // For example, data:{"0":{..},"1":{..},"count":"2"}} becomes
                        // data:[{"0":{..},"1":{..}}]. Gson can then read it as a list whose first
                        // element is the keyed map.
                        int startIndex = json.indexOf(",\"count\":\"");
                        int endIndex = json.indexOf("\"}}", startIndex);
                        if (startIndex != -1) {
                            json = json.substring(0, startIndex) + json.substring(endIndex + 1, json.length());
                            json = json.replace(":{\"0", ":[{\"0").replace("}},\"msg", "}]},\"msg");
                        }
                        AddressBean addressBean = App.getGson().fromJson(json, AddressBean.class);
                        // Only code 0 updates the screen; other codes leave the list as it is.
                        if (addressBean.getData().getCode() == 0) {
                            LinkedHashMap map = (LinkedHashMap) addressBean.getData().getData().get(0);
                            // Fewer rows than App.pageSize means this is the last page; for
                            // example, with a page size of 10 and 7 rows, load-more is turned off.
                            if (map != null && map.size() < App.pageSize) {
                                //不足一页, 说明是最后一页
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            if (pageNo == 1) {
                                //第一次加载, 新的地址列表
                                if (map != null && map.size() > 0) {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    // The list object is reused across reloads and only cleared,
                                    // while a new adapter is built around it below.
                                    if (addressList == null) {
                                        addressList = new ArrayList<>();
                                    } else {
                                        addressList.clear();
                                    }
                                    // LinkedHashMap keeps insertion order, so rows are added in
                                    // the order the response listed them.
                                    Iterator<String> iterator = map.keySet().iterator();
                                    while (iterator.hasNext()) {
                                        String next = iterator.next();
                                        AddressBean.DataBeanX.AddressBeen addressBeen = (AddressBean.DataBeanX.AddressBeen) map.get(next);
                                        addressList.add(addressBeen);
                                    }
                                    adapter = new TestDragAdapter(addressList);
                                    dragCallback = new ItemDragAndSwipeCallback(adapter);
                                    // Detaches the previous helper so two helpers do not handle
                                    // touches on the same RecyclerView after a reload.
                                    if (itemTouchHelper != null) {
                                        itemTouchHelper.attachToRecyclerView(null);
                                    }
                                    itemTouchHelper = new ItemTouchHelper(dragCallback);
                                    itemTouchHelper.attachToRecyclerView(mRvUserAddress);

                                    //拖曳排序、手势操作
                                    dragCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
                                    adapter.disableSwipeItem();
                                    adapter.enableDragItem(itemTouchHelper);
                                    //手势拖拽
                                    adapter.setOnItemDragListener(dragListener);

                                    //侧滑监听
                                    adapter.setOnItemSwipeListener(swipeListener);

                                    // A child view click shows the name of the address at the
                                    // clicked position.
                                    adapter.setOnItemChildClickListener((adapter1, view, i) -> {
                                        ToastUtils.show(TestDragActivity.this.getApplicationContext(),
                                                addressList.get(i).getName());
                                    });

                                    mRvUserAddress.setAdapter(adapter);
                                } else {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                //上拉加载更多
                                if (map != null) {
                                    // Append path for later pages: new rows go to the end of the
                                    // existing list, and the whole adapter is redrawn.
                                    Iterator<String> iterator = map.keySet().iterator();
                                    while (iterator.hasNext()) {
                                        String next = iterator.next();
                                        AddressBean.DataBeanX.AddressBeen addressBeen = (AddressBean.DataBeanX.AddressBeen) map.get(next);
                                        addressList.add(addressBeen);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });

    }
}
