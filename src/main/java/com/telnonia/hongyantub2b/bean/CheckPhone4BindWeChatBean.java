package com.telnonia.hongyantub2b.bean;

/**
 * Reply of checking a phone for WeChat binding (UserBind.BindSmsValidate): status 1-4 and the
 * account's user id.
 */
public class CheckPhone4BindWeChatBean extends RetBean<CheckPhone4BindWeChatBean.DataBeanX> {

    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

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
