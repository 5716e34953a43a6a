/*
 * Holds a page of the user's quotes. Each row joins the inquiry it answers (enquiry_ fields,
 * title, place, amount, lowest price, time left) with the user's own quote (quote_num, price and
 * the baojia_ fields). For confirmed quotes, store_info adds the confirming company. No field has
 * a setter. getItemType derives the adapter layout from status instead of storing it, so a row's
 * layout always follows its status.
 */
package com.telnonia.hongyantub2b.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One page of the user's quotes (Enquiry.GetMyOfferList), with the totals of quotes made and
 * confirmed.
 */
public class MyPriceListBean extends RetBean<MyPriceListBean.DataBeanX> {

    /**
     * Binds CodeMsgDataBean's data type to DataBean.
     */
    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

        /**
         * Binds QuotePageBean's row type to ListBean.
         */
        public static class DataBean extends QuotePageBean<DataBean.ListBean> {

            /**
             * One quote with its inquiry. A confirmed quote (status 3) is shown with the confirming
             * company (item type 0); the others as normal rows (item type 1).
             */
            public static class ListBean implements MultiItemEntity {

                private String enquiry_id;
                /** 1 purchase, 2 supply. */
                private int enquiry_type;
                private String enquiry_num;
                private String quote_num;
                private String title;
                private String provice;
                private String city;
                /**
                 * These are the inquiry's doubles. The user's own amount is the separate
                 * baojia_number string, so the two can differ in form, such as 12.0 and "12".
                 */
                private double number;
                private double min_price;
                /** Seconds left. */
                private long expirytime;
                /** 0 open, 1 closed, 2 quoted, 3 confirmed. */
                private int status;
                private int is_baojia;
                /** 1 when the user was invited to quote. */
                private int is_yaoqing;
                /** Why it was closed. */
                private String close_yuanyin;
                /**
                 * price and the baojia_ values are strings, so any arithmetic on them needs
                 * parsing that can fail on malformed text.
                 */
                private String price;
                private String baojia_number;
                private String baojia_provice;
                private String baojia_city;
                private String baojia_trade_type;
                private String baojia_pay_type;
                private String baojia_contact;
                private String baojia_tel;
                private String baojia_date;
                /**
                 * Has no initialiser, so it stays null unless the reply fills it. Read it only in
                 * the status-3 layout.
                 */
                private StoreInfoBean store_info;

                public String getEnquiry_id() {
                    return enquiry_id;
                }

                public int getEnquiry_type() {
                    return enquiry_type;
                }

                public String getEnquiry_num() {
                    return enquiry_num;
                }

                public String getQuote_num() {
                    return quote_num;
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

                /**
                 * Returns the seconds as read; subtracting time already spent, if needed, falls to
                 * the caller.
                 */
                public long getExpirytime() {
                    return expirytime;
                }

                public int getStatus() {
                    return status;
                }

                public int getIs_baojia() {
                    return is_baojia;
                }

                public int getIs_yaoqing() {
                    return is_yaoqing;
                }

                public String getClose_yuanyin() {
                    return close_yuanyin;
                }

                public String getPrice() {
                    return price;
                }

                public String getBaojia_number() {
                    return baojia_number;
                }

                public String getBaojia_provice() {
                    return baojia_provice;
                }

                public String getBaojia_city() {
                    return baojia_city;
                }

                public String getBaojia_trade_type() {
                    return baojia_trade_type;
                }

                public String getBaojia_pay_type() {
                    return baojia_pay_type;
                }

                public String getBaojia_contact() {
                    return baojia_contact;
                }

                public String getBaojia_tel() {
                    return baojia_tel;
                }

                public String getBaojia_date() {
                    return baojia_date;
                }

                public StoreInfoBean getStore_info() {
                    return store_info;
                }

                /**
                 * Maps status to a layout. Status 3 gives 0, and every other value, such as 0, 1,
                 * 2 or an unknown 5, gives 1, so only two layouts are ever asked for.
                 */
                @Override
                public int getItemType() {
                    return status == 3 ? 0 : 1;
                }

                /**
                 * Three plain strings for the confirming company; each stays null unless filled.
                 */
                public static class StoreInfoBean {

                    private String company_name;
                    private String contact;
                    private String tel;

                    public String getCompany_name() {
                        return company_name;
                    }

                    public String getContact() {
                        return contact;
                    }

                    public String getTel() {
                        return tel;
                    }
                }
            }
        }
    }
}
