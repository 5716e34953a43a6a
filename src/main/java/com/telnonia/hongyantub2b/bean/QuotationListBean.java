/*
 * Models the market quotations list: RetBean holds a CodeDataBean whose data is a list of
 * products. Each row pairs the latest price and date with the previous ones and the change, all
 * strings for display. Only the follow flag can be changed after parsing.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The market quotations (GrabGood.GetGrabGood): each product's latest and earlier price, change and
 * dates, and whether the user follows it.
 */
public class QuotationListBean extends RetBean<QuotationListBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<List<DataBeanX.DataBean>> {

        public static class DataBean {

            private String id;
            private String name;
            private String price;
            /**
             * The previous price and its date, paired with price and date so both can be shown
             * side by side.
             */
            private String last_price;
            private String percent;
            private String date;
            private String last_date;
            /**
             * 1 when followed, as in ProductDetailBean; an absent key reads as 0.
             */
            private int is_follow;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getLast_price() {
                return last_price;
            }

            public String getPercent() {
                return percent;
            }

            public String getDate() {
                return date;
            }

            public String getLast_date() {
                return last_date;
            }

            public int getIs_follow() {
                return is_follow;
            }

            /**
             * The only setter, so a row can show a new follow state without the list being loaded
             * again.
             */
            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }
        }
    }
}
