/*
 * Holds one page of saved addresses as parsed from the reply: a status, a message and a data part
 * whose payload is a list of maps from string keys to AddressBeen. The address class is a plain
 * read-only record of contact, region and detail fields, and it can travel between screens as a
 * Serializable.
 */
package com.telnonia.hongyantub2b.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One page of the user's saved addresses (User.GetAddressByPage). The callers rewrite the reply so
 * that data.data is a list whose first element maps "0", "1", ... to the addresses.
 */
public class AddressBean {

    private int ret;
    private DataBeanX data;
    private String msg;

    public DataBeanX getData() {
        return data;
    }

    /**
     * LinkedHashMap keeps keys in insertion order, so iterating a map returns the addresses in the
     * order they were parsed.
     */
    public static class DataBeanX extends CodeDataBean<List<LinkedHashMap<String, DataBeanX.AddressBeen>>> {

        /**
         * One saved address. Serializable, since screens pass it in an Intent.
         */
        public static class AddressBeen implements Serializable {

            private String id;
            private String name;
            private String phone;
            /**
             * Region fields come as plain strings next to their _txt counterparts. Nothing in this
             * class links one to the other, so each is read separately.
             */
            private String province;
            private String city;
            private String county;
            private String province_txt;
            private String city_txt;
            private String county_txt;
            private String addr;
            private String code;
            /**
             * An int rather than a boolean, so callers compare its number to decide whether this
             * is the default address.
             */
            private int is_default;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getProvince_txt() {
                return province_txt;
            }

            public String getCity_txt() {
                return city_txt;
            }

            public String getCounty_txt() {
                return county_txt;
            }

            public String getAddr() {
                return addr;
            }

            public String getCode() {
                return code;
            }

            public int getIs_default() {
                return is_default;
            }
        }
    }
}
