/*
 * Wraps the saved invoice as a RetBean of DataBeanX, a CodeDataBean whose DataBean holds one
 * record: the kind flags make_type and type, then name, tax number, bank, account, address and
 * phone, all read-only through getters.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * The user's saved invoice details (Invoice2.GetInvoiceInfo); data.data is null when none are
 * saved.
 */
public class UserInvoiceInfoBean extends RetBean<UserInvoiceInfoBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        /**
         * There are no setters, so a screen that edits these details cannot write back into this
         * object and must keep its own values.
         */
        public static class DataBean {

            /**
             * Kept as a String like the other text fields; the class never parses it.
             */
            private String id;
            /** 1 personal, else company. */
            private int make_type;
            /** 1 normal invoice, 2 special. */
            private int type;
            private String name;
            /** Tax number. */
            private String code;
            private String bank;
            private String account;
            private String addr;
            private String phone;

            public String getId() {
                return id;
            }

            public int getMake_type() {
                return make_type;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getBank() {
                return bank;
            }

            public String getAccount() {
                return account;
            }

            public String getAddr() {
                return addr;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
