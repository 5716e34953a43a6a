package com.telnonia.hongyantub2b.bean;

/**
 * Whether the user collected an article (TuLiaoShe.GetCollection with news_id): data.info.
 */
public class IsCollectionInformationBean extends RetBean<IsCollectionInformationBean.DataBean> {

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
