/*
 * Runs a keyword search over the user's price list: typing shows saved history tags, submitting
 * posts a paged request, and the server rows fill a pull-to-refresh list. Two UI modes share the
 * same views: editing mode shows the history tags, and results mode shows the list or the empty
 * view. updateSearchState switches between them, driven by the keyboard listener, the text
 * watcher, the cancel button and each search. Each search also stores the keyword in
 * SharedPreferences as JSON. From a row, the user can open the detail screen, view the last quote,
 * or send a new quote through a dialog. A one-second timer started after the first response keeps
 * redrawing the list until onDestroy cancels it.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.MyPriceListAdapter;
import com.telnonia.hongyantub2b.bean.HistoryKeyWordsBean;
import com.telnonia.hongyantub2b.bean.MyPriceListBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class Search4PriceListActivity extends BaseActivity
{

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rl_history)
    RelativeLayout mRlHistory;
    @BindView(R.id.rl_clear_history)
    RelativeLayout mRlClearHistory;
    @BindView(R.id.fl_history_search)
    TagFlowLayout mFlHistorySearch;
    @BindView(R.id.empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Wrapper that is serialized to JSON under the "HISTORY_PRICE" key; saveSearchHistory writes
     * historyWords back into it before each save.
     */
    private HistoryKeyWordsBean historyBean;
    private TagAdapter historyAdapter;
    /**
     * Saved keywords, newest first, capped at 12 by saveSearchHistory; the history TagAdapter
     * renders this list.
     */
    private ArrayList<String> historyWords = new ArrayList<>();
    /**
     * Page number sent to the server; each new search or pull-to-refresh resets it to 1, and each
     * load-more adds one.
     */
    private int page = 1;
    /**
     * Rows shown by priceAdapter; page 1 replaces its contents and later pages append to it, so
     * the adapter always sees the same list object.
     */
    private List<MyPriceListBean.DataBeanX.DataBean.ListBean> priceList = new ArrayList<>();
    private MyPriceListAdapter priceAdapter;
    /**
     * Read from the "isFromProvider" intent extra in initRefresh; it picks the request type (1 or
     * 2) and decides whether a quote goes through the dialog or a separate screen.
     */
    private boolean fromProvider;
    /**
     * Row last tapped in the list; onChildClick sets it, and the quote-history dialog reads its
     * price and date.
     */
    private MyPriceListBean.DataBeanX.DataBean.ListBean selectedItem;
    private Dialog quoteHistoryDialog;
    private Dialog clearHistoryDialog;
    private Dialog sendPriceDialog;
    private View rootView;
    private EditText priceInput;
    /**
     * Enquiry id of selectedItem, sent as "enquiry_id" by sendPrice.
     */
    private String enquiryId;
    private EditText contactNameInput;
    private EditText contactTelInput;
    /**
     * Repeating timer that redraws the list; it is created once per activity by startRefreshTimer
     * and cancelled in onDestroy.
     */
    private Timer refreshTimer;
    /**
     * Makes sure only the first successful callback starts the refresh timer, so later searches do
     * not stack more timers.
     */
    private boolean timerStarted;
    /**
     * Set on the first response with code 0; until then, results mode keeps both the empty view
     * and the list hidden instead of showing "no results".
     */
    private boolean hasLoaded;
    private TimerTask refreshTask;
    private String savedTel;
    private Handler handler = new Handler();
    /**
     * Posted 50 ms after initData; it toggles the soft keyboard with HIDE_NOT_ALWAYS. onDestroy
     * removes it if it is still pending.
     */
    Runnable hideKeyboardTask = new Runnable()
    {
        @Override
        public void run()
        {
            WeakReference<EditText> reference = new WeakReference<>(mEtSearch);
            EditText editText = reference.get();
            InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            //切换软键盘
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };
    /**
     * Handles only the IME search action; see onEditorAction.
     */
    private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    @Override
    public View getLayoutView()
    {
        // ButterKnife binds against the inflated root rather than the activity, so the @BindView
        // fields exist only after this line.
        rootView = View.inflate(this, R.layout.activity_search4_inquiry_list_activtiy, null);
        ButterKnife.bind(this, rootView);
        // On KitKat and later, the placeholder takes the status bar's height so the search bar
        // starts below it; on older versions it is removed.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? View.GONE : View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            parentParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(parentParams);
        }
        return rootView;
    }

    @Override
    protected void initStatusBar()
    {
        // Dark status bar icons, with keyboardEnable so the layout resizes for the keyboard;
        // keyboard open and close events go to onKeyboardChanged.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .setOnKeyboardListener(this::onKeyboardChanged)
                .init();
    }

    /**
     * An open keyboard means editing mode (history visible); a closed keyboard returns to results
     * mode.
     */
    private void onKeyboardChanged(boolean isOpen, int height)
    {
        updateSearchState(isOpen);
    }

    @Override
    public void initData()
    {
        // The short delay lets the window attach before the keyboard toggle runs.
        handler.postDelayed(hideKeyboardTask, 50);
        initRefresh();

        mEtSearch.setOnEditorActionListener(editorActionListener);

        mEtSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // This fires before every change, including setText calls from this class (the
                // clear icon, history tags), so every edit switches to editing mode.
                updateSearchState(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                String content = s.toString();
                // The clear icon follows the text: it is hidden when the box is empty and visible
                // otherwise, and it changes only on the edge between the two to avoid redundant
                // visibility calls.
                if (StringUtils.isEmpty(content) && mIvClear.getVisibility() == View.VISIBLE) {
                    mIvClear.setVisibility(View.INVISIBLE);
                } else if (!StringUtils.isEmpty(content) && mIvClear.getVisibility() == View.INVISIBLE){
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });

        loadHistory();
    }

    /**
     * Rebuilds historyWords from the saved JSON; with nothing saved, it starts from a new empty
     * bean and list. The adapter is created only on the first call; later calls only notify it.
     */
    private void loadHistory()
    {
        if (historyWords == null)
        {
            historyWords = new ArrayList<>();
        }
        else
        {
            historyWords.clear();
        }


        // The stored value is the Gson form of HistoryKeyWordsBean written by saveSearchHistory.
        String historyKeyWords = SpUtils.getString(this, "HISTORY_PRICE", null);
        if (!StringUtils.isEmpty(historyKeyWords))
        {
            historyBean = App.getGson().fromJson(historyKeyWords, HistoryKeyWordsBean.class);
            historyWords = historyBean.getHistoryWordList();
        }
        else
        {
            historyBean = new HistoryKeyWordsBean();
            historyWords = new ArrayList<>();
        }
        // Both the header row and the tag layout are hidden when there is no saved keyword.
        mRlHistory.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
        mFlHistorySearch.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
        if (historyAdapter == null)
        {
            historyAdapter = new TagAdapter<String>(historyWords)
            {
                @Override
                public View getView(FlowLayout parent, int position, String name)
                {
                    View tagView = View.inflate(Search4PriceListActivity.this, R.layout.item_tag_flow_layout, null);
                    TextView content = tagView.findViewById(R.id.tv_content);
                    content.setText(name);

                    return tagView;
                }
            };
            mFlHistorySearch.setAdapter(historyAdapter);
            mFlHistorySearch.setOnTagClickListener(this::onHistoryTagClick);
        }
        else
        {
            // notifyDataChanged redraws from the list the adapter was built with.
            historyAdapter.notifyDataChanged();
        }
    }

    /**
     * Tapping a tag runs that keyword as a new search from page 1. The cursor goes to the end of
     * the inserted text. Returning true consumes the click.
     */
    private boolean onHistoryTagClick(View view, int position, FlowLayout parent)
    {
        hideKeyboard();
        updateSearchState(false);
        String tagName = historyWords.get(position);
        mEtSearch.setText(tagName);
        mEtSearch.setSelection(tagName.length());
        page = 1;
        requestPriceList(tagName);
        return true;
    }

    private void initRefresh()
    {
        // This flag is read here, before any request, so requestPriceList always sends the right
        // type.
        fromProvider = getIntent().getBooleanExtra("isFromProvider", false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.dimen_10dp), false, false);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Auto load-more is off, so the next page is fetched only by an explicit pull-up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefreshRequested);
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this::onLoadMoreRequested);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * A refresh starts again at page 1 and re-enables load-more, which handleResponse turns off
     * after a short page, so paging can resume.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout)
    {
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore())
        {
            mRefreshLayout.setEnableLoadmore(true);
        }
        requestPriceList(mEtSearch.getText().toString());
    }

    /**
     * Fetches the next page with the text currently in the box. handleResponse appends rows when
     * page is above 1.
     */
    private void onLoadMoreRequested(RefreshLayout refreshLayout)
    {
        ++page;
        requestPriceList(mEtSearch.getText().toString());
    }

    /**
     * Empty input only shows a toast and still returns true, so the action is consumed either way;
     * actions other than search return false and get default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            String keyWords = mEtSearch.getText().toString();
            if (StringUtils.isEmpty(keyWords))
            {
                ToastUtils.show(getApplicationContext(), "请输入关键字");
            }
            else
            {
                hideKeyboard();
                mIvClear.setVisibility(View.INVISIBLE);
                updateSearchState(false);
                page = 1;
                requestPriceList(keyWords);
            }
            return true;
        }
        return false;
    }

    /**
     * Every call saves the keyword to history first, so a refresh or load-more also moves the
     * current keyword to the front. Both the UI mode and the list come from handleResponse. The
     * refresh or load-more spinner is stopped before the body is parsed.
     */
    private void requestPriceList(String keyWords)
    {
        saveSearchHistory(keyWords);

        HashMap<String, String> params = new HashMap<>();
        // type is 1 when opened from the provider side and 2 otherwise; status is always "all".
        params.put("type", String.valueOf(fromProvider ? 1 : 2));
        params.put("page", String.valueOf(page));
        params.put("status", "all");
        params.put("token", App.getInstance().getToken());
        // With an empty box, no title is sent, so a refresh with no keyword asks for the
        // unfiltered list.
        if (!StringUtils.isEmpty(keyWords))
        {
            params.put("title", keyWords);
        }

        // The log gets a copy without the token; the request itself still carries it.
        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        LogUtils.debug("params: " + loggedParams);
        PostRequest<String> request = com.lzy.okgo.OkGo.post("http://api.example/b2bapi/?action=Enquiry.GetMyOfferList");
        request.params(params).execute(new ApiCallback(this)
        {
            @Override
            public void handleResponse(String response)
            {
                // 隐藏刷新控件
                if (mRefreshLayout.isLoading())
                {
                    mRefreshLayout.finishLoadmore();
                }
                else if (mRefreshLayout.isRefreshing())
                {
                    mRefreshLayout.finishRefresh();
                }

                LogUtils.debug("搜索报价单列表: " + response);
                // Only the first callback to get here starts the timer, even if the body later
                // reports a non-zero code.
                if (!timerStarted)
                {
                    startRefreshTimer();
                }
                // Rows are used only when the inner code is 0; other codes leave the list and the
                // spinner state as they are.
                MyPriceListBean responseBean = App.getGson().fromJson(response, MyPriceListBean.class);
                if (responseBean.getData().getCode() == 0)
                {
                    hasLoaded = true;
                    List<MyPriceListBean.DataBeanX.DataBean.ListBean> list = responseBean.getData().getData().getList();
                    //是否还有更多数据没加载出来
                    if (list == null || list.size() < App.pageSize)
                    {
                        // A page shorter than App.pageSize is treated as the last one. For
                        // example, with a page size of 10, a response with 7 rows disables pull-up
                        // until the next refresh.
                        mRefreshLayout.setEnableLoadmore(false);
                    }

                    //在页码为1的情况下
                    if (page == 1)
                    {
                        // An empty first page clears old results and shows the empty view in place
                        // of the list.
                        if (list == null || list.size() == 0)
                        {
                            priceList.clear();
                            if (priceAdapter != null)
                            {
                                priceAdapter.notifyDataSetChanged();
                            }
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            if (priceList == null)
                            {
                                priceList = new ArrayList<>();
                            }
                            else
                            {
                                priceList.clear();
                            }
                            priceList.addAll(list);
                            // The adapter is built only once, over the shared priceList; later
                            // first pages reuse it. Its child-click handler is this callback's
                            // onChildClick, which reads only activity fields.
                            if (priceAdapter == null)
                            {
                                priceAdapter = new MyPriceListAdapter(Search4PriceListActivity.this, priceList);
                                priceAdapter.setOnItemChildClickListener(this::onChildClick);
                            }
                            mRecyclerView.setAdapter(priceAdapter);
                        }

                    }//在页码大于1且返回的数据不为空的情况下

                    else if (list != null && list.size() != 0)
                    {
                        // Later pages append in place. An empty later page adds nothing, and the
                        // size check above has already turned off load-more.
                        priceList.addAll(list);
                        priceAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Records the tapped row and its enquiry id before branching, because the dialogs and
            // sendPrice read those fields later. Status 1 or 3 makes the right button show the
            // last quote. Any other status makes it start a new quote. Tapping the whole row opens
            // the detail screen.
            private void onChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                selectedItem = priceList.get(position);
                enquiryId = selectedItem.getEnquiry_id();
                int viewId = view.getId();
                int state = selectedItem.getStatus();
                switch (viewId)
                {
                    case R.id.tv_right_button:
                        if (state == 1 || state == 3)
                        {
                            showQuoteHistoryDialog();
                        }
                        else
                        {
                            // As in MyPriceListFragment: the buyer side fills the full form, a provider quotes in the dialog.
                            if (!fromProvider)
                            {
                                Intent intent = new Intent(Search4PriceListActivity.this, SendMyProcuredActivity.class);
                                intent.putExtra("enquiry_id", enquiryId);
                                startActivity(intent);
                            }
                            else
                            {
                                showSendPriceDialog();
                            }
                        }
                        break;
                    case R.id.tv_middle_button:
                        showQuoteHistoryDialog();
                        break;
                    case R.id.root_view:
                        Intent intent = new Intent(Search4PriceListActivity.this, ProcuredOrSupplyDetailActivity.class);
                        intent.putExtra("isFromMyQuoteList", true);
                        intent.putExtra("inquiryId", selectedItem.getEnquiry_id());
                        // The detail screen is told the row can be quoted only for status 0 or 2.
                        boolean canQuote = state == 0 || state == 2;
                        intent.putExtra("can_quote", canQuote);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Returns early if the dialog is already showing. The Dialog object is reused, but its content
     * is inflated again each time, so the price and name fields start empty.
     */
    private void showSendPriceDialog()
    {
        if (sendPriceDialog != null && sendPriceDialog.isShowing()) return;

        // The dismiss listener is attached once, when the dialog is first created, and it hides
        // the keyboard after every close.
        if (sendPriceDialog == null)
        {
            sendPriceDialog = new Dialog(this, R.style.myDialogStyle);
            sendPriceDialog.setOnDismissListener(this::onSendPriceDismissed);
        }
        Window window = sendPriceDialog.getWindow();
        View view = createSendPriceView();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The keyboard is requested 200 ms later, once the dialog window has focus. The one-shot
        // Timer cancels itself inside run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                WeakReference<Search4PriceListActivity> reference = new WeakReference<>(Search4PriceListActivity.this);
                Search4PriceListActivity activity = reference.get();
                timer.cancel();
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(activity.priceInput, 0);
            }
        }, 200);
        sendPriceDialog.show();
    }

    /**
     * Waits 10 ms after dismissal, then hides the keyboard using the activity root's window token
     * if the input method is active.
     */
    private void onSendPriceDismissed(DialogInterface dialog)
    {
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                WeakReference<Search4PriceListActivity> reference = new WeakReference<>(Search4PriceListActivity.this);
                Search4PriceListActivity activity = reference.get();
                timer.cancel();

                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager.isActive())
                {
                    manager.hideSoftInputFromWindow(activity.rootView.getApplicationWindowToken(), 0);
                }
            }
        }, 10);
    }

    /**
     * Rebinds priceInput and both contact fields to the new view, so submitPrice and sendPrice
     * always read the dialog currently shown.
     */
    private View createSendPriceView()
    {
        View view = View.inflate(this, R.layout.dialog_send_price, null);
        priceInput = view.findViewById(R.id.et_my_price);
        TextView send = view.findViewById(R.id.tv_send);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        contactNameInput = view.findViewById(R.id.et_contact_name);
        contactTelInput = view.findViewById(R.id.et_contact_tel);
        // The phone number is prefilled from savedTel; the name and price start empty.
        contactTelInput.setText(savedTel);

        cancel.setOnClickListener(this::cancelSendPrice);
        send.setOnClickListener(this::submitPrice);

        return view;
    }

    private void cancelSendPrice(View v)
    {
        sendPriceDialog.dismiss();
    }

    /**
     * Checks the three fields in order (price, then contact name, then phone) and reports only the
     * first empty one. The dialog is dismissed only when all three are filled.
     */
    private void submitPrice(View v)
    {
        String myPrice = priceInput.getText().toString().trim();
        String contactName = contactNameInput.getText().toString().trim();
        String contactTel = contactTelInput.getText().toString().trim();
        if (StringUtils.isEmpty(myPrice))
        {
            ToastUtils.show(App.getInstance(), getString(R.string.input_price));
        }
        else if (StringUtils.isEmpty(contactName))
        {
            ToastUtils.show(App.getInstance(), getString(R.string.please_input_contact_name));
        }
        else if (StringUtils.isEmpty(contactTel))
        {
            ToastUtils.show(App.getInstance(), getString(R.string.please_input_contact_tel));
        }
        else
        {
            // The price is normalized to two decimals with at least one integer digit. For
            // example, "12.5" becomes "12.50", "3" becomes "3.00" and ".456" becomes "0.46".
            DecimalFormat format = new DecimalFormat("#######0.00");
            myPrice = format.format(Double.valueOf(myPrice));
            sendPriceDialog.dismiss();

            sendPrice(myPrice);
        }
    }


    /**
     * Sends the quote for enquiryId, reading the contact fields again from the dialog views. It
     * shows the loading dialog from BaseActivity before posting.
     */
    private void sendPrice(String price)
    {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("enquiry_id", enquiryId);
        params.put("price", price);
        params.put("contact", contactNameInput.getText().toString());
        params.put("tel", contactTelInput.getText().toString());
        params.put("token", App.getInstance().getToken());

        HashMap<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        LogUtils.debug("params: " + loggedParams);
        PostRequest<String> request = com.lzy.okgo.OkGo.post("http://api.example/b2bapi/?action=Enquiry.EnquiryOffer");
        request.params(params).execute(new ApiCallback(this)
        {
            @Override
            protected void handleResponse(String responseBody)
            {
                // Every pair of adjacent double quotes and every empty JSON array is replaced with
                // null before parsing. For example, "msg":"" becomes "msg":null.
                String responseString = responseBody.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                LogUtils.debug("发送供应报价: " + responseString);
                sendPriceDialog.dismiss();
                ResponseBean response = App.getGson().fromJson(responseString, ResponseBean.class);
                // Nothing is shown unless ret equals App.RET_SUCCESS. On code 0, a tagged EventBus
                // event asks subscribers to reload their price lists; otherwise, the server
                // message is shown.
                if (response.getRet() == App.RET_SUCCESS)
                {
                    if (response.getData().getCode() == 0)
                    {
                        EventBus.getDefault().post("", "EVENT_REFRESH_MY_PRICE_LIST");
                        ToastUtils.show(App.getInstance(), "报价成功");
                    }
                    else
                    {
                        ToastUtils.show(App.getInstance(), response.getData().getMsg());
                    }
                }
            }
        });
    }


    /**
     * A new Dialog is built on every call, so it always shows the current selectedItem. A second
     * tap while it is open does nothing.
     */
    private void showQuoteHistoryDialog()
    {
        if (quoteHistoryDialog != null && quoteHistoryDialog.isShowing()) return;

        quoteHistoryDialog = new Dialog(this, R.style.myDialogStyle);
        Window window = quoteHistoryDialog.getWindow();
        View view = createQuoteHistoryView();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        quoteHistoryDialog.show();
    }

    private View createQuoteHistoryView()
    {
        View view = View.inflate(this, R.layout.dialog_provider_quote_history, null);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView content = view.findViewById(R.id.tv_content);
        TextView time = view.findViewById(R.id.tv_time);

        // The price is shown with a yuan suffix, and the time text is the row's quote date exactly
        // as returned.
        content.setText(selectedItem.getPrice() + "元");
        time.setText(selectedItem.getBaojia_date());

        confirm.setOnClickListener(this::closeQuoteHistory);

        return view;
    }

    private void closeQuoteHistory(View v)
    {
        quoteHistoryDialog.dismiss();
    }

    /**
     * Every second, after a one-second delay, it redraws the list on the UI thread. The timer
     * thread skips ticks while the list is empty.
     */
    private void startRefreshTimer()
    {
        refreshTimer = new Timer();
        refreshTask = new TimerTask()
        {
            @Override
            public void run()
            {
                WeakReference<Search4PriceListActivity> reference = new WeakReference<>(Search4PriceListActivity.this);
                Search4PriceListActivity activity = reference.get();

                if (activity.priceList == null || activity.priceList.size() == 0)
                {
                    return;
                }
                runOnUiThread(() -> refreshAdapter(activity));
            }

            private void refreshAdapter(Search4PriceListActivity activity)
            {
                activity.priceAdapter.notifyDataSetChanged();
            }
        };
        // The first tick runs 1000 ms after scheduling, then every 1000 ms, until onDestroy
        // cancels the timer.
        refreshTimer.schedule(refreshTask, 1000, 1000);
        timerStarted = true;
    }

    /**
     * Cancel returns to results mode, and back closes the screen. The clear icon empties the box,
     * and that edit switches to editing mode through the text watcher.
     */
    @OnClick({R.id.tv_cancel, R.id.rl_back, R.id.rl_clear_history, R.id.iv_clear})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_cancel:
                updateSearchState(false);
                break;
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.rl_clear_history:
                showClearHistoryDialog();
                break;
            case R.id.iv_clear:
                mEtSearch.setText("");
                break;
        }
    }

    /**
     * Unlike the quote-history dialog, this one is built once and reused on later calls.
     */
    private void showClearHistoryDialog()
    {
        if (clearHistoryDialog != null && clearHistoryDialog.isShowing())
        {
            return;
        }
        if (clearHistoryDialog == null)
        {
            clearHistoryDialog = new Dialog(this, R.style.myDialogStyle);
            createClearHistoryView();
            Window window = clearHistoryDialog.getWindow();
            View view = this.createClearHistoryView();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        clearHistoryDialog.show();
    }

    private View createClearHistoryView()
    {
        View view = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(getString(R.string.clear_search_result_warm));
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::cancelClearHistory);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setText(getString(R.string.confirm));
        confirm.setOnClickListener(this::confirmClearHistory);
        return view;
    }

    private void cancelClearHistory(View view)
    {
        clearHistoryDialog.dismiss();
    }

    /**
     * Clears the shared list in place so the tag adapter and later saves see it empty. It then
     * overwrites the stored JSON with an empty string and hides the history views.
     */
    private void confirmClearHistory(View view)
    {
        historyWords.clear();
        SpUtils.putString(this, "HISTORY_PRICE", "");
        mRlHistory.setVisibility(View.GONE);
        mFlHistorySearch.setVisibility(View.GONE);
        clearHistoryDialog.dismiss();
    }

    /**
     * true is editing mode: cancel is shown instead of back, results are hidden, and history is
     * shown when there is any. false is results mode: the keyboard is hidden and history is
     * hidden.
     */
    private void updateSearchState(boolean showCancel)
    {
        mTvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        mRlBack.setVisibility(showCancel ? View.GONE : View.VISIBLE);
        if (showCancel)
        {
            // The clear icon is visible only when the box has text.
            mIvClear.setVisibility(StringUtils.isEmpty(mEtSearch.getText().toString()) ? View.INVISIBLE : View.VISIBLE);

            mLlEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mRlHistory.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
            mFlHistorySearch.setVisibility(historyWords.size() > 0 ? View.VISIBLE : View.GONE);
            if (historyWords.size() > 0 && historyAdapter != null)
            {
                historyAdapter.notifyDataChanged();
            }
        }
        else
        {
            hideKeyboard();
            mIvClear.setVisibility(View.INVISIBLE);
            mRlHistory.setVisibility(View.GONE);
            mFlHistorySearch.setVisibility(View.GONE);
            // Once data has loaded, an empty priceList shows the empty view and a non-empty one
            // shows the list.
            if (hasLoaded)
            {
                mLlEmptyView.setVisibility(priceList.size() == 0 ? View.VISIBLE : View.GONE);
                mRefreshLayout.setVisibility(priceList.size() > 0 ? View.VISIBLE : View.GONE);
            }
            else
            {
                mLlEmptyView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty keywords are not saved. A repeated keyword is moved to the front instead of being
     * added twice; a new keyword drops the oldest entry once there are 12. For example, [b, a, c]
     * plus "a" becomes [a, b, c], and a thirteenth distinct word pushes out the last one.
     */
    private void saveSearchHistory(String keyWords)
    {
        if (StringUtils.isEmpty(keyWords)) return;
        int duplicateIndex = historyWords.indexOf(keyWords);
        if (duplicateIndex != -1)
        {
            historyWords.remove(duplicateIndex);
        }
        else if (historyWords.size() == 12)
        {
            // Only new words reach this branch, so a duplicate never evicts anything.
            historyWords.remove(historyWords.size() - 1);
        }
        // The list is written back into the bean and saved as JSON at once, so loadHistory sees it
        // next time.
        historyWords.add(0, keyWords);
        historyBean.setHistoryWordList(historyWords);
        SpUtils.putString(this, "HISTORY_PRICE", App.getGson().toJson(historyBean));
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A hide task still pending would otherwise run on a destroyed screen. The refresh timer
        // is cancelled for the same reason, and any open dialog is dismissed so its window does
        // not outlive the activity.
        handler.removeCallbacks(hideKeyboardTask);
        hideKeyboardTask = null;
        handler = null;
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (clearHistoryDialog != null)
        {
            if (clearHistoryDialog.isShowing())
            {
                clearHistoryDialog.dismiss();
            }
            clearHistoryDialog = null;
        }

        if (quoteHistoryDialog != null)
        {
            if (quoteHistoryDialog.isShowing())
            {
                quoteHistoryDialog.dismiss();
            }
            quoteHistoryDialog = null;
        }

        if (sendPriceDialog != null)
        {
            if (sendPriceDialog.isShowing())
            {
                sendPriceDialog.dismiss();
            }
            sendPriceDialog = null;
        }
    }
}
