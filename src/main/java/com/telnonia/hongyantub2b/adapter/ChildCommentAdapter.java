/*
 * Renders nested reply lines under a comment, each in one text view whose speaker prefix is
 * coloured apart from the reply text. Bottom padding depends on the row's place in the list, which
 * is read from the stored comments list.
 */
package com.telnonia.hongyantub2b.adapter;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CommentListBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.List;

public class ChildCommentAdapter extends BaseQuickAdapter {

    List<CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean> comments;

    public ChildCommentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        comments = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean bean = (CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean) item;

        bindComment(helper, bean);
    }

    protected void bindComment(BaseViewHolder viewHolder, CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean bean) {

        TextView view = viewHolder.getView(R.id.tv_comment);
        int left = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        int top = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        int right = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        int bottom = 0;
        // Only the last row gets 8dp of bottom padding, and only when there are fewer than three
        // replies. For example, with 2 replies position 1 gets it; with 3 replies no row does.
        if (comments.size() < 3 && viewHolder.getAdapterPosition() == comments.size() - 1) {
            bottom = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        }
        view.setPadding(left, top, right, bottom);

        String reviewers_content = bean.getReviewers_content();
        // The parent comment is read before the level check, so every item needs a non-null
        // parent, even at level 0.
        String reviewers_user_name_p = bean.getParent_comment().getReviewers_user_name();
        String reviewers_phone_p = bean.getParent_comment().getReviewers_phone();
        // For both the parent and the reply author, the name falls back to the phone number when
        // the user name is empty.
        String reviewers_user_name = StringUtils.isEmpty(reviewers_user_name_p) ? reviewers_phone_p : reviewers_user_name_p;

        String reviewers_user_name_c = StringUtils.isEmpty(bean.getReviewers_user_name()) ? bean.getReviewers_phone() : bean.getReviewers_user_name();

        // Level 0 gives "author: text"; any other level gives "author回复parent: text".
        String content = bean.getLevel() == 0 ? reviewers_user_name_c + ": " + reviewers_content : reviewers_user_name_c + "回复" + reviewers_user_name + ": " + reviewers_content;

        // The range passed runs from 0 to the first colon, so a colon inside a user name would end
        // the coloured prefix early.
        SpannableStringBuilder span = StringUtils.buildColoredText(content, 0, content.indexOf(":"), ContextCompat.getColor(App.getInstance(), R.color.black_light_text), ContextCompat.getColor(App.getInstance(), R.color.black_text));

        view.setText(span);
    }
}
