/*
 * Models the market price list: RetBean holds a CodeDataBean whose data is a list of categories,
 * each with its products in sonlist. A screen walks categories, then sonlist rows, and reads the
 * latest price, its change and its time. All values are strings and are read-only.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * Market price categories with their products' latest prices (Material.GetMaterialList).
 */
public class PriceTrendBean extends RetBean<PriceTrendBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<List<DataBeanX.DataBean>> {

        public static class DataBean {

            private String id;
            private String name;
            /**
             * The products of this category; null if the key is missing, so check before
             * iterating.
             */
            private List<SonlistBean> sonlist;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SonlistBean> getSonlist() {
                return sonlist;
            }

            public static class SonlistBean {

                private String id;
                private String name;
                /**
                 * Price as text, shown as given.
                 */
                private String money;
                /** Change in percent, e.g. "1.5" or "-0.8". */
                private String percent;
                private String price_time;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getMoney() {
                    return money;
                }

                public String getPercent() {
                    return percent;
                }

                public String getPrice_time() {
                    return price_time;
                }
            }
        }
    }
}
