package com.telnonia.hongyantub2b.bean;

/**
 * Common reply of the actions that only report success: ret, then data code and msg.
 */
public class ResponseBean {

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

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
