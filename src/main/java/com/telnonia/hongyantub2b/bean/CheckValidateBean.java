package com.telnonia.hongyantub2b.bean;

/**
 * Reply of checking the SMS code before a password or account change (Indexs.CheckValidate):
 * whether the user must verify identity first, and the user type.
 */
public class CheckValidateBean {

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
