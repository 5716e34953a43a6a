/*
 * Holds one page of the inquiry hall as nested reply types: the outer reply wraps a code-and-data
 * part, and that part's data is a list page of ListBean rows. Each row is a read-only record with
 * one exception, expirytime, so code outside can rewrite that value after the page is read.
 * itemType feeds a multi-type adapter through getItemType, which picks the row layout.
 */
package com.telnonia.hongyantub2b.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One page of the inquiry hall (Enquiry.GetEnquiryList).
 */
public class InquiryListBean extends RetBean<InquiryListBean.DataBeanX> {

    /**
     * Binds CodeDataBean's data type to DataBean, so the page is reached as the data of this part.
     */
    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        /**
         * Takes its list field and getter from ListPageBean, typed here to ListBean rows.
         */
        public static class DataBean extends ListPageBean<DataBean.ListBean> {

            /**
             * One inquiry. itemType picks the row layout (0 the hall row, the default; 1 and 2 the
             * own-inquiry rows).
             */
            public static class ListBean implements MultiItemEntity {

                private String id;
                /** 1 purchase, 2 supply. */
                private int type;
                private String enquiry_num;
                private String title;
                private String provice;
                private String city;
                private double number;
                private double min_price;
                private String create_date;
                /** Seconds left as sent; the list turns it into an end time. */
                private long expirytime;
                private int baojia_count;
                private int status;
                private int is_check;
                /**
                 * Has no setter and is an int, so a reply that omits it reads as 0.
                 */
                private int itemType;

                public String getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getEnquiry_num() {
                    return enquiry_num;
                }

                public String getTitle() {
                    return title;
                }

                public String getProvice() {
                    return provice;
                }

                public String getCity() {
                    return city;
                }

                public double getNumber() {
                    return number;
                }

                public double getMin_price() {
                    return min_price;
                }

                public String getCreate_date() {
                    return create_date;
                }

                public long getExpirytime() {
                    return expirytime;
                }

                /**
                 * The only setter in the row. Once code has rewritten the value, it no longer
                 * holds seconds left, so every reader must know which form it has.
                 */
                public void setExpirytime(long expirytime) {
                    this.expirytime = expirytime;
                }

                public int getBaojia_count() {
                    return baojia_count;
                }

                public int getStatus() {
                    return status;
                }

                public int getIs_check() {
                    return is_check;
                }

                /**
                 * Returns the stored value unchanged. Unlike MyPriceListBean's rows, nothing is
                 * derived from status.
                 */
                @Override
                public int getItemType() {
                    return itemType;
                }
            }
        }
    }
}
