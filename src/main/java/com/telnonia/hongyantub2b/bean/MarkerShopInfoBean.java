/*
 * Holds one shop for a map marker. CodeInfoBean's info is a single InfoBean rather than a list,
 * with read-only id, name, logo, contact, address, ranges and a self flag.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * A shop shown for a map marker (LndustryMap.GetCompanyData).
 */
public class MarkerShopInfoBean extends RetBean<MarkerShopInfoBean.DataBean> {

    public static class DataBean extends CodeInfoBean<DataBean.InfoBean> {

        public static class InfoBean {

            private String id;
            private String name;
            private String logo;
            private String contact;
            private String address;
            /**
             * Kept as one string; any splitting into parts is left to the reader.
             */
            private String ranges;
            /** 1 when sold by the platform itself. */
            private int self;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getContact() {
                return contact;
            }

            public String getAddress() {
                return address;
            }

            public String getRanges() {
                return ranges;
            }

            /**
             * Returns the raw int, so a reply without self reads as 0. Test it with == 1 rather
             * than treating it as a boolean.
             */
            public int getSelf() {
                return self;
            }
        }
    }
}
