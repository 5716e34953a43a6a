/*
 * Holds a page of the user's own inquiries. The reply part binds CodeMsgDataBean's data to a
 * QuotePageBean of ListBean rows. Most row fields have setters, so a read row can be edited in
 * place. Five fields stay read-only: id, enquiry_num, create_date, baojia_count and quote_list.
 * The QuoteListBean entries expose nothing, so a caller can use only how many there are.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * One page of the user's own inquiries (Enquiry.GetMyEnquiryList), with the totals of quotes
 * received and confirmed.
 */
public class MyInquiryBean extends RetBean<MyInquiryBean.DataBeanX> {

    /**
     * Binds CodeMsgDataBean's data type to DataBean. The base here is CodeMsgDataBean, not the
     * CodeDataBean used by InquiryListBean.
     */
    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

        /**
         * Binds QuotePageBean's row type to ListBean.
         */
        public static class DataBean extends QuotePageBean<DataBean.ListBean> {

            /**
             * One inquiry; also what the publish screen is filled from when an inquiry is published
             * again.
             */
            public static class ListBean {

                /**
                 * Has only a getter, so an edited row keeps the id it was read with.
                 */
                private String id;
                /** 1 purchase, 2 supply. */
                private int type;
                private String enquiry_num;
                private String title;
                private String provice;
                private String city;
                /**
                 * number and min_price are doubles, so a value like 0.1 is not stored exactly;
                 * format it before showing.
                 */
                private double number;
                private double min_price;
                /**
                 * jiaoqi, trade_type and pay_type are kept as the reply's strings; no codes are
                 * mapped here.
                 */
                private String jiaoqi;
                private String trade_type;
                private String pay_type;
                private String contact;
                private String tel;
                private String content;
                /**
                 * A string, unlike the long expirytime of the hall and quote rows, so no countdown
                 * arithmetic is done on it here.
                 */
                private String effective_time;
                private String create_date;
                /**
                 * Read-only. The size of quote_list gives another count of quotes, and nothing
                 * here checks that the two agree.
                 */
                private int baojia_count;
                /** 0 open, 1 closed. */
                private int status;
                /** 0 while it has quotes not yet looked at. */
                private int is_check;
                /**
                 * Null unless filled, so take its size only after a null check.
                 */
                private List<QuoteListBean> quote_list;

                public String getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                /**
                 * Takes any int; nothing checks it against 1 and 2.
                 */
                public void setType(int type) {
                    this.type = type;
                }

                public String getEnquiry_num() {
                    return enquiry_num;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getProvice() {
                    return provice;
                }

                public void setProvice(String provice) {
                    this.provice = provice;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public double getNumber() {
                    return number;
                }

                /**
                 * Takes any double, including 0 or a negative value; there is no range check.
                 */
                public void setNumber(double number) {
                    this.number = number;
                }

                public double getMin_price() {
                    return min_price;
                }

                public void setMin_price(double min_price) {
                    this.min_price = min_price;
                }

                public String getJiaoqi() {
                    return jiaoqi;
                }

                public void setJiaoqi(String jiaoqi) {
                    this.jiaoqi = jiaoqi;
                }

                public String getTrade_type() {
                    return trade_type;
                }

                public void setTrade_type(String trade_type) {
                    this.trade_type = trade_type;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }

                public String getContact() {
                    return contact;
                }

                public void setContact(String contact) {
                    this.contact = contact;
                }

                public String getTel() {
                    return tel;
                }

                public void setTel(String tel) {
                    this.tel = tel;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getEffective_time() {
                    return effective_time;
                }

                public void setEffective_time(String effective_time) {
                    this.effective_time = effective_time;
                }

                public String getCreate_date() {
                    return create_date;
                }

                public int getBaojia_count() {
                    return baojia_count;
                }

                public int getStatus() {
                    return status;
                }

                /**
                 * Writes only this object. For example, setting 1 marks the row closed in memory,
                 * and nothing in this class sends the change anywhere.
                 */
                public void setStatus(int status) {
                    this.status = status;
                }

                public int getIs_check() {
                    return is_check;
                }

                /**
                 * Changes only this object. Setting 1 stops the row counting as having unseen
                 * quotes, while 0 keeps it marked.
                 */
                public void setIs_check(int is_check) {
                    this.is_check = is_check;
                }

                public List<QuoteListBean> getQuote_list() {
                    return quote_list;
                }

                /**
                 * A quote received (only counted).
                 */
                public static class QuoteListBean {

                    private String id;
                }
            }
        }
    }
}
