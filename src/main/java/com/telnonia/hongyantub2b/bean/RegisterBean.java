package com.telnonia.hongyantub2b.bean;

/**
 * Reply of registering or binding WeChat to an account (Indexs.Register, UserBind.Bind): the login
 * token.
 */
public class RegisterBean extends RetBean<RegisterBean.DataBeanX> {

    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
