package com.telnonia.hongyantub2b.bean;

/**
 * Reply of registering with a phone and binding WeChat at once (Indexs.Register with unionid): the
 * login token.
 */
public class RegisterAndBindWeChatBean {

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

            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
