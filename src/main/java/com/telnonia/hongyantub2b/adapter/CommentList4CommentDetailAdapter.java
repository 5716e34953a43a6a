/*
 * Builds a comment detail list with two row kinds. Type 0 items bind a full comment row with
 * avatar, name, time, text and like state; type 1 items use a no-data layout and bind nothing.
 * convert casts each item to ChildrenBean and dispatches on its item type. The first row also
 * shows a divider and a section title. Taps on the like icon and on the comment text are
 * registered as child clicks for the host to handle.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CommentListBean;
import com.telnonia.hongyantub2b.util.AvatarTransform;
import com.telnonia.hongyantub2b.util.DisplayUtil;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.List;

/**
 * 评论详情列表
 */
public class CommentList4CommentDetailAdapter extends BaseMultiItemQuickAdapter {


    private final Context context;

    public CommentList4CommentDetailAdapter(Context context, @Nullable List<CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean> data) {
        super(data);
        this.context = context;
        // Only types 0 and 1 are registered, matching the two cases in bindComment's switch.
        addItemType(0, R.layout.item_comment_detail);
        addItemType(1, R.layout.item_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean bean = (CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean) item;

        bindComment(helper, bean);
    }

    protected void bindComment(BaseViewHolder helper, CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean data) {

        switch (data.getItemType()) {
            case 0:
                //评论详情
                bindCommentDetail(helper, data);
                break;
            case 1:

                break;
        }
    }

    private void bindCommentDetail(BaseViewHolder helper, CommentListBean.DataBeanX.DataBean.ListBean.ChildrenBean bean) {

        // Only the row at adapter position 0 shows the divider and the first title. Every other
        // row hides both, which also resets recycled views.
        int adapterPosition = helper.getAdapterPosition();

        ImageView ivDiv = helper.getView(R.id.iv_divide);
        ivDiv.setVisibility(adapterPosition == 0 ? View.VISIBLE : View.GONE);
        LinearLayout llTitle = helper.getView(R.id.ll_first_title);
        llTitle.setVisibility(adapterPosition == 0 ? View.VISIBLE : View.GONE);

        ImageView ivPic = helper.getView(R.id.iv_pic);
        // The avatar loads through Glide with a default head placeholder, with animation turned
        // off and AvatarTransform applied.
        com.bumptech.glide.Glide.with(context).load(bean.getReviewers_avatar())
                .placeholder(R.drawable.default_user_head_3x)
                .dontAnimate()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new AvatarTransform(context)})
                .into(ivPic);

        String reviewers_user_name = bean.getReviewers_user_name();
        // Shows the phone instead when the user name is empty.
        String nameV = StringUtils.isEmpty(reviewers_user_name) ? bean.getReviewers_phone() : reviewers_user_name;
        helper.setText(R.id.tv_user_name, nameV);

        helper.setText(R.id.tv_time, bean.getTime_tran());

        String reviewers_content = bean.getReviewers_content();
        int level = bean.getLevel();
        String content = "";
        // Top-level comments show the raw text; replies get 回复 and the parent's name or phone as a
        // prefix.
        if (level == 0) {
            content = reviewers_content;
            helper.setText(R.id.tv_comment, content);
        } else {
            String reviewers_user_name_p = bean.getParent_comment().getReviewers_user_name();
            String reviewers_phone_p = bean.getParent_comment().getReviewers_phone();

            content = "回复" + (StringUtils.isEmpty(reviewers_user_name_p) ? reviewers_phone_p : reviewers_user_name_p) + ": " + reviewers_content;
            // Colouring runs from just after the two-character 回复 up to the first colon. For
            // example, "回复X: ok" gives start 2 and end 3, covering X.
            SpannableStringBuilder span = StringUtils.buildColoredText(content, content.indexOf("回复") + 2, content.indexOf(":"), ContextCompat.getColor(App.getInstance(), R.color.black_light_text), ContextCompat.getColor(App.getInstance(), R.color.black_text));

            helper.setText(R.id.tv_comment, span);
        }

        TextView tvZhanCount = helper.getView(R.id.tv_agree_count);
        int zhan = bean.getZhan();
        // The like count is shown only when it is positive and stays hidden at zero.
        tvZhanCount.setVisibility(zhan > 0 ? View.VISIBLE : View.GONE);
        if (zhan > 0) {
            helper.setText(R.id.tv_agree_count, String.valueOf(zhan));
        }

        ImageView ivZhan = helper.getView(R.id.iv_agree);
        int is_zhan = bean.getIs_zhan();
        // is_zhan of 1 selects the icon and turns the count red; any other value shows the unliked
        // state.
        ivZhan.setSelected(is_zhan == 1);
        tvZhanCount.setTextColor(ContextCompat.getColor(context, is_zhan == 1 ? R.color.redMain : R.color.black_light_text));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivZhan.getLayoutParams();
        // The icon's right margin is 30dp when a count is shown, to leave room for it, and 15dp
        // otherwise.
        params.rightMargin = DisplayUtil.dpToPx(zhan > 0 ? 30.0F : 15.0F);
        ivZhan.setLayoutParams(params);

        // Both views report taps through the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_agree);
        helper.addOnClickListener(R.id.tv_comment);

    }
}
