package com.telnonia.hongyantub2b.bean;

/**
 * Reply of uploading a picture (Upload.upload1): its url, or msg.
 */
public class UpDataPicBean extends RetBean<UpDataPicBean.DataBean> {

    public static class DataBean {

        private int code;
        private String msg;
        private String url;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }
    }
}
