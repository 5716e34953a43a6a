/*
 * Models one page of invoice requests. The reply's code-and-data part holds a plain order_list
 * rather than a ListPageBean, and each entry is a read-only record of order number, company, paid
 * amount, apply time and status.
 */
package com.telnonia.hongyantub2b.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of the user's invoice requests (Invoice2.CustomerSearchOrderInvoiceList).
 */
public class InvoiceOrderListBean extends RetBean<InvoiceOrderListBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * Has no initialiser, so it stays null unless the reply fills it; check before
             * iterating.
             */
            private List<OrderListBean> order_list;

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public static class OrderListBean {

                private String id;
                private String t_order_sn;
                private String t_company_name;
                /**
                 * BigDecimal keeps the paid amount exact. Compare amounts with compareTo, because
                 * equals also weighs scale, so 2.0 and 2.00 are not equal.
                 */
                private BigDecimal t_pay_price;
                private String apply_time;
                /** 0 in progress, 1 issued, 2 expired. */
                private int status;

                public String getId() {
                    return id;
                }

                public String getT_order_sn() {
                    return t_order_sn;
                }

                public String getT_company_name() {
                    return t_company_name;
                }

                public BigDecimal getT_pay_price() {
                    return t_pay_price;
                }

                public String getApply_time() {
                    return apply_time;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
