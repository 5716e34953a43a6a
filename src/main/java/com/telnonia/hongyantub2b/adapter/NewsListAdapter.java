/*
 * Shows a news list of two row kinds: type 0 is a header with the keyword in hash marks and an
 * article count, and type 1 is an article row with title, image, time, category tag and read
 * count. convert sends each bean through bindItem, which picks the binder from the bean's item
 * type. Images load through Glide with a default placeholder, preferring image_url and falling
 * back to image when it is empty.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.List;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<News4CoatingBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    /**
     * Kept for Glide, so image loads follow the lifecycle of this context.
     */
    private Context context;

    public NewsListAdapter(Context context, @Nullable List<News4CoatingBean.DataBean.InfoBean.ListBean> data) {
        super(data);
        this.context = context;
        // Same two layouts as the keyword adapter, so beans must report type 0 or 1.
        addItemType(0, R.layout.item_title_4_news_keyword);
        addItemType(1, R.layout.item_information);
    }

    @Override
    protected void convert(BaseViewHolder h, News4CoatingBean.DataBean.InfoBean.ListBean t) {
        bindItem(h, t);
    }

    protected void bindItem(BaseViewHolder helper, News4CoatingBean.DataBean.InfoBean.ListBean item) {
        // Only type 0 binds as a header; any other type value binds as an article.
        if (item.getItemType() == 0) {
            //title item
            bindTitleItem(helper, item);
        } else {
            bindNewsItem(helper, item);
        }
    }

    private void bindTitleItem(BaseViewHolder helper, News4CoatingBean.DataBean.InfoBean.ListBean item) {
        TextView tvTitleBig = helper.getView(R.id.tv_title_big);
        TextView tvNewsCount = helper.getView(R.id.tv_news_count);
        tvTitleBig.setText(String.format("#%s#", item.getKeywords()));
        tvNewsCount.setText(String.format("共%d篇文章", item.getTotal_news_count()));
    }

    private void bindNewsItem(BaseViewHolder helper, News4CoatingBean.DataBean.InfoBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_order_name);
        TextView tvReadCount = helper.getView(R.id.tv_read_count);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivBanner = helper.getView(R.id.iv_news);

        // Titles are shown as plain text here, with no keyword highlighting.
        tvTitle.setText(item.getName());
        String image = item.getImage();
        String image_url = item.getImage_url();
        // An empty or null image_url makes the loader fall back to the image field.
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.isEmpty(image_url) ? image : image_url)
                .dontAnimate()
                .placeholder(R.drawable.hyt_default)
                .dontAnimate()
                .into(ivBanner);
        tvTime.setText(item.getShift_time_time_tran());
        tvTag.setText(String.valueOf(item.getClassify_m_name()));
        // The read count gets the suffix "阅读", e.g. 250 becomes "250阅读".
        String view = item.getViews() + "阅读";
        tvReadCount.setText(view);
    }


}
