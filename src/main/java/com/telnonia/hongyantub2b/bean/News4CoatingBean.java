package com.telnonia.hongyantub2b.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of news articles (TuLiaoShe.GetNewsForzixun, TuLiaoShe.GetCollection, key-word search):
 * count and list.
 */
public class News4CoatingBean {

    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int code;
        private String msg;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private int count;
            private List<ListBean> list;

            public int getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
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
                    return titleItem ? 0 : 1;
                }
            }
        }
    }
}
