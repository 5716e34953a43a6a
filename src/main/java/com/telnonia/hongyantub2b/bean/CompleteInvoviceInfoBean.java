package com.telnonia.hongyantub2b.bean;

/**
 * Reply of saving the user's invoice details (Invoice2.AddUpdateInvoice): data code and msg.
 */
public class CompleteInvoviceInfoBean {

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
