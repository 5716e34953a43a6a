package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The quoted products the user follows (GrabGood.GetMyGrabGood): today's and the last price, change
 * in percent, and the two dates.
 */
public class MyFocusProductBean extends RetBean<MyFocusProductBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<List<DataBeanX.DataBean>> {

        public static class DataBean {

            private String id;
            private String name;
            /** The earlier price. */
            private double price;
            /** The latest price. */
            private double last_price;
            /** Change in percent, e.g. "1.5" or "-0.8". */
            private String percent;
            /** yyyy-MM-dd of the latest price. */
            private String date;
            private String last_date;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public double getLast_price() {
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
        }
    }
}
