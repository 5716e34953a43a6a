/*
 * Models the order-count reply: RetBean holds a CodeDataBean whose data has one int per order
 * status, numbered 1 to 5 in the order of the class comment. Each is read-only, and a status
 * missing from the reply reads as 0, so a badge for it simply shows nothing to do.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * The user's order counts by status (Order.GetOrderStat): to pay, to confirm, to send, to receive,
 * to rate.
 */
public class OrderCountBean extends RetBean<OrderCountBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * The suffix is the status number, so order_status_1 is the first status named above
             * and order_status_5 the last.
             */
            private int order_status_1;
            private int order_status_2;
            private int order_status_3;
            private int order_status_4;
            private int order_status_5;

            public int getOrder_status_1() {
                return order_status_1;
            }

            public int getOrder_status_2() {
                return order_status_2;
            }

            public int getOrder_status_3() {
                return order_status_3;
            }

            public int getOrder_status_4() {
                return order_status_4;
            }

            public int getOrder_status_5() {
                return order_status_5;
            }
        }
    }
}
