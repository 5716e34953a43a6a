package com.telnonia.hongyantub2b.bean;

/**
 * Whether the user collected an article (TuLiaoShe.GetCollection with news_id): data.info.
 */
public class IsCollectionInformationBean {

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
        private boolean info;

        public int getCode() {
            return code;
        }

        public boolean isInfo() {
            return info;
        }
    }
}
