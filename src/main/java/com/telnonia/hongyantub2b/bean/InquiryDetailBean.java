/*
 * Maps one inquiry reply. DataBeanX adds code and data through CodeDataBean, and DataBean holds
 * the inquiry's ids, place, quantity, price, terms, contact, dates, countdown, quote count, state
 * and share data, all read-only.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * One inquiry with its details (Enquiry.GetEnquiryInfo).
 */
public class InquiryDetailBean extends RetBean<InquiryDetailBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * id, user_id and store_id are separate ids kept as Strings, so they compare as text,
             * not as numbers.
             */
            private String id;
            private String user_id;
            private String store_id;
            private String enquiry_num;
            private String title;
            private String provice;
            private String city;
            /**
             * number and min_price are doubles, so a whole quantity such as 500 reads as 500.0 and
             * needs formatting to show without the decimal.
             */
            private double number;
            private double min_price;
            private String jiaoqi;
            private String trade_type;
            private String pay_type;
            private String contact;
            private String tel;
            private String content;
            /**
             * create_date and effective_time are Strings as sent; only expirytime is numeric and
             * usable for a countdown.
             */
            private String create_date;
            private String effective_time;
            /** Seconds left. */
            private long expirytime;
            /**
             * baojia_count and status are ints, and this class does not name the status values.
             */
            private int baojia_count;
            private int status;
            private String share_title;
            private String share_content;
            private String share_image;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getEnquiry_num() {
                return enquiry_num;
            }

            public String getTitle() {
                return title;
            }

            public String getProvice() {
                return provice;
            }

            public String getCity() {
                return city;
            }

            public double getNumber() {
                return number;
            }

            public double getMin_price() {
                return min_price;
            }

            public String getJiaoqi() {
                return jiaoqi;
            }

            public String getTrade_type() {
                return trade_type;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getContact() {
                return contact;
            }

            public String getTel() {
                return tel;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getEffective_time() {
                return effective_time;
            }

            /**
             * Returns the seconds left unchanged: 90061 splits into 1 day (86400) + 1 hour (3600)
             * + 1 minute (60) + 1 second. The value does not tick down, so a countdown must start
             * from the value read at load time.
             */
            public long getExpirytime() {
                return expirytime;
            }

            public int getBaojia_count() {
                return baojia_count;
            }

            public int getStatus() {
                return status;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getShare_image() {
                return share_image;
            }
        }
    }
}
