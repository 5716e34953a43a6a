package com.telnonia.hongyantub2b.bean;

/**
 * Reply of deleting a saved address (User.DelAddress): data code and msg.
 */
public class DelAddressBean {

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
