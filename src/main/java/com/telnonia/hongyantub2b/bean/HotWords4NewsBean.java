package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * Hot search words of the news search (TuLiaoShe.GetHotswordsearchInfo).
 */
public class HotWords4NewsBean {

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
        private List<InfoBean> info;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String hotsearch;

            public String getHotsearch() {
                return hotsearch;
            }
        }
    }
}
