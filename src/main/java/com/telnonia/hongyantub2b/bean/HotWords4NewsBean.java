/*
 * Maps the hot-word reply. DataBean takes code and a list of InfoBean from CodeInfoBean and adds
 * msg itself, and each InfoBean holds one word in hotsearch.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * Hot search words of the news search (TuLiaoShe.GetHotswordsearchInfo).
 */
public class HotWords4NewsBean extends RetBean<HotWords4NewsBean.DataBean> {

    public static class DataBean extends CodeInfoBean<List<DataBean.InfoBean>> {

        private String msg;

        public String getMsg() {
            return msg;
        }

        public static class InfoBean {

            private String hotsearch;

            public String getHotsearch() {
                return hotsearch;
            }
        }
    }
}
