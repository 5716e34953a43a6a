package com.telnonia.hongyantub2b.bean;

/**
 * Common reply of the actions that only report success: ret, then data code and msg.
 */
public class ResponseBean extends RetBean<ResponseBean.DataBean> {

    public static class DataBean {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
