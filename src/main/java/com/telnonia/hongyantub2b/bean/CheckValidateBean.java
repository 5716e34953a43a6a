package com.telnonia.hongyantub2b.bean;

/**
 * Reply of checking the SMS code before a password or account change (Indexs.CheckValidate):
 * whether the user must verify identity first, and the user type.
 */
public class CheckValidateBean extends RetBean<CheckValidateBean.DataBeanX> {

    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            private int is_verify;
            private int user_type;

            public int getIs_verify() {
                return is_verify;
            }

            public int getUser_type() {
                return user_type;
            }
        }
    }
}
