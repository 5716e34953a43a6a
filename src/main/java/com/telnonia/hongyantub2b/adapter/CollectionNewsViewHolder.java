/*
 * Binds one collected-news row and routes its three click targets. bind loads the picture, sets
 * the title and the converted time text, and stores the position as the tag of the picture, the
 * row and the delete view. onClick reads the tag back. The picture opens a view-only PhotoActivity
 * under the news_detail title, the row opens InformationDetailActivity with the item's fields and
 * position, and delete posts NotifyCollectionDel on the default EventBus.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.InformationDetailActivity;
import com.telnonia.hongyantub2b.bean.CollectionNewsBean;
import com.telnonia.hongyantub2b.bean.NotifyCollectionDel;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.util.CenteredImageSpan;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

class CollectionNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private List<CollectionNewsBean.DataBean.InfoBean.ListBean> news;
    private int mode;
    private Context context;
    private ImageView picView;
    private RelativeLayout itemLayout;
    private LinearLayout picLayout;
    private ImageView defaultView;
    private TextView titleView;
    private TextView timeView;
    private TextView delView;
    private boolean editable;

    public CollectionNewsViewHolder(View itemView, List<CollectionNewsBean.DataBean.InfoBean.ListBean> mNews,
                                    int mMode, Context mcontext, boolean isEditable) {
        super(itemView);
        news = mNews;
        mode = mMode;
        context = mcontext;
        editable = isEditable;
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        // In this layout rl_pic is a LinearLayout, unlike in the goods row where it is a
        // RelativeLayout. The cast has to match the view that was actually inflated.
        picLayout = (LinearLayout) itemView.findViewById(R.id.rl_pic);
        picView = (ImageView) itemView.findViewById(R.id.iv_pic);
        defaultView = (ImageView) itemView.findViewById(R.id.iv_default);
        titleView = (TextView) itemView.findViewById(R.id.tv_order_name);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        delView = (TextView) itemView.findViewById(R.id.tv_del);
    }

    public void bind(int position) {
        CollectionNewsBean.DataBean.InfoBean.ListBean bean = news.get(position);
        // load the picture, with the default drawable while loading and on error
        com.bumptech.glide.Glide.with(context)
                .load(bean.getImage_url())
                .placeholder(R.drawable.hyt_default)
                .error(R.drawable.hyt_default)
                .dontAnimate()
                .into(picView);
        titleView.setText(bean.getName());
        timeView.setText(bean.getShift_time_time_tran());
        picLayout.setOnClickListener(this);
        // onClick reads this back, so each click acts on the position from the latest bind of this
        // recycled holder.
        picLayout.setTag(position);
        itemLayout.setOnClickListener(this);
        itemLayout.setTag(position);
        delView.setOnClickListener(this);
        delView.setTag(position);
    }

    private SpannableString buildCountSpan(String count) {
        SpannableString span = new SpannableString(12 + count);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_12sp);
        span.setSpan(new AbsoluteSizeSpan(textSize), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, R.drawable.on_top_3x);
        span.setSpan(imageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void onClick(View v) {
        // Only views that bind gave a tag reach this listener, so the unboxing always has a value.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.rl_pic:
                String url = news.get(position).getImage_url();
                // An empty image URL makes the picture click do nothing.
                if (StringUtils.isEmpty(url)) return;
                String title = context.getResources().getString(R.string.news_detail);
                openPhoto(url, title);
                break;
            case R.id.rl_item:
                Intent intent = new Intent(context, InformationDetailActivity.class);
                // The id is sent as a String made with String.valueOf, so the receiver must read
                // it as a string extra.
                intent.putExtra("id", String.valueOf(news.get(position).getId()));
                intent.putExtra("aname", news.get(position).getName());
                intent.putExtra("image_url", news.get(position).getImage_url());
                // Unlike the picture click, the row click does not check for an empty image_url;
                // it passes the value as it is.
                intent.putExtra("from_collection", true);
                intent.putExtra("position", position);
                context.startActivity(intent);
                break;
            case R.id.tv_del:
                // The holder removes nothing itself; it reports mode, position and editable for a
                // NotifyCollectionDel subscriber to act on.
                NotifyCollectionDel notification = new NotifyCollectionDel(mode, position, editable);
                EventBus.getDefault().post(notification);
                break;
        }
    }

    /**
     * Opens PhotoActivity with a single-image list at index 0, the given title and isOnlyLook set
     * to true. An empty URL starts nothing.
     */
    private void openPhoto(String imgUrl, String titleName) {
        if (!StringUtils.isEmpty(imgUrl)) {
            ArrayList<ThumbViewInfo> images = new ArrayList<ThumbViewInfo>();
            images.add(new ThumbViewInfo(imgUrl));
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putParcelableArrayListExtra("imagePaths", images);
            intent.putExtra("position", 0);
            intent.putExtra("titleName", titleName);
            intent.putExtra("isOnlyLook", true);
            context.startActivity(intent);
        }
    }
}
