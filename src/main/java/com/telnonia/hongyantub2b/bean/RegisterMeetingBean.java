package com.telnonia.hongyantub2b.bean;

/**
 * Reply of registering for a meeting (Huiyi.BaoMing): info.status 0 when registered, else msg.
 */
public class RegisterMeetingBean extends RetBean<RegisterMeetingBean.DataBean> {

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
