package com.telnonia.hongyantub2b.bean;

/**
 * Reply of following or unfollowing a goods, shop or article (GoodFollow.AttentionGood,
 * CompanyFollow.AttentionShop, ArticleFollow.AttentionArticle with act 0/1): data.data is 1 when it
 * took effect.
 */
public class CancelCollectionBean extends RetBean<CancelCollectionBean.DataBean> {

    public static class DataBean {

        private int data;
        private String msg;

        public int getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }
    }
}
