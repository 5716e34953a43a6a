package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * A market product's price history for a period (Material.GetMaterialDetail): chart bounds and the
 * prices by day.
 */
public class TrendDetailBean extends RetBean<TrendDetailBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /** 1 when the chart shows the change, else the price. */
            private int type;
            private double y_min;
            private double y_max;
            private List<DatePriceBean> date_price;

            public int getType() {
                return type;
            }

            public double getY_min() {
                return y_min;
            }

            public double getY_max() {
                return y_max;
            }

            public List<DatePriceBean> getDate_price() {
                return date_price;
            }

            /**
             * One day's price, newest first.
             */
            public static class DatePriceBean {

                private String price_time;
                private float money;
                private String percent;

                public String getPrice_time() {
                    return price_time;
                }

                public float getMoney() {
                    return money;
                }

                public String getPercent() {
                    return percent;
                }
            }
        }
    }
}
