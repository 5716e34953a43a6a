/*
 * Shows news search results, where type 0 items are a header with the keyword in hash marks and an
 * article count, and type 1 items are articles. convert sends each row through bindItem to the
 * matching binder. Article titles get their first match of the current keyword highlighted, and
 * each article's image loads through Glide from image_url, or from image when image_url is empty.
 * The keyword comes from the constructor and can be replaced with setKeyword.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.List;

public class NewsList4KeyWordAdapter extends BaseMultiItemQuickAdapter<News4CoatingBean.DataBean.InfoBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Read on every article bind, so it must be non-null whenever article rows are shown.
     */
    private String keyword;

    public NewsList4KeyWordAdapter(Context context, @Nullable List<News4CoatingBean.DataBean.InfoBean.ListBean> data, String keyword) {
        super(data);
        this.context = context;
        this.keyword = keyword;
        addItemType(0, R.layout.item_title_4_news_keyword);
        addItemType(1, R.layout.item_information);
    }

    /**
     * Only rows bound afterward use the new value; this method does not notify the adapter, so
     * visible rows keep their old highlight until rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder h, News4CoatingBean.DataBean.InfoBean.ListBean t) {
        bindItem(h, t);
    }

    protected void bindItem(BaseViewHolder helper, News4CoatingBean.DataBean.InfoBean.ListBean item) {
        // Only type 0 is a header; every other type value is bound as an article.
        if (item.getItemType() == 0) {
            //title item
            bindKeywordItem(helper, item);
        } else {
            bindNewsItem(helper, item);
        }
    }

    private void bindKeywordItem(BaseViewHolder helper, News4CoatingBean.DataBean.InfoBean.ListBean item) {
        TextView tvTitleBig = helper.getView(R.id.tv_title_big);
        TextView tvNewsCount = helper.getView(R.id.tv_news_count);
        tvTitleBig.setText(String.format("#%s#", item.getKeywords()));
        // %d needs an integer count, e.g. 12 gives "共12篇文章".
        tvNewsCount.setText(String.format("共%d篇文章", item.getTotal_news_count()));
    }

    private void bindNewsItem(BaseViewHolder helper, News4CoatingBean.DataBean.InfoBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_order_name);
        TextView tvReadCount = helper.getView(R.id.tv_read_count);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivBanner = helper.getView(R.id.iv_news);

        //highlight the keyword in the title
        String title = item.getName();
        // Only the first occurrence is marked; for title "abc coating" and keyword "coating",
        // start is 4 and end is 11.
        int keywordStart = title.indexOf(keyword);
        int keywordEnd = keywordStart + keyword.length();
        // The end is computed even when there is no match, but it is used only when start is not
        // -1; otherwise the plain title is shown.
        if (keywordStart != -1) {
            tvTitle.setText(StringUtils.highlightText(title, keywordStart, keywordEnd, ContextCompat.getColor(App.getInstance(), R.color.redMain), ContextCompat.getColor(App.getInstance(), R.color.black_text)));
        } else {
            tvTitle.setText(title);
        }
        String image = item.getImage();
        String image_url = item.getImage_url();
        // Loads into the banner without animation and shows the default drawable while loading.
        com.bumptech.glide.Glide.with(context)
                .load(StringUtils.isEmpty(image_url) ? image : image_url)
                .dontAnimate()
                .placeholder(R.drawable.hyt_default)
                .dontAnimate()
                .into(ivBanner);
        tvTime.setText(item.getShift_time_time_tran());
        // String.valueOf turns a null category name into the text "null" rather than failing.
        tvTag.setText(String.valueOf(item.getClassify_m_name()));
        String view = item.getViews() + "阅读";
        tvReadCount.setText(view);
    }


}
