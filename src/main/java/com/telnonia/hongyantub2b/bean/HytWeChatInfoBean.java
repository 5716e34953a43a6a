/*
 * Maps the WeChat-binding reply. DataBeanX adds code, msg and data through CodeMsgDataBean, and
 * DataBean holds the binding state, the token and a nested user_info that carries only a phone.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * Whether a WeChat account is bound to a user (UserBind.GetInfoFromUnid), and if so the login
 * token.
 */
public class HytWeChatInfoBean extends RetBean<HytWeChatInfoBean.DataBeanX> {

    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * is_bind and is_forbidden are primitive booleans, so an absent flag reads false. The
             * token is only worth reading when is_bind is true.
             */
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
