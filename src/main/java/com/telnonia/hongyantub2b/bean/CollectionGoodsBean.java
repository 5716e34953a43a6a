/*
 * Maps one reply page of followed goods onto nested generic types. RetBean carries DataBeanXX,
 * which adds the code through CodeDataBean, and its data is DataBeanX, a NumPageBean whose
 * elements are DataBean rows. Each level is a named subclass that fixes the type argument of the
 * one above, so the element types are recorded in the class hierarchy instead of being erased.
 * Unlike several sibling beans, DataBean has a getter and a setter for every field, so callers can
 * also build or change rows in place.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * One page of the goods the user follows (GoodFollow.GetAttentionGood): data.data.data is the
 * goods, data.data.num their total.
 */
public class CollectionGoodsBean extends RetBean<CollectionGoodsBean.DataBeanXX> {

    /**
     * Adds nothing of its own; it only binds CodeDataBean's data to DataBeanX.
     */
    public static class DataBeanXX extends CodeDataBean<DataBeanXX.DataBeanX> {

        /**
         * Also empty: it only binds NumPageBean's element type to DataBean.
         */
        public static class DataBeanX extends NumPageBean<DataBeanX.DataBean> {

            /**
             * A followed goods; s_id is the goods id its page opens with.
             */
            public static class DataBean {

                private String id;
                private String s_id;
                private String name;
                private String saddr;
                /**
                 * is_self and enable are ints rather than booleans, so they hold whatever number
                 * the reply sends, and no mapping to true or false is done here.
                 */
                private int is_self;
                private String good_name;
                private String image_url;
                /** Price in fen (cents). */
                private long good_min_price;
                private String common_attr_value;
                /**
                 * minimum_purchase and sale_num are Strings, not numbers, so they are kept as sent
                 * and need parsing before any arithmetic or comparison.
                 */
                private String minimum_purchase;
                private String sale_num;
                private int enable;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getS_id() {
                    return s_id;
                }

                public void setS_id(String s_id) {
                    this.s_id = s_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSaddr() {
                    return saddr;
                }

                public void setSaddr(String saddr) {
                    this.saddr = saddr;
                }

                public int getIs_self() {
                    return is_self;
                }

                public void setIs_self(int is_self) {
                    this.is_self = is_self;
                }

                public String getGood_name() {
                    return good_name;
                }

                public void setGood_name(String good_name) {
                    this.good_name = good_name;
                }

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                /**
                 * Returns the fen value unchanged, so 12345 stands for 123.45 yuan; any display
                 * has to divide by 100 itself.
                 */
                public long getGood_min_price() {
                    return good_min_price;
                }

                public void setGood_min_price(long good_min_price) {
                    this.good_min_price = good_min_price;
                }

                public String getCommon_attr_value() {
                    return common_attr_value;
                }

                public void setCommon_attr_value(String common_attr_value) {
                    this.common_attr_value = common_attr_value;
                }

                public String getMinimum_purchase() {
                    return minimum_purchase;
                }

                public void setMinimum_purchase(String minimum_purchase) {
                    this.minimum_purchase = minimum_purchase;
                }

                public String getSale_num() {
                    return sale_num;
                }

                public void setSale_num(String sale_num) {
                    this.sale_num = sale_num;
                }

                public int getEnable() {
                    return enable;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }
            }
        }
    }
}
