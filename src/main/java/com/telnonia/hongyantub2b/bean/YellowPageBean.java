/*
 * Holds a directory page as a RetBean of DataBeanX, a CodeDataBean of a ListPageBean whose
 * ListBean rows are suppliers, each with an id, name, ranges and a nested DeliverAddressBean of
 * province and city text.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * One page of the supplier directory (Store.StoreSearch).
 */
public class YellowPageBean extends RetBean<YellowPageBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean extends ListPageBean<DataBean.ListBean> {

            public static class ListBean {

                private String id;
                private String name;
                private String ranges;
                private DeliverAddressBean deliver_address;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getRanges() {
                    return ranges;
                }

                /**
                 * Returns the nested object as held; it stays null unless filled, so read
                 * province_txt or city_txt only after a null check.
                 */
                public DeliverAddressBean getDeliver_address() {
                    return deliver_address;
                }

                /**
                 * Keeps only the two display texts; no codes for the province or city are held.
                 */
                public static class DeliverAddressBean {

                    private String province_txt;
                    private String city_txt;

                    public String getProvince_txt() {
                        return province_txt;
                    }

                    public String getCity_txt() {
                        return city_txt;
                    }
                }
            }
        }
    }
}
