package com.telnonia.hongyantub2b.bean;

/**
 * Reply of checking a phone for WeChat binding (UserBind.BindSmsValidate): status 1-4 and the
 * account's user id.
 */
public class CheckPhone4BindWeChatBean {

    private int ret;
    private DataBeanX data;

    public int getRet() {
        return ret;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private int status;
            private String user_id;

            public int getStatus() {
                return status;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
