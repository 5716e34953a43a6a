/*
 * Shows one top-level comment and its replies for a topic, lets a signed-in user reply or like,
 * and switches the bottom bar between a collapsed prompt and an input row. initData reads the
 * intent extras and calls loadComments. loadComments fetches the whole comment list, picks the
 * entry at commentPosition, and rebuilds childComments as that comment, then its children, then a
 * marker item. Item taps set clickedPosition, parentCommentId or the like target, and sendComment
 * and toggleLike read these later. A successful send reloads the whole list, while a successful
 * like patches only the tapped row; both post an event tagged EVENT_CLICK_COMMENT on the default
 * EventBus.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.CommentList4CommentDetailAdapter;
import com.telnonia.hongyantub2b.bean.CommentListBean;
import com.telnonia.hongyantub2b.bean.NotifySendCommentOrClickAgreeBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.SendMyCommentBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description: 评论列表页面
 */

public class CommentListActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.rl_back)
  RelativeLayout mRlBack;

  @BindView(R.id.rv_comment)
  RecyclerView mRvComment;
  @BindView(R.id.et_comment)
  EditText mEtComment;
  @BindView(R.id.tv_send)
  TextView mTvSend;
  @BindView(R.id.ll_input)
  LinearLayout mLlInput;
  @BindView(R.id.ll_comment)  //输入框未弹出时
      LinearLayout mLlUnInput;
  @BindView(R.id.tv_comment)
  TextView mTvComment;

  /**
   * Shared by the list and the scroll helpers, which read the first and last visible positions
   * from it.
   */
  private LinearLayoutManager layoutManager;

  /**
   * Holds the sign-in prompt between showTipDialog and the cancel or login handlers, which dismiss
   * it and clear the reference.
   */
  private Dialog dialog;

  // 相当于topic_id
  private String topicId;
  // 相当于topic_name
  private String topicName;

  // 当前评论在列表中的position
  private int commentPosition;

  // 主评论的id
  private String topCommentId;
  // 主评论的昵称
  private String replyToName;
  // 主评论或子评论的id
  private String parentCommentId;

  // 是否可以发布评论，false为禁止发布
  private boolean canComment;

  // 当前点击的评论所在适配器的position
  private int clickedPosition;

  // 是否已经点赞
  private boolean liked;
  // 当前点赞的评论的id
  private String agreeCommentId;

  /**
   * Created on the first successful load only; later loads refill the same list and call
   * notifyDataSetChanged.
   */
  private CommentList4CommentDetailAdapter adapter;
  /**
   * The adapter's backing list, reused across reloads. Index 0 is the top comment and the last
   * index is the marker item. With 3 replies, the list holds 5 items.
   */
  private List<CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean> childComments;

  @Override
  public View getLayoutView() {
    View view = View.inflate(this, R.layout.activity_comment_list, null);
    ButterKnife.bind(this, view);
    // The status bar spacer is shown only on API 19 and above, where it is sized to the status bar
    // height so the content starts below the bar.
    mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
      layoutParams.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(layoutParams);
    }
    return view;
  }

  @Override
  public void initStatusBar() {
    super.initStatusBar();
    ImmersionBar.with(CommentListActivity.this)
        .keyboardEnable(true)
        .statusBarDarkFont(true)
        .setOnKeyboardListener((isPopup, keyboardHeight) -> {
          // When the keyboard closes while the input row is up, the collapsed prompt returns, so
          // the input row never stays visible without a keyboard.
          if (!isPopup && mLlInput.getVisibility() == View.VISIBLE) {
            mLlInput.setVisibility(View.GONE);
            mLlUnInput.setVisibility(View.VISIBLE);
          }
        })
        .init();
  }

  @Override
  public void initData() {
    // Defaults to false, so without this extra every reply attempt ends at the not-supported toast
    // in showCommentInput.
    canComment = getIntent().getBooleanExtra("can_comment", false);

    mEtComment.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Send is enabled only while the field has text that StringUtils.isEmpty does not treat as
        // empty.
        mTvSend.setEnabled(!StringUtils.isEmpty(editable.toString()) ? true : false);
      }
    });

    layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    mRvComment.setLayoutManager(layoutManager);
    // This listener finishes scrolls that scrollToCommentPosition could not complete in one step.
    mRvComment.addOnScrollListener(new CommentScrollListener());

    topicId = getIntent().getStringExtra("topic_id");
    topicName = getIntent().getStringExtra("topic_name");
    // Index into the fetched top-level list. It defaults to 0 and must be a valid index when the
    // response arrives.
    commentPosition = getIntent().getIntExtra("commentPosition", 0);

    loadComments();
  }

  // 加载评论列表
  private void loadComments() {
    showLoadingDialog();

    LogUtils.log("topic_id: " + topicId);
    // Asks for page 1 with a page size of 1000, so the whole list is expected in one response.
    OkGo.<String>post("https://apicommon.tradeportal.example/commonapi/index.php?action=Comment.GetCommentListAll")
        .params("topic_id", topicId)
        .params("topic_type", 4)
        .params("type", 1)
        .params("token", App.getInstance().getToken())
        .params("page", 1)
        .params("pagesize", 1000)
        .execute(new ApiCallback(this) {
          @Override
          protected void handleResponse(String responseStr) {
            LogUtils.log("评论列表: " + responseStr);
            CommentListBean bean = App.getGson().fromJson(responseStr, CommentListBean.class);
            // The body is used only when ret equals App.RET_SUCCESS. Any other value is ignored
            // without a message.
            if (bean.getRet() == App.RET_SUCCESS) {
              CommentListBean.DataBeanX.DataBean.ListBean listBean = bean.getData().getData().getList().get(commentPosition);
              // Uses the phone number when the user name is empty. This name becomes the default
              // reply hint on both the prompt and the input field.
              replyToName = StringUtils.isEmpty(listBean.getReviewers_user_name()) ? listBean.getReviewers_phone() : listBean.getReviewers_user_name();
              topCommentId = listBean.getId();
              mTvComment.setHint(String.format("回复%s:", replyToName));
              mEtComment.setHint(String.format("回复%s:", replyToName));

              // Refills the list the adapter already holds instead of replacing it, so the adapter
              // sees the new contents.
              if (childComments == null) {
                childComments = new ArrayList<>();
              } else {
                childComments.clear();
              }
              // The top comment is copied into a reply-shaped item so that one item type can
              // render it at index 0.
              CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean topComment = new CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean();
              topComment.setReviewers_avatar(listBean.getReviewers_avatar());
              topComment.setReviewers_phone(listBean.getReviewers_phone());
              topComment.setReviewers_user_name(listBean.getReviewers_user_name());
              topComment.setTime_tran(listBean.getTime_tran());
              topComment.setReviewers_content(listBean.getReviewers_content());
              topComment.setZhan(listBean.getZhan());
              topComment.setIs_zhan(listBean.getIs_zhan());
              topComment.setId(listBean.getId());
              childComments.add(topComment);
              childComments.addAll(listBean.getChildren());
              // A trailing item that is only flagged as last and carries no comment data.
              CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean lastItem = new CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean();
              lastItem.setLastItem(true);
              childComments.add(lastItem);

              if (adapter == null) {
                adapter = new CommentList4CommentDetailAdapter(CommentListActivity.this, childComments);
                mRvComment.setAdapter(adapter);
                // Positions index childComments directly, which holds because the adapter was
                // built on this same list.
                adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
                  clickedPosition = i;
                  CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean bean1 = childComments.get(i);
                  switch (view.getId()) {
                    case R.id.iv_agree:
                      if (StringUtils.isEmpty(App.getInstance().getToken())) {
                        showTipDialog(2);
                      } else {
                        // Records the state before the request. toggleLike sends act 1 to like
                        // when this is false and act 0 to unlike when it is true.
                        liked = bean1.getIs_zhan() == 1;
                        agreeCommentId = bean1.getId();
                        toggleLike();
                      }
                      break;

                    case R.id.tv_comment:
                      scrollToCommentPosition(clickedPosition);
                      // Replying from an item targets that item's id, whether it is the top
                      // comment or a reply.
                      parentCommentId = bean1.getId();
                      String userName = bean1.getReviewers_user_name();
                      String phone = bean1.getReviewers_phone();
                      mEtComment.setHint(String.format("回复%s:", !StringUtils.isEmpty(userName) ? userName : phone));
                      showCommentInput();
                      break;
                  }
                });
              } else {
                adapter.notifyDataSetChanged();
              }
            }
          }
        });
  }

  @OnClick({R.id.rl_back, R.id.tv_send, R.id.ll_comment})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        hideKeyboard();
        finish();
        break;

      case R.id.tv_send:
        sendComment();
        break;

      case R.id.ll_comment:
        // Resets the reply target to the top comment and its author, undoing any earlier choice of
        // a reply.
        mEtComment.setHint(String.format("回复%s:", replyToName));
        parentCommentId = topCommentId;
        // Position 0 always holds the top comment.
        scrollToCommentPosition(0);
        showCommentInput();
        break;
    }
  }

  // 发布评论
  private void sendComment() {
    // Without a token, the login screen opens instead of posting, and the typed text stays in the
    // field.
    if (StringUtils.isEmpty(App.getInstance().getToken())) {
      startActivity(new Intent(this, LoginActivity.class));
    } else {
      OkGo.<String>post("https://apicommon.tradeportal.example/commonapi/index.php?action=Comment.AddComment")
          .params("topic_id", topicId)
          .params("topic_name", topicName)
          .params("topic_type", 4)
          .params("reviewers_content", mEtComment.getText().toString())
          .params("parent_comm_id", parentCommentId)
          .params("source", 1)
          .params("token", App.getInstance().getToken())
          .execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String responseStr) {
              LogUtils.log("发表评论: " + responseStr);
              SendMyCommentBean bean = App.getGson().fromJson(responseStr, SendMyCommentBean.class);
              if (bean.getRet() == App.RET_SUCCESS) {
                // Success needs both ret and a data code of 0. A nonzero code shows the server's
                // message and leaves the input open.
                if (bean.getData().getCode() == 0) {
                  hideKeyboard();
                  mEtComment.setText("");
                  mLlInput.setVisibility(View.GONE);
                  mLlUnInput.setVisibility(View.VISIBLE);
                  // The new reply is shown by reloading the whole list rather than inserting it
                  // locally.
                  loadComments();
                  ToastUtils.show(getApplicationContext(), getString(R.string.send_comment_success));
                  EventBus.getDefault().post(new NotifySendCommentOrClickAgreeBean(), "EVENT_CLICK_COMMENT");
                } else {
                  ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                }
              }
            }
          });

    }
  }

  // 切换点赞状态
  private void toggleLike() {
    showLoadingDialog();
    OkGo.<String>post("https://apicommon.tradeportal.example/commonapi/index.php?action=Comment.SaveDianzan")
        .params("id", agreeCommentId)
        .params("act", !liked ? 1 : 0)
        .params("token", App.getInstance().getToken())
        .execute(new ApiCallback(this) {
          @Override
          protected void handleResponse(String responseStr) {
            LogUtils.log("点赞/取消点赞: " + responseStr);
            // The loading dialog is closed before parsing, so it is gone whatever the result.
            hideLoadingDialog(false);
            ResponseBean bean = App.getGson().fromJson(responseStr, ResponseBean.class);
            if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
              ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
              // clickedPosition still refers to the row tapped before the request. For example, a
              // count of 4 that was not liked becomes 5 with is_zhan 1, and a count of 4 that was
              // liked becomes 3 with is_zhan 0.
              CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean listBean = childComments.get(clickedPosition);
              int zhan = listBean.getZhan();
              if (!liked) {
                zhan++;
              } else {
                zhan--;
              }
              listBean.setZhan(zhan);
              listBean.setIs_zhan(!liked ? 1 : 0);
              adapter.notifyItemChanged(clickedPosition);

              EventBus.getDefault().post(new NotifySendCommentOrClickAgreeBean(), "EVENT_CLICK_COMMENT");
            }
          }
        });
  }

  private void showCommentInput() {
    // Checked before login, so topics that do not allow comments never show the sign-in prompt.
    if (!canComment) {
      ToastUtils.show(getApplicationContext(), "该资讯不支持发布评论");
      return;
    }
    if (StringUtils.isEmpty(App.getInstance().getToken())) {
      showTipDialog(1);
    } else {
      mLlInput.setVisibility(View.VISIBLE);
      mLlUnInput.setVisibility(View.GONE);

      // The keyboard is toggled only when the window's soft input mode is anything other than
      // exactly SOFT_INPUT_STATE_VISIBLE.
      if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
        //自动调出键盘
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mEtComment.setFocusable(true);
        mEtComment.requestFocus();
      }
    }
  }

  private void showTipDialog(int type) {
    // Each call builds a new dialog and overwrites the field that the cancel and login handlers
    // dismiss.
    dialog = new Dialog(this, R.style.myDialogStyle);
    createDialogView(type);
    Window dialogWindow = dialog.getWindow();
    View view = createDialogView(type);
    dialogWindow.setContentView(view);
    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    dialog.show();
  }

  /**
   * @param type 1——未登录尝试发布评论；2——未登录尝试点赞
   */
  private View createDialogView(int type) {
    View view = View.inflate(this, R.layout.dialog_delete_good, null);

    // Type 1 and type 2 pick their own texts, and any other value falls back to the collection
    // sign-in text.
    String content = "";
    if (type == 1) {
      content = getString(R.string.warm_comment_login);
    } else if (type == 2) {
      content = getString(R.string.warm_comment_agree);
    } else {
      content = getString(R.string.warm_collection_login);
    }
    TextView tvContent = view.findViewById(R.id.tv_content);
    tvContent.setText(content);

    view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> onCancelClicked(view1));

    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
    // The confirm button is relabelled as login because every type leads to the login screen.
    tvConfirm.setText(R.string.login);
    tvConfirm.setOnClickListener(view1 -> onLoginClicked(view1));

    return view;
  }

  /**
   * @param view 取消按钮
   */
  private void onCancelClicked(View view) {
    dialog.dismiss();
    dialog = null;
  }

  /**
   * @param view 去登录按钮
   */
  private void onLoginClicked(View view) {
    startActivity(new Intent(this, LoginActivity.class));
    dialog.dismiss();
    dialog = null;
  }

  // 将指定位置的条目滚动到列表顶部
  private void scrollToCommentPosition(int position) {
    // Remembered so CommentScrollListener can finish the scroll after a deferred jump.
    scrollTargetPosition = position;
    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    System.out.println(firstVisiblePosition + "  " + lastVisiblePosition);
    // If the target is at or above the first visible row, scrolling to it directly puts it at the
    // top. If it is on screen, the list moves up by the target's top offset. If it is below the
    // screen, the list first brings it into view and onScrolled finishes the job. Example: with
    // rows 2 to 6 visible and position 4, child 2 is measured and its top offset is scrolled away.
    if (position <= firstVisiblePosition) {
      mRvComment.scrollToPosition(position);
    } else if (position <= lastVisiblePosition) {
      // The child index is the position minus the first visible position, which is in range
      // because the target lies between the first and last visible rows.
      View targetView = layoutManager.getChildAt(position - firstVisiblePosition);
      int top = targetView.getTop();
      mRvComment.scrollBy(0, top);
    } else {
      mRvComment.scrollToPosition(position);
      // Read and cleared by CommentScrollListener on the next scroll callback.
      pendingScroll = true;
    }
  }

  private int scrollTargetPosition;
  private boolean pendingScroll;

  // 滚动结束后再把目标条目移到顶部
  class CommentScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (pendingScroll) {
        // Cleared before measuring, so each deferred request is adjusted only once.
        pendingScroll = false;
        // Converts the adapter position to a child index. Example: target 12 with first visible 8
        // gives child 4. The bounds check skips the adjustment when that row is not attached.
        int targetViewPosition = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
        if (targetViewPosition >= 0 && targetViewPosition < mRvComment.getChildCount()) {
          View targetView = mRvComment.getChildAt(targetViewPosition);
          int top = targetView.getTop();
          mRvComment.scrollBy(0, top);
        }
      }
    }
  }

}
