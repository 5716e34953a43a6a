/*
 * Binds comment rows of two view types: type 0 is a full comment and type 1 is an empty-data row
 * that gets nothing bound. A comment row shows the avatar, the name with a fallback to the phone,
 * and the like count and state. It also shows a nested list of at most three replies, which gets
 * its own adapter on every bind. While binding, the parent row position is stamped onto each shown
 * reply. Tapping a reply then posts that position on EventBus under the tag "EVENT_CLICK_COMMENT",
 * and taps on the other child views go to the host through the item-child click listener.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CommentListBean;
import com.telnonia.hongyantub2b.bean.NotifyClickComment;
import com.telnonia.hongyantub2b.util.AvatarTransform;
import com.telnonia.hongyantub2b.util.DisplayUtil;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CommentList4NewsAdapter extends BaseMultiItemQuickAdapter<CommentListBean.DataBeanX.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    public CommentList4NewsAdapter(Context context, @Nullable List<CommentListBean.DataBeanX.DataBean.ListBean> data) {
        super(data);
        this.context = context;
        // Each item's getItemType must return one of these ids, 0 or 1, so that a layout is found
        // for it.
        addItemType(0, R.layout.item_comment);
        addItemType(1,R.layout.item_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.DataBeanX.DataBean.ListBean item) {
        bindCommentItem(helper,item);
    }

    /**
     * 评论
     */
    protected void bindCommentItem(BaseViewHolder holder,CommentListBean.DataBeanX.DataBean.ListBean item){
        // Type 1 rows show a fixed layout, so nothing is bound for them.
        if (item.getItemType() == 0){
            fillCommentView(holder,item);
        }
    }

    private void fillCommentView(BaseViewHolder holder, CommentListBean.DataBeanX.DataBean.ListBean item){
        ImageView ivPic = holder.getView(R.id.iv_pic);
        Glide.with(context).load(item.getReviewers_avatar()).placeholder(R.drawable.default_user_head_3x).dontAnimate().transform(new AvatarTransform(context)).into(ivPic);

        String userName = item.getReviewers_user_name();
        String phone = item.getReviewers_phone();
        // When the user name is empty, the phone number is shown instead.
        holder.setText(R.id.tv_user_name, StringUtils.isEmpty(userName)? phone: userName);

        holder.setText(R.id.tv_time, item.getTime_tran());
        holder.setText(R.id.tv_comment, item.getReviewers_content());
        TextView tvAgreeCount = holder.getView(R.id.tv_agree_count);
        int commentCount =  item.getZhan();
        // A count of zero or less hides the number. The visibility is set on every bind because
        // rows are recycled.
        tvAgreeCount.setVisibility(commentCount>0?View.VISIBLE:View.GONE);
        if (commentCount>0)
               tvAgreeCount.setText(String.valueOf(commentCount));

        ImageView ivAgree = holder.getView(R.id.iv_agree);
        int isZhan = item.getIs_zhan();
        // Only is_zhan == 1 gives the selected icon and the red count text. Any other value gives
        // the unselected state.
        ivAgree.setSelected(isZhan==1);
        tvAgreeCount.setTextColor(ContextCompat.getColor(context, isZhan==1?R.color.redMain:R.color.black_light_text));

        RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) ivAgree.getLayoutParams();
        // The right margin is 30 dp when the count is visible and 15 dp otherwise, and it is reset
        // on every bind for recycled rows.
        laParams.rightMargin = DisplayUtil.dpToPx((commentCount>0?30.0F:15.0F));
        ivAgree.setLayoutParams(laParams);

        ImageView iv1 = holder.getView(R.id.iv_divide_1);
        ImageView iv2 = holder.getView(R.id.iv_divide_2);
        TextView tvMore = holder.getView(R.id.tv_comment_count);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        // Children are capped at three, so 5 children show the first 3 plus "共5条回复 >". subList
        // returns a view over the item's own list. getChildren() must not be null.
        int num=3; int max =3;
        List<CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean> list = item.getChildren().size()>num?
                item.getChildren().subList(0,max):item.getChildren();


        if (list.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
            for (CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean bean:list)
                bean.setParentPosition(holder.getAdapterPosition());
            // Because the list is capped at three, this branch runs only when exactly three
            // replies are shown. Exactly 3 children therefore still show "共3条回复 >".
            if (list.size()>=num){
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText(String.format("共%d条回复 >", item.getChildren().size()));
            }else {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            }

            ChildCommentAdapter childCommentAdapter = new ChildCommentAdapter(R.layout.item_child_comment,list);
            recyclerView.setAdapter(childCommentAdapter);
            // The lambda captures this bind's list, so reply positions index the same list the
            // child adapter shows.
            childCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
                postChildCommentClick(list,adapter,view,position);
            });
        }else {
            recyclerView.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
        }

        holder.addOnClickListener(R.id.tv_comment_count);
        holder.addOnClickListener(R.id.recyclerView);
        holder.addOnClickListener(R.id.iv_agree);
        holder.addOnClickListener(R.id.tv_comment);
    }

    private static void postChildCommentClick(List<CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean> list, BaseQuickAdapter adapter, View view, int position){
        // position is the reply's index in the child adapter, which matches its index in list.
        int parentPosition = list.get(position).getParentPosition();
        EventBus.getDefault().post(new NotifyClickComment(parentPosition), "EVENT_CLICK_COMMENT");
    }
}
