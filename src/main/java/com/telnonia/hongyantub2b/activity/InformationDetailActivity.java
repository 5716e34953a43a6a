/*
 * Shows one news article: its page loads in a bridge web view, and its base info, the user's
 * collection state and its comment list come from remote APIs. A logged-in user can comment,
 * reply, like comments and collect the article. initData starts every request, and each
 * ApiCallback's handleResponse parses JSON with App's Gson and updates the views. Shared fields
 * such as newsId, url, page, commentList, commentPosition, canComment and the share fields connect
 * the network callbacks, click handlers and EventBus subscribers. Actions that need a token open a
 * dialog leading to LoginActivity, and a login event reloads the page, the comments, the
 * collection state and the article info.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.CommentList4NewsAdapter;
import com.telnonia.hongyantub2b.bean.CommentListBean;
import com.telnonia.hongyantub2b.bean.DoCollectionBean;
import com.telnonia.hongyantub2b.bean.InformationBaseInfoBean;
import com.telnonia.hongyantub2b.bean.IsCollectionInformationBean;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.bean.NotifyClickComment;
import com.telnonia.hongyantub2b.bean.NotifyRefreshCollectionListBean;
import com.telnonia.hongyantub2b.bean.NotifySendCommentOrClickAgreeBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.SendMyCommentBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.GetViewPositionUtil;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.DisplayUtil;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Relies on inherited helpers that are not declared here: getLayoutId, initData, initStatusBar,
 * showLoadingDialog, hideLoadingDialog, getStatusBarHeight, onHeightReceived and handleJsMessage.
 */
public class InformationDetailActivity extends HYTBaseActivity {

    @BindView(R.id.loadingProgressbar)
    ContentLoadingProgressBar mLoadingProgressbar;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.webView)
    CustomBridgeWebView mWebView;
    @BindView(R.id.ll_error_view)
    LinearLayout mLlErrorView;
    @BindView(R.id.tv_reload)
    TextView mTvReload;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.ll_forbidden_view)
    LinearLayout mLlForbiddenView;
    @BindView(R.id.ll_new_comment)
    LinearLayout mLlNewComment;
    @BindView(R.id.tv_new_comment)
    TextView mTvNewComment;
    @BindView(R.id.rv_all_comment)
    RecyclerView mRvAllComment;
    @BindView(R.id.tv_my_comment)
    TextView mTvMyComment;
    @BindView(R.id.rv_my_comment)
    RecyclerView mRvMyComment;
    @BindView(R.id.ll_empty_comment)
    LinearLayout mLlEmptyComment;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_order_name)
    TextView mTvTitle;
    @BindView(R.id.rl_comment_count)
    RelativeLayout mRlCommentCount;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.ll_input)
    LinearLayout mLlInput;
    @BindView(R.id.ll_un_input)
    LinearLayout mLlUnInput;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_forbidden_content)
    TextView mTvForbiddenContent;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.iv_nothing)
    ImageView mIvNothing;

    /**
     * Article id taken from the intent extra "id". It is appended to the page url and sent as
     * news_id, id or topic_id in every request.
     */
    private String newsId;
    /**
     * Set to true by onReceivedError2 and cleared by the reload button. onPageFinished2 hides the
     * error view only while this is false.
     */
    private boolean loadError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity's
        // layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The spacer is shown only on KitKat and later, and there it takes the status bar height
        // so content starts below the status bar.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
            View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        String imageUrl = getIntent().getStringExtra("image_url");
        LogUtils.debug("image_url: " + imageUrl);
        // Glide's downloadOnly(...).get() blocks until the file is ready, so the share image path
        // is resolved on a separate thread.
        new Thread(() -> createCallDialogView(imageUrl)).start();

        newsId = getIntent().getStringExtra("id");
        mWebView.setLoadingProgressBar(mLoadingProgressbar);
        mWebView.setCallBack(new InformationWebViewClient());
        // Kept in a field so the reload button and the login event can load the same page again.
        url = ApiUrls.zxDetailPageUrl + newsId;
        mWebView.loadUrl(url);
        initListeners();

        // Starts the comment list at page 1. The collection state is only queried with a token,
        // while article info is requested with or without one.
        showLoadingDialog();
        startTakePhoto(page);
        if (!StringUtils.isEmpty(App.getInstance().getToken())) {
            initProgressDialog();
        }
        loadNewsInfo();
    }

    // 分享图片为空时使用默认图片的本地缓存路径
    private void createCallDialogView(String shareImgUrl) {
        try {
            if (StringUtils.isEmpty(shareImgUrl)) {
                int width = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                File file =
                    (File) Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.hyt_default)).downloadOnly(width, width).get();
                shareImagePath = file.getAbsolutePath();
            } else {
                shareImagePath = shareImgUrl;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the logged-in user has collected this article, using page 1 and news_id.
     * initData and the login event call this only when a token exists. The icon's selected state
     * set here is what toggleCollection later reads as the current state.
     */
    private void initProgressDialog() {
        OkGo.post("https://b2bapi.example/b2bapi/?action=TuLiaoShe.GetCollection")
            .params("token", App.getInstance().getToken())
            .params("page", 1)
            .params("news_id", newsId)
            .execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String df) {
                    LogUtils.debug("是否收藏该了文章: " + df);
                    IsCollectionInformationBean bean = App.getGson().fromJson(df, IsCollectionInformationBean.class);
                    int code = bean.getData().getCode();
                    // The collection state is applied only when ret equals App.RET_SUCCESS and code
                    // is 0 or 1. Otherwise the icon keeps its previous state.
                    if (bean.getRet() == App.RET_SUCCESS && (code == 0 || code == 1)) {
                        boolean isCollected = bean.getData().isInfo();
                        mIvCollection.setSelected(isCollected);
                    }
                }
            });
    }

    /**
     * Fetches the article's base info with is_view 2 and the current token, which may be empty. A
     * successful reply with code 0 or 1 sets the overlays, the comment badge, canComment, the
     * title and the share fields.
     */
    private void loadNewsInfo() {
        LogUtils.debug("文章id: " + newsId);
        OkGo.post("https://b2bapi.example/b2bapi/?action=TuLiaoShe.GetNewsInfo")
            .params("is_view", 2)
            .params("id", newsId)
            .params("token", App.getInstance().getToken())
            .execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String df) {
                    LogUtils.debug("文章基本信息: " + df);
                    InformationBaseInfoBean bean = App.getGson().fromJson(df, InformationBaseInfoBean.class);
                    if (bean.getRet() == App.RET_SUCCESS) {
                        int code = bean.getData().getCode();
                        if (code == 0 || code == 1) {
                            InformationBaseInfoBean.DataBean.InfoBean info = bean.getData().getInfo();
                            int status = info.getStatus();
                            int isDel = info.getIs_del();
                            // Example: status 1 with is_del 0 hides the forbidden overlay and
                            // shows share. Status 0 or is_del 1 shows the overlay and makes share
                            // invisible. Any other status with is_del 0 hides both.
                            mLlForbiddenView.setVisibility(status == 0 || isDel == 1 ? View.VISIBLE : View.GONE);
                            mIvShare.setVisibility(status == 1 && isDel == 0 ? View.VISIBLE : View.INVISIBLE);

                            int commentCount = info.getPinglun();
                            mTvCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
                            // A count above 999 shows the many_num string instead of a number.
                            // sendComment depends on this, because it only increments the badge
                            // when the text is not that string. A count of 0 leaves the text "0"
                            // on an invisible badge.
                            mTvCommentCount.setText(commentCount >= 1000 ? getString(R.string.many_num) : String.valueOf(commentCount));

                            // Only an is_comment value of exactly 1 allows commenting. This flag
                            // gates showCommentInput and is passed to CommentListActivity.
                            canComment = info.getIs_comment() == 1;

                            String className = info.getClassify_m_name();
                            String firstClassName = info.getFirst_m_name();
                            // Uses classify_m_name as the title and falls back to first_m_name
                            // when that is empty.
                            mTvTitle.setText(StringUtils.isEmpty(className) ? firstClassName : className);
                            shareTitle = info.getShare_title();
                            shareContent = info.getShare_content();
                            String shareImgUrl = info.getShare_image();
                            // Runs off the main thread for the same reason as in initData, because
                            // the Glide download blocks.
                            new Thread(() -> loadShareImage(shareImgUrl)).start();
                        }
                    }

                }

                // Same logic as createCallDialogView, but fed with the server's share_image. An
                // empty value again falls back to the cached default drawable.
                private void loadShareImage(String shareImgUrl) {
                    try {
                        int width = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                        if (StringUtils.isEmpty(shareImgUrl)) {
                            File file =
                                (File) Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.hyt_default)).downloadOnly(width,
                                    width).get();
                            shareImagePath = file.getAbsolutePath();
                        } else {
                            shareImagePath = shareImgUrl;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Turns on keyboard handling and a dark status bar font. The keyboard listener collapses
        // the comment input bar when the keyboard closes.
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .setOnKeyboardListener(this::onKeyboardChanged)
            .init();
    }

    /**
     * When the keyboard hides while the full input bar is showing, the placeholder bar returns.
     * Typed text stays in mEtComment because it is not cleared here.
     */
    private void onKeyboardChanged(boolean isPopup, int keyboardHeight) {
        if (!isPopup && mLlInput.getVisibility() == View.VISIBLE) {
            mLlInput.setVisibility(View.INVISIBLE);
            mLlUnInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view and nulls the field. onHeightReceived and onPageFinished2 check
        // for null, so late callbacks do nothing.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Stays 0 until the first height is applied. After that, later heights are ignored and
     * onPageFinished2 stops asking the page for its height.
     */
    private int webViewHeight;

    @Override
    protected void onHeightReceived(int height) {
        super.onHeightReceived(height);
        if (mWebView != null && webViewHeight == 0) {
            webViewHeight = DisplayUtil.dpToPx(height);
            ViewGroup.LayoutParams params = mWebView.getLayoutParams();
            params.height = webViewHeight;
            mWebView.setLayoutParams(params);
        }
    }

    /**
     * Kept as a field so onCommentChildClick can look up the laid-out row view of a clicked
     * comment.
     */
    private LinearLayoutManager layoutManager;

    private void initListeners() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvAllComment.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(getResources().getColor(R.color.bg_gray));
        // Auto load-more is off, so only the user's load-more gesture calls onRefresh to fetch the
        // next comment page.
        mSmartRefreshLayout.setEnableAutoLoadmore(false);
        mSmartRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this::onRefresh);
        // Enables the refresh layout only when a touch starts with the web view at its top. This
        // keeps the gesture from fighting the web view's own scrolling.
        mWebView.setOnTouchListener(this::onWebViewTouch);
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while StringUtils.isEmpty reports the input as
                // not empty.
                mTvSend.setEnabled(!StringUtils.isEmpty(s.toString()));
            }
        });

    }

    /**
     * Increments page before requesting it, so the first load-more asks for page 2. showComments
     * appends every page after the first.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        ++page;
        startTakePhoto(page);
    }

    /**
     * Checks only ACTION_DOWN and returns false, so the web view still receives and handles every
     * touch.
     */
    private boolean onWebViewTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mWebView.getScrollY() <= 0) {
                mSmartRefreshLayout.setEnabled(true);
            } else {
                mSmartRefreshLayout.setEnabled(false);
            }
        }
        return false;
    }

    /**
     * Requests one page of comments for this topic with topic_type 4 and pagesize 1000. The reply
     * always hides the loading dialog and ends any running load-more. The list only changes when
     * ret is App.RET_SUCCESS.
     */
    private void startTakePhoto(int page) {
        showLoadingDialog();
        OkGo.post("https://commonapi.example/commonapi/index.php?action=Comment.GetCommentListAll")
            .params("topic_id", newsId)
            .params("topic_type", 4)
            .params("token", App.getInstance().getToken())
            .params("page", page)
            .params("pagesize", 1000)
            .execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String df) {
                    hideLoadingDialog(false);
                    // finishLoadmore is only needed when this reply answers a load-more gesture.
                    // Replies to a page-1 reload skip it.
                    if (mSmartRefreshLayout.isLoading()) {
                        mSmartRefreshLayout.finishLoadmore();
                    }
                    LogUtils.debug("评论列表: " + df);
                    CommentListBean bean = App.getGson().fromJson(df, CommentListBean.class);
                    // The list is left untouched unless ret equals App.RET_SUCCESS.
                    if (bean.getRet() == App.RET_SUCCESS) {
                        CommentListBean.DataBeanX.DataBean data = bean.getData().getData();
                        showComments(data);
                    }

                }
            });
    }

    /**
     * Current comment page. It is reset to 1 on login, after sending a comment and on the
     * EVENT_CLICK_COMMENT refresh event.
     */
    private int page = 1;
    /**
     * Created on the first non-empty page 1 and shared by reference with commentAdapter. Its last
     * element is a marker item with lastItem set, so every change is made on this list and
     * followed by a notify call.
     */
    private List<CommentListBean.DataBeanX.DataBean.ListBean> commentList;
    private CommentList4NewsAdapter commentAdapter;

    /**
     * Page 1 replaces the list's contents and adds a new marker. Later pages are inserted before
     * the marker. Example: [a, b, marker] of size 3 with page 2 [c, d] inserts at index 2, giving
     * [a, b, c, d, marker].
     */
    private void showComments(CommentListBean.DataBeanX.DataBean data) {
        List<CommentListBean.DataBeanX.DataBean.ListBean> currentPageList = data.getList();
        if (page == 1) {
            // ApiCallback turns an empty list into null.
            if (currentPageList == null || currentPageList.size() == 0) {
                // An empty page 1 only swaps in the empty view. An existing commentList keeps its
                // old items while hidden.
                setEmptyCommentVisible(true);
            } else {
                setEmptyCommentVisible(false);
                if (commentList == null) {
                    commentList = new ArrayList<>();
                    commentList.addAll(currentPageList);
                    // 列表末尾追加一个标记项
                    CommentListBean.DataBeanX.DataBean.ListBean lastItem =
                        new CommentListBean.DataBeanX.DataBean.ListBean();
                    lastItem.setLastItem(true);
                    commentList.add(lastItem);
                    commentAdapter = new CommentList4NewsAdapter(this, commentList);
                    mRvAllComment.setAdapter(commentAdapter);
                    commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
                } else {
                    commentList.clear();
                    commentList.addAll(currentPageList);
                    CommentListBean.DataBeanX.DataBean.ListBean lastItem =
                        new CommentListBean.DataBeanX.DataBean.ListBean();
                    lastItem.setLastItem(true);
                    commentList.add(lastItem);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        } else if (currentPageList != null && currentPageList.size() != 0) {
            commentList.addAll(commentList.size() - 1, currentPageList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter position of the last clicked comment. The toggleAgree reply updates the item at this
     * index, and doLogin overwrites it from the event.
     */
    private int commentPosition;

    /**
     * Dispatches by the id of the clicked child view: like button, reply count, reply text, or the
     * nested reply list.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        commentPosition = position;
        CommentListBean.DataBeanX.DataBean.ListBean item = commentList.get(position);
        switch (view.getId()) {
            case R.id.iv_agree:
                // 点赞
                if (StringUtils.isEmpty(App.getInstance().getToken())) {
                    showLoginDialog(2);
                } else {
                    // Captures the current like state before the request. toggleAgree sends the
                    // opposite action and then flips this item locally.
                    isAgreed = item.getIs_zhan() == 1;
                    agreeCommentId = item.getId();
                    toggleAgree();
                }
                break;
            case R.id.tv_comment_count:
                // 跳转到评论详情
                LogUtils.debug("tv_comment_count");
                Intent intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("topic_name", shareTitle);
                intent.putExtra("topic_id", item.getTopic_id());
                intent.putExtra("can_comment", canComment);
                intent.putExtra("commentPosition", commentPosition);
                startActivity(intent);
                break;
            case R.id.tv_comment:
                parentCommentId = item.getId();
                // Estimates the row's offset as if every row had the clicked row's height.
                // Example: position 2 and height 100 give y = 300 - 50 = 250, which is added to
                // the top of the new-comment header.
                int childHeight = layoutManager.findViewByPosition(position).getHeight();
                int y = (position + 1) * childHeight - childHeight / 2;
                GetViewPositionUtil helper = GetViewPositionUtil
                    .getPosition(mLlNewComment, false);
                int newCommentY = helper.top;
                mNestedScrollView.scrollTo(0, y + newCommentY);
                // The reply hint names the reviewer's user name and falls back to the phone number
                // when the name is empty.
                String uName = StringUtils.isEmpty(item.getReviewers_user_name()) ? item.getReviewers_phone() :
                    item.getReviewers_user_name();
                String hint = String.format("回复%s:", uName);
                mEtComment.setHint(hint);
                showCommentInput();
                break;
            case R.id.recyclerView:
                Intent intent1 = new Intent(this, CommentListActivity.class);
                intent1.putExtra("topic_id", item.getTopic_id());
                intent1.putExtra("commentPosition", commentPosition);
                intent1.putExtra("can_comment", canComment);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Receives NotifyClickComment events and opens CommentListActivity for the comment at the
     * event's parent position. This AndroidEventBus subscriber is matched by both tag and
     * parameter type, so it and the later EVENT_CLICK_COMMENT subscriber receive different events.
     */
    @Subscriber(tag = "EVENT_CLICK_COMMENT")
    public void doLogin(NotifyClickComment notifyClickComment) {
        commentPosition = notifyClickComment.getParentPosition();
        Intent intent1 = new Intent(this, CommentListActivity.class);
        intent1.putExtra("can_comment", canComment);
        intent1.putExtra("topic_name", shareTitle);
        intent1.putExtra("topic_id", commentList.get(commentPosition).getTopic_id());
        intent1.putExtra("commentPosition", commentPosition);
        startActivity(intent1);
    }

    /**
     * After a login, reloads the page, resets comments to page 1, and fetches the collection state
     * and article info. All of this runs only if a token is now present.
     */
    @Subscriber(tag = "EVENT_USER_LOGIN")
    protected void onMessage(UserBean event) {
        if (!StringUtils.isEmpty(App.getInstance().getToken())) {
            mWebView.loadUrl(url);
            showLoadingDialog();
            page = 1;
            startTakePhoto(1);
            initProgressDialog();
            loadNewsInfo();
        }
    }

    /**
     * Reloads comments from page 1 whenever a NotifySendCommentOrClickAgreeBean is posted with
     * this tag.
     */
    @Subscriber(tag = "EVENT_CLICK_COMMENT")
    protected void onMessage(NotifySendCommentOrClickAgreeBean bean) {
        page = 1;
        startTakePhoto(1);
    }

    /**
     * Shows either the empty-comment view or the refresh layout holding the list, never both.
     */
    private void setEmptyCommentVisible(boolean visible) {
        mLlEmptyComment.setVisibility(visible ? View.VISIBLE : View.GONE);
        mSmartRefreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    /**
     * Hides the keyboard only when the input method is active and the focused view still has a
     * window token.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @OnClick({R.id.ll_share, R.id.rl_back, R.id.tv_reload, R.id.rl_comment_count, R.id.ll_un_input, R.id.tv_send,
        R.id.iv_share, R.id.ll_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
            case R.id.iv_share:
                // The shared link is the detail page url plus ".html". Title, content and image
                // come from the fields filled by loadNewsInfo and the image threads.
                String shareUrl = ApiUrls.zxDetailPageUrl + newsId + ".html";
                // Calling get() right away on the new WeakReference returns this activity.
                ShareUtils.shareLink(new WeakReference<Activity>(this).get(), shareUrl, shareImagePath, shareTitle, shareContent);
                break;
            case R.id.rl_back:
                hideSoftInput();
                InformationDetailActivity.this.finish();
                break;
            case R.id.tv_reload:
                // Clearing loadError lets onPageFinished2 hide the error view and show the content
                // again once the page loads.
                showLoadingDialog();
                mWebView.loadUrl(url);
                loadError = false;
                break;
            // Scrolls the outer scroll view so the new-comment header reaches the top.
            case R.id.rl_comment_count:
                GetViewPositionUtil helper = GetViewPositionUtil
                    .getPosition(mLlNewComment, false);
                int newCommentY = helper.top;
                mNestedScrollView.scrollTo(0, newCommentY);
                break;
            case R.id.ll_un_input:
                // An empty parentCommentId makes sendComment post a top-level comment instead of a
                // reply.
                parentCommentId = "";
                mNestedScrollView.scrollTo(0,
                    GetViewPositionUtil.getPosition(mLlNewComment, false).top);
                mEtComment.setHint(getString(R.string.show_your_mind));
                showCommentInput();
                break;
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.ll_collection:
                // Collecting requires a token. Without one, the dialog opens with type 3, the
                // collection message.
                if (StringUtils.isEmpty(App.getInstance().getToken())) {
                    showLoginDialog(3);
                } else {
                    toggleCollection();
                }
                break;
        }

    }

    /**
     * Checks canComment first, then login, which opens the dialog with type 1. It then shows the
     * full input bar, toggles the keyboard and focuses the field, unless the window's soft-input
     * mode is SOFT_INPUT_STATE_VISIBLE.
     */
    private void showCommentInput() {
        if (!canComment) {
            ToastUtils.show(getApplicationContext(), "该资讯不支持发布评论");
            return;
        }

        if (StringUtils.isEmpty(App.getInstance().getToken())) {
            showLoginDialog(1);
        } else {
            mLlInput.setVisibility(View.VISIBLE);
            mLlUnInput.setVisibility(View.GONE);
            if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mEtComment.setFocusable(true);
                mEtComment.requestFocus();
            }
        }
    }

    /**
     * The most recently shown login dialog. Either of its buttons dismisses it and sets this field
     * back to null.
     */
    private Dialog dialog;

    private void showLoginDialog(int type) {
        // Each call creates a new dialog with a transparent window background around the inflated
        // view.
        dialog = new Dialog(InformationDetailActivity.this, R.style.myDialogStyle);
        createLoginDialogView(type);
        Window window = dialog.getWindow();
        window.setContentView(createLoginDialogView(type));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Type 1 selects the comment message, type 2 the like message, and any other value the
     * collection message. The confirm button is relabelled to login.
     */
    private View createLoginDialogView(int type) {
        View dialogView = View.inflate(this, R.layout.dialog_delete_good, null);
        String message = type == 1 ? getString(R.string.warm_comment_login) : type == 2 ?
            getString(R.string.warm_comment_agree) : getString(R.string.warm_collection_login);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(message);
        View tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this::onInvoiceTitleClick);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.login);
        tvConfirm.setOnClickListener(this::dismissCallDialog);
        return dialogView;
    }

    /**
     * Cancel button of the login dialog: closes it without any other action.
     */
    private void onInvoiceTitleClick(View v) {
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Confirm button of the login dialog: opens LoginActivity first, then closes the dialog.
     */
    private void dismissCallDialog(View v) {
        startActivity(new Intent(this, LoginActivity.class));
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Uses the icon's selected state as the current collection state. flag is 1 when collected,
     * and 1 ^ flag sends 0 to cancel or 1 to collect. On success the icon flips and a centred
     * toast confirms the change.
     */
    private void toggleCollection() {
        boolean isCancelCollection = mIvCollection.isSelected();
        int flag = isCancelCollection ? 1 : 0;
        OkGo.post("https://b2bapi.example/b2bapi/?action=TuLiaoShe.SaveCollection")
            .params("news_id", newsId)
            .params("flag", 1 ^ flag)
            .params("token", App.getInstance().getToken())
            .execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String df) {
                    LogUtils.debug("收藏操作该文章: " + df);
                    DoCollectionBean bean = App.getGson().fromJson(df, DoCollectionBean.class);
                    if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
                        // Only when this screen was opened with from_collection does it notify the
                        // collection list. It passes the intent's position (default -1) and true
                        // when the article is now collected.
                        if (getIntent().getBooleanExtra("from_collection", false)) {
                            int position = getIntent().getIntExtra("position", -1);
                            EventBus.getDefault().post(new NotifyRefreshCollectionListBean(position, flag == 0));
                        }

                        Toast toast = Toast.makeText(getApplicationContext(), isCancelCollection ?
                            getString(R.string.cancel_collection_success) : getString(R.string.collection_success), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        mIvCollection.setSelected(!isCancelCollection);
                    }
                }
            });
    }

    /**
     * Without a token, goes straight to LoginActivity. Otherwise it posts the text as a reply to
     * parentCommentId, or as a top-level comment when that is empty, with shareTitle as the topic
     * name.
     */
    private void sendComment() {
        if (StringUtils.isEmpty(App.getInstance().getToken())) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        } else {
            OkGo.post("https://commonapi.example/commonapi/index.php?action=Comment.AddComment")
                .params("topic_id", newsId)
                .params("topic_name", shareTitle)
                .params("topic_type", 4)
                .params("reviewers_content", mEtComment.getText().toString())
                .params("parent_comm_id", parentCommentId)
                .params("source", 1)
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String df) {
                        LogUtils.debug("发表评论: " + df);
                        SendMyCommentBean bean = App.getGson().fromJson(df, SendMyCommentBean.class);
                        if (bean.getRet() == App.RET_SUCCESS) {
                            if (bean.getData().getCode() == 0) {
                                hideSoftInput();
                                // Example: a badge showing "12" becomes "13". When the badge shows
                                // the many_num string, it is left unchanged.
                                String countText = mTvCommentCount.getText().toString();
                                if (!countText.equals(getString(R.string.many_num))) {
                                    int currentCommentCount = Integer.valueOf(countText);
                                    mTvCommentCount.setText(String.valueOf(currentCommentCount + 1));
                                }
                                mTvCommentCount.setVisibility(View.VISIBLE);
                                // 清空输入框
                                mEtComment.setText("");
                                // 隐藏评论输入栏
                                mLlInput.setVisibility(View.INVISIBLE);
                                mLlUnInput.setVisibility(View.VISIBLE);
                                // 刷新评论列表
                                showLoadingDialog();
                                page = 1;
                                startTakePhoto(1);

                                GetViewPositionUtil helper = GetViewPositionUtil
                                    .getPosition(mLlNewComment, false);
                                int newCommentY = helper.top;
                                mNestedScrollView.scrollTo(0, newCommentY);
                                ToastUtils.show(getApplicationContext(), getString(R.string
                                    .send_comment_success));
                            } else {
                                // A successful ret with a non-zero code shows the server's
                                // message. A failed ret shows nothing here.
                                ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                            }
                        }

                    }
                });
        }
    }

    // 是否允许评论
    private boolean canComment;

    /**
     * Id of the comment being replied to, set by the reply action, or "" for a top-level comment.
     * It stays null until one of them runs.
     */
    private String parentCommentId;
    /**
     * Like state of the clicked comment at the time of the click. It decides both the act
     * parameter and the local count change.
     */
    private boolean isAgreed;
    private String agreeCommentId;

    /**
     * Sends act 1 to like or act 0 to unlike. On success it updates the comment at commentPosition
     * locally instead of reloading the list. Example: zhan 5 and not liked becomes zhan 6 with
     * is_zhan 1, then notifyItemChanged redraws only that row.
     */
    private void toggleAgree() {
        showLoadingDialog();
        OkGo.post("https://commonapi.example/commonapi/index.php?action=Comment.SaveDianzan")
            .params("id", agreeCommentId)
            .params("act", isAgreed ? 0 : 1)
            .params("token", App.getInstance().getToken())
            .execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String df) {
                    LogUtils.debug("点赞/取消点赞: " + df);
                    hideLoadingDialog(false);
                    ResponseBean bean = App.getGson().fromJson(df, ResponseBean.class);
                    if (bean.getRet() == App.RET_SUCCESS) {
                        if (bean.getData().getCode() == 0) {
                            ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                            CommentListBean.DataBeanX.DataBean.ListBean listBean = commentList.get(commentPosition);
                            int count = listBean.getZhan();
                            if (!isAgreed) {
                                count++;
                            } else {
                                count--;
                            }
                            listBean.setZhan(count);
                            listBean.setIs_zhan(isAgreed ? 0 : 1);
                            commentAdapter.notifyItemChanged(commentPosition);
                        }
                    }

                }
            });
    }

    /**
     * Detail page url built from ApiUrls.zxDetailPageUrl and newsId, reused for reloads.
     */
    private String url;

    /**
     * Registered with the bridge web view through setCallBack. It handles page load, error and
     * bridge message events for this screen.
     */
    private class InformationWebViewClient extends WebViewListener {

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageFinished2(WebView webView, String s) {
            super.onPageFinished2(webView, s);
            // Calls the page's heightfor() function after each load until a height has been
            // applied.
            if (webViewHeight == 0 && mWebView != null) {
                mWebView.loadUrl("javascript:heightfor()");
            }
            hideLoadingDialog(false);
            // Restores the content only if this load had no error and the error view is currently
            // shown.
            if (!loadError && mLlErrorView.getVisibility() == View.VISIBLE) {
                mLlErrorView.setVisibility(View.GONE);
                mNestedScrollView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl) {
            // Marks the load as failed and replaces the scroll content with the error view and its
            // reload button.
            super.onReceivedError2(webView, errorCode, description, failingUrl);
            hideLoadingDialog(false);
            loadError = true;
            mNestedScrollView.setVisibility(View.GONE);
            mLlErrorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onJsMessage(JsMessage jsMessage) {
            super.onJsMessage(jsMessage);
            // Forwards bridge messages to handleJsMessage after the superclass has seen them.
            handleJsMessage(jsMessage);
        }
    }

    /**
     * Filled by loadNewsInfo and the share image threads. They are read by the share click, the
     * comment request and the CommentListActivity extras.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImagePath;

}
