/*
 * Fills one news row and hands taps back to the caller. bind reads the item at a position, shows
 * its name, time, category and view count, loads a picture through Glide, and sets a click lambda
 * that passes the captured position and tapped view to the OnItemClickListener supplied at
 * construction.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;
import com.telnonia.hongyantub2b.util.CenteredImageSpan;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.List;

/**
 * desc   : 新闻资讯
 */
class NewsViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout itemLayout;
    private Context context;

    private TextView nameView;
    private TextView timeView;
    private ImageView newsImage;
    private TextView readCountView;
    private TextView tagView;

    /**
     * List and listener are stored by reference from the creating code; the holder only reads rows
     * by position.
     */
    private List<News4CoatingBean.DataBean.InfoBean.ListBean> newsItems;
    private OnItemClickListener listener;

    public NewsViewHolder(View itemView, Context context,List<News4CoatingBean.DataBean.InfoBean.ListBean> newsItems,OnItemClickListener listener) {
        super(itemView);
        this.newsItems = newsItems;
        this.context = context;
        this.listener = listener;

        itemLayout = itemView.findViewById(R.id.rl_item);
        nameView = itemView.findViewById(R.id.tv_order_name);
        readCountView = itemView.findViewById(R.id.tv_read_count);
        tagView = itemView.findViewById(R.id.tv_tag);
        timeView = itemView.findViewById(R.id.tv_time);
        newsImage = itemView.findViewById(R.id.iv_news);
    }

    public void bind(final int position) {

        News4CoatingBean.DataBean.InfoBean.ListBean item = newsItems.get(position);
        String name = item.getName();
        nameView.setText(name);

        String defaultImageUrl = item.getImage_url();
        String defaultImageUrl1 = item.getImage();
        // image_url is preferred; the image field is used only when image_url is empty, e.g.
        // image_url "" and image "a.png" loads a.png.
        String image = (StringUtils.isEmpty(defaultImageUrl)) ? defaultImageUrl1 : defaultImageUrl;
        // Only a placeholder drawable is given, shown while the picture loads.
        com.bumptech.glide.Glide.with(context).load(image)
                .dontAnimate()
                .placeholder(R.drawable.hyt_default)
                .dontAnimate()
                .into(newsImage);

        String shift_time_time_tran = item.getShift_time_time_tran();
        timeView.setText(shift_time_time_tran);

        tagView.setText(String.valueOf(item.getClassify_m_name()));

        // A fixed label follows the count directly, e.g. 35 becomes 35阅读.
        readCountView.setText(item.getViews() + "阅读");

        // The lambda captures this bind's position; a later rebind replaces the listener, so the
        // reported position is always the one last bound.
        itemLayout.setOnClickListener(v -> notifyItemClick(position, v));
    }

    private SpannableString buildTitleSpan(String title) {
        String gif = "12";
        SpannableString spannableString = new SpannableString(gif + title);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.dimen_12sp));
        spannableString.setSpan(absoluteSizeSpan, 0, gif.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(context, R.drawable.on_top_3x);
        spannableString.setSpan(centeredImageSpan, 0, gif.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Passes view first, then position; listener must be non-null since it is called directly.
     */
    private void notifyItemClick(int position, View view) {
        listener.onItemClick(view, position);
    }
}
