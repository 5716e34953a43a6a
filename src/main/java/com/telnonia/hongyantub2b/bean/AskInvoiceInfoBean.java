/*
 * Models one page of orders still awaiting an invoice. It nests three levels deep: the reply, a
 * code-and-data wrapper, and a holder of the order list. Each order adds a check mark that the
 * list toggles through setSelect, while its other fields are read-only.
 */
package com.telnonia.hongyantub2b.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Orders of the user that still need an invoice (Invoice2.GetOrderNeedBillByBusiness), one page.
 */
public class AskInvoiceInfoBean extends RetBean<AskInvoiceInfoBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * Null when the reply has no order_list, so callers must check before iterating.
             */
            private List<OrderListBean> order_list;

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            /**
             * One order; select is the list's check mark, kept only on the phone.
             */
            public static class OrderListBean {

                private String order_id;
                private String order_sn;
                private String store_name;
                private String good_name;
                /**
                 * BigDecimal keeps the price as an exact decimal, so adding prices of checked
                 * orders gives e.g. 0.10 + 0.20 = 0.30 with no binary rounding error.
                 */
                private BigDecimal pay_price;
                private String create_time;
                /**
                 * A new object starts with false, so freshly parsed orders arrive unchecked.
                 */
                private boolean select;

                public String getOrder_id() {
                    return order_id;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public String getStore_name() {
                    return store_name;
                }

                public String getGood_name() {
                    return good_name;
                }

                public BigDecimal getPay_price() {
                    return pay_price;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
