/*
 * Models one invoice request as a flat DataBean under RetBean and CodeDataBean. The fields fall
 * into three groups by prefix: t_ for the order, info_ for the invoice title and tax details, and
 * receive_ for where the paper invoice goes. All of them are getters only, read once to fill a
 * detail screen.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * One invoice request with its order, invoice details and where it is sent
 * (Invoice2.GetOrderInvoiceInfo).
 */
public class OrderInvocieInfoBean extends RetBean<OrderInvocieInfoBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * Order number, amount paid and order time, all kept as strings for display; the
             * amount must be parsed before any arithmetic.
             */
            private String t_order_sn;
            private String t_pay_price;
            private String t_create_time;
            /** 1 personal, else company. */
            private int info_make_type;
            /** 1 normal invoice, else special. */
            private int info_type;
            /**
             * Invoice title fields. Which of them a screen shows can depend on info_make_type and
             * info_type, but every field here is always present as a getter and may be null.
             */
            private String info_name;
            private String info_code;
            private String info_bank;
            private String info_account;
            private String info_addr;
            private String info_phone;
            /**
             * Recipient of the invoice.
             */
            private String receive_name;
            private String receive_phone;
            /**
             * City and county are separate strings, so a full address means joining them with
             * receive_addr.
             */
            private String receive_wuliu_city;
            private String receive_wuliu_county;
            private String receive_addr;

            public String getT_order_sn() {
                return t_order_sn;
            }

            public String getT_pay_price() {
                return t_pay_price;
            }

            public String getT_create_time() {
                return t_create_time;
            }

            public int getInfo_make_type() {
                return info_make_type;
            }

            public int getInfo_type() {
                return info_type;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getInfo_code() {
                return info_code;
            }

            public String getInfo_bank() {
                return info_bank;
            }

            public String getInfo_account() {
                return info_account;
            }

            public String getInfo_addr() {
                return info_addr;
            }

            public String getInfo_phone() {
                return info_phone;
            }

            public String getReceive_name() {
                return receive_name;
            }

            public String getReceive_phone() {
                return receive_phone;
            }

            public String getReceive_wuliu_city() {
                return receive_wuliu_city;
            }

            public String getReceive_wuliu_county() {
                return receive_wuliu_county;
            }

            public String getReceive_addr() {
                return receive_addr;
            }
        }
    }
}
