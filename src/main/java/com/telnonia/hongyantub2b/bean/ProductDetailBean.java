/*
 * Models a quoted product's detail: RetBean holds a CodeDataBean whose DataBean carries headline
 * figures, sharing text and the daily list date_price. Headline prices are strings for display,
 * while each day's price is a float for plotting. The bounds y_min and y_max come with the reply,
 * so the chart's axis range is taken from them rather than computed from the points. The follow
 * flag is the only value that can be changed after parsing.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * A quoted product with its price history (GrabGood.GetGrabGoodInfo).
 */
public class ProductDetailBean extends RetBean<ProductDetailBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            private String id;
            private String good_name;
            /**
             * Latest price, with its date and change; strings, shown as given.
             */
            private String price;
            private String date;
            private String percent;
            /**
             * Summary figures for the range, also strings, so they are not recomputed from
             * date_price here.
             */
            private String average;
            private String max_price;
            private String min_price;
            /** 1 when the user follows it. */
            private int is_follow;
            /** Lower bound of the chart. */
            private double y_min;
            /** Upper bound of the chart. */
            private double y_max;
            /**
             * Title, text and link handed to a share action.
             */
            private String share_title;
            private String share_content;
            private String share_url;
            /**
             * Daily points for the chart; newest first, so a left-to-right chart needs them
             * reversed.
             */
            private List<DatePriceBean> date_price;

            public String getId() {
                return id;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getPrice() {
                return price;
            }

            public String getDate() {
                return date;
            }

            public String getPercent() {
                return percent;
            }

            public String getAverage() {
                return average;
            }

            public String getMax_price() {
                return max_price;
            }

            public String getMin_price() {
                return min_price;
            }

            public int getIs_follow() {
                return is_follow;
            }

            /**
             * The only setter, so the follow flag can be flipped on the row the screen holds
             * without asking for the detail again.
             */
            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public double getY_min() {
                return y_min;
            }

            public double getY_max() {
                return y_max;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getShare_url() {
                return share_url;
            }

            public List<DatePriceBean> getDate_price() {
                return date_price;
            }

            /**
             * One day's price, newest first.
             */
            public static class DatePriceBean {

                private String date;
                /**
                 * A float rather than a string like the headline price, so it can be plotted
                 * directly; an absent value reads as 0.0.
                 */
                private float price;
                private String percent;

                public String getDate() {
                    return date;
                }

                public float getPrice() {
                    return price;
                }

                public String getPercent() {
                    return percent;
                }
            }
        }
    }
}
