package com.telnonia.hongyantub2b.bean;

/**
 * Reply of registering for a meeting (Huiyi.BaoMing): info.status 0 when registered, else msg.
 */
public class RegisterMeetingBean {

    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        private InfoBean info;

        public String getMsg() {
            return msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
