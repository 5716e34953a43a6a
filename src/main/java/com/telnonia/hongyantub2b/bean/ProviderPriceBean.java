/*
 * Models the quotes received for one inquiry: RetBean holds a CodeDataBean whose data is a list of
 * DataBean rows, one per quote. Each row joins the quote's numbers with its supplier's name,
 * terms, region and contact. The rows are read-only, with the invitation flag as an int.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The quotes received for an inquiry (Enquiry.GetDetialOfferList).
 */
public class ProviderPriceBean extends RetBean<ProviderPriceBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<List<DataBeanX.DataBean>> {

        public static class DataBean {

            private String id;
            /**
             * The quote's own number, while enquiry_num ties the row back to the inquiry it
             * answers.
             */
            private String quote_num;
            private String enquiry_num;
            private String name;
            /**
             * A double, unlike the string price, so it can be formatted or compared; an absent
             * value reads as 0.0.
             */
            private double number;
            private String price;
            private String trade_type;
            /**
             * The trade and payment terms as text; the payment term is text the supplier picked,
             * not an id.
             */
            private String pay_type;
            /**
             * Supplier region; provice is the reply's spelling and is kept.
             */
            private String provice;
            private String city;
            private String contact;
            private String tel;
            private String create_date;
            /** 1 when the supplier was invited. */
            private int is_yaoqing;

            public String getId() {
                return id;
            }

            public String getQuote_num() {
                return quote_num;
            }

            public String getEnquiry_num() {
                return enquiry_num;
            }

            public String getName() {
                return name;
            }

            public double getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getTrade_type() {
                return trade_type;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getProvice() {
                return provice;
            }

            public String getCity() {
                return city;
            }

            public String getContact() {
                return contact;
            }

            public String getTel() {
                return tel;
            }

            public String getCreate_date() {
                return create_date;
            }

            public int getIs_yaoqing() {
                return is_yaoqing;
            }
        }
    }
}
