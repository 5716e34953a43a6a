/*
 * Models one page of news articles: RetBean holds DataBean, which adds msg to CodeInfoBean, whose
 * info is an InfoBean page. That page extends ListPageBean of ListBean rows and adds count. Each
 * ListBean is a MultiItemEntity, so a multi-type adapter asks getItemType to pick a layout per
 * row. A heading row is a ListBean made locally with setTitleItem(true), keywords and
 * total_news_count set, and placed before the articles.
 */
package com.telnonia.hongyantub2b.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One page of news articles (TuLiaoShe.GetNewsForzixun, TuLiaoShe.GetCollection, key-word search):
 * count and list.
 */
public class News4CoatingBean extends RetBean<News4CoatingBean.DataBean> {

    public static class DataBean extends CodeInfoBean<DataBean.InfoBean> {

        private String msg;

        public String getMsg() {
            return msg;
        }

        public static class InfoBean extends ListPageBean<InfoBean.ListBean> {

            /**
             * The page's own count, separate from the per-row total_news_count that a heading row
             * carries.
             */
            private int count;

            public int getCount() {
                return count;
            }

            /**
             * One article (item type 1). A row made with titleItem set is the key-word heading
             * above the results (item type 0).
             */
            public static class ListBean implements MultiItemEntity {

                private String id;
                private String new_article_id;
                private String name;
                private String image;
                private String image_url;
                private String classify_m_name;
                private String shift_time_time_tran;
                private String views;
                private String keywords;
                private int total_news_count;
                /**
                 * Transient and not part of the reply; a boolean defaults to false, so every
                 * parsed row is an article until setTitleItem(true) is called on it.
                 */
                private transient boolean titleItem;

                public String getId() {
                    return id;
                }

                public String getNew_article_id() {
                    return new_article_id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getImage_url() {
                    return image_url;
                }

                public String getClassify_m_name() {
                    return classify_m_name;
                }

                public String getShift_time_time_tran() {
                    return shift_time_time_tran;
                }

                public String getViews() {
                    return views;
                }

                public String getKeywords() {
                    return keywords;
                }

                /**
                 * Setters exist only for the values a heading row shows: the searched key word and
                 * the number of results.
                 */
                public void setKeywords(String keywords) {
                    this.keywords = keywords;
                }

                public int getTotal_news_count() {
                    return total_news_count;
                }

                public void setTotal_news_count(int total_news_count) {
                    this.total_news_count = total_news_count;
                }

                public void setTitleItem(boolean titleItem) {
                    this.titleItem = titleItem;
                }

                @Override
                public int getItemType() {
                    // Maps the flag to the adapter's view type. A row with setTitleItem(true)
                    // returns 0 and uses the heading layout; any other row returns 1. The
                    // adapter's layouts must be registered under these same two numbers.
                    return titleItem ? 0 : 1;
                }
            }
        }
    }
}
