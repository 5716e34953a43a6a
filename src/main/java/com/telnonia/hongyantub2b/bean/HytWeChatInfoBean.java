package com.telnonia.hongyantub2b.bean;

/**
 * Whether a WeChat account is bound to a user (UserBind.GetInfoFromUnid), and if so the login
 * token.
 */
public class HytWeChatInfoBean {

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

            private boolean is_bind;
            private boolean is_forbidden;
            private String token;
            private UserInfoBean user_info;

            public boolean isIs_bind() {
                return is_bind;
            }

            public boolean isIs_forbidden() {
                return is_forbidden;
            }

            public String getToken() {
                return token;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public static class UserInfoBean {

                private String phone;

                public String getPhone() {
                    return phone;
                }
            }
        }
    }
}
