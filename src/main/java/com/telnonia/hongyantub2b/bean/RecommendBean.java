/*
 * Holds a three-level nested result. The outer object carries an int ret and a DataBeanX. That in
 * turn carries an int code and an InfoBean, which carries an int count and a list of DataBean
 * items. Each level is a plain getter/setter holder with no validation, so a caller walking
 * getData → getInfo → getData must null-check the outer two levels itself. Only the innermost list
 * getter and four DataBean text getters (attr_name_value, good_name, good_price, unit) apply
 * defaults on read; every other getter returns the stored value unchanged, null included.
 */
package com.telnonia.hongyantub2b.bean;

import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder whose two fields are set independently; neither setter checks its argument, and
 * no getter here derives one value from the other.
 */
public class RecommendBean {

    /**
     * Stays null until setData is called, and getData returns it as is, unlike InfoBean.getData,
     * which replaces a null list with an empty one.
     */
    private DataBeanX data;
    /**
     * Reads 0 when never set; nothing in this class interprets or checks its value.
     */
    private int ret;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Middle level of the nesting, reached through RecommendBean.getData; like the outer level it
     * only stores and returns what it is given.
     */
    public static class DataBeanX {

        private int code;
        /**
         * Null until setInfo is called; getInfo does not create one, so code reaching the item
         * list must check this level before calling getData on it.
         */
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Innermost container, and the only class here whose getter creates a value on demand.
         */
        public static class InfoBean {

            /**
             * Set independently of data, so it can differ from data.size(); nothing here keeps the
             * two in step.
             */
            private int count;
            private List<DataBean> data;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * When data is null, creates an empty ArrayList and stores it before returning, so
             * callers can iterate without a null check. Later calls then return that same stored
             * list. Example: on a fresh InfoBean, getData().add(x) then getData().size() gives 1,
             * because both calls see the list created by the first.
             */
            public List<DataBean> getData() {
                if(data==null){
                    data=new ArrayList<>();
                }
                return data;
            }

            /**
             * Stores the given reference as is, null included; a later getData call then replaces
             * a null with a new empty list.
             */
            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One item of the list, made of many independent fields; only four text getters below
             * alter what they return, and none of them alters the stored field.
             */
            public static class DataBean {

                private String attr_name_value;
                private String class_id1;
                private String class_id2;
                private String class_id3;
                private String class_name1;
                private String class_name2;
                private String class_name3;
                /**
                 * The int fields (cod, default_sort, sale, zhangqi) read 0 when never set, while
                 * String fields read null unless their getter supplies a default.
                 */
                private int cod;
                private int default_sort;
                private String end_time;
                private String good_image;
                private String good_name;
                private String good_price;
                private String h_good_name;
                private String id;
                private String info;
                private String is_danger;
                private String is_logistics;
                private String is_pack;
                private String m_info;
                private String manufacturer;
                /**
                 * Kept as a double while good_price is a String; the two are separate fields and
                 * nothing here converts or compares one with the other.
                 */
                private double min_price;
                private String minimum_purchase;
                private String restrictions;
                /**
                 * sale is an int and sale_num a String; they are stored separately and neither is
                 * derived from the other here.
                 */
                private int sale;
                private String sale_num;
                private String send_address;
                /**
                 * The time fields are plain Strings returned as stored; no parsing, format check
                 * or ordering between start_time and end_time happens in this class.
                 */
                private String shift_time;
                private String start_time;
                private String status;
                private String stock;
                private String store_id;
                private String store_name;
                private String type;
                private String unit;
                private String up_low_status;
                private int zhangqi;

                /**
                 * Returns "" in place of any value that StringUtils.isEmpty reports as empty; the
                 * stored field itself is left unchanged.
                 */
                public String getAttr_name_value() {
                    return StringUtils.isEmpty(attr_name_value)?"":attr_name_value;
                }

                public void setAttr_name_value(String attr_name_value) {
                    this.attr_name_value = attr_name_value;
                }

                public String getClass_id1() {
                    return class_id1;
                }

                public void setClass_id1(String class_id1) {
                    this.class_id1 = class_id1;
                }

                public String getClass_id2() {
                    return class_id2;
                }

                public void setClass_id2(String class_id2) {
                    this.class_id2 = class_id2;
                }

                public String getClass_id3() {
                    return class_id3;
                }

                public void setClass_id3(String class_id3) {
                    this.class_id3 = class_id3;
                }

                public String getClass_name1() {
                    return class_name1;
                }

                public void setClass_name1(String class_name1) {
                    this.class_name1 = class_name1;
                }

                public String getClass_name2() {
                    return class_name2;
                }

                public void setClass_name2(String class_name2) {
                    this.class_name2 = class_name2;
                }

                public String getClass_name3() {
                    return class_name3;
                }

                public void setClass_name3(String class_name3) {
                    this.class_name3 = class_name3;
                }

                public int getCod() {
                    return cod;
                }

                public void setCod(int cod) {
                    this.cod = cod;
                }

                public int getDefault_sort() {
                    return default_sort;
                }

                public void setDefault_sort(int default_sort) {
                    this.default_sort = default_sort;
                }

                /**
                 * Returned as stored; see shift_time and start_time for the same untouched String
                 * handling.
                 */
                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getGood_image() {
                    return good_image;
                }

                public void setGood_image(String good_image) {
                    this.good_image = good_image;
                }

                /**
                 * Same substitution as getAttr_name_value, so an empty name reads as "";
                 * h_good_name has no such default and can still read null.
                 */
                public String getGood_name() {
                    return StringUtils.isEmpty(good_name)?"":good_name;
                }

                public void setGood_name(String good_name) {
                    this.good_name = good_name;
                }

                /**
                 * Unlike the other defaulting getters, an empty price reads as "0.00" rather than
                 * "", so a caller that parses it as a number gets 0 instead of the
                 * NumberFormatException that parsing "" would throw.
                 */
                public String getGood_price() {
                    return StringUtils.isEmpty(good_price)?"0.00":good_price;
                }

                public void setGood_price(String good_price) {
                    this.good_price = good_price;
                }

                public String getH_good_name() {
                    return h_good_name;
                }

                public void setH_good_name(String h_good_name) {
                    this.h_good_name = h_good_name;
                }

                /**
                 * Kept as a String and returned unchanged; nothing here checks that it is set.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }

                public String getIs_danger() {
                    return is_danger;
                }

                public void setIs_danger(String is_danger) {
                    this.is_danger = is_danger;
                }

                public String getIs_logistics() {
                    return is_logistics;
                }

                public void setIs_logistics(String is_logistics) {
                    this.is_logistics = is_logistics;
                }

                public String getIs_pack() {
                    return is_pack;
                }

                public void setIs_pack(String is_pack) {
                    this.is_pack = is_pack;
                }

                public String getM_info() {
                    return m_info;
                }

                public void setM_info(String m_info) {
                    this.m_info = m_info;
                }

                public String getManufacturer() {
                    return manufacturer;
                }

                public void setManufacturer(String manufacturer) {
                    this.manufacturer = manufacturer;
                }

                public double getMin_price() {
                    return min_price;
                }

                public void setMin_price(double min_price) {
                    this.min_price = min_price;
                }

                public String getMinimum_purchase() {
                    return minimum_purchase;
                }

                public void setMinimum_purchase(String minimum_purchase) {
                    this.minimum_purchase = minimum_purchase;
                }

                public String getRestrictions() {
                    return restrictions;
                }

                public void setRestrictions(String restrictions) {
                    this.restrictions = restrictions;
                }

                public int getSale() {
                    return sale;
                }

                public void setSale(int sale) {
                    this.sale = sale;
                }

                public String getSale_num() {
                    return sale_num;
                }

                public void setSale_num(String sale_num) {
                    this.sale_num = sale_num;
                }

                public String getSend_address() {
                    return send_address;
                }

                public void setSend_address(String send_address) {
                    this.send_address = send_address;
                }

                public String getShift_time() {
                    return shift_time;
                }

                public void setShift_time(String shift_time) {
                    this.shift_time = shift_time;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
                }

                /**
                 * store_id and store_name are separate fields; nothing here keeps them consistent
                 * with each other.
                 */
                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getStore_name() {
                    return store_name;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * An empty unit reads as ""; this is the last of the four getters in DataBean that
                 * substitute a default, and like the others it changes only the returned value.
                 */
                public String getUnit() {
                    return StringUtils.isEmpty(unit)?"":unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getUp_low_status() {
                    return up_low_status;
                }

                public void setUp_low_status(String up_low_status) {
                    this.up_low_status = up_low_status;
                }

                public int getZhangqi() {
                    return zhangqi;
                }

                public void setZhangqi(int zhangqi) {
                    this.zhangqi = zhangqi;
                }
            }
        }
    }
}
