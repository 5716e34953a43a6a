/*
 * Models the "my quotes" reply as three nested levels, data, then data, then list, each ListBean
 * being one inquiry row. Unlike the RetBean-based replies, it declares its own outer data level
 * and has no ret field. Every class exposes getters only, so the rows are read as they arrive.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * Inquiries the user quoted on, as the "my quotes" rows show them.
 */
public class MyQuoteListBean {

    /**
     * The outer data level; a missing key leaves it null, so getData().getData().getList() needs
     * null checks at each step.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One row; the strings are shown as they come, with no parsing here.
             */
            public static class ListBean {

                private String enquiry_num;
                private String title;
                /**
                 * A double, unlike the string-valued fields, so an absent value reads as 0.0
                 * rather than null.
                 */
                private double number;
                private String provice;
                private String city;
                private String create_date;
                /**
                 * An int flag that reads 0 when the key is absent; no other values are interpreted
                 * here.
                 */
                private int is_baojia;

                public String getEnquiry_num() {
                    return enquiry_num;
                }

                public String getTitle() {
                    return title;
                }

                public double getNumber() {
                    return number;
                }

                public String getProvice() {
                    return provice;
                }

                public String getCity() {
                    return city;
                }

                public String getCreate_date() {
                    return create_date;
                }

                public int getIs_baojia() {
                    return is_baojia;
                }
            }
        }
    }
}
