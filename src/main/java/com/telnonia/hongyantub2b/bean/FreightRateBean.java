/*
 * Maps the freight-estimate reply. DataBeanX adds code, msg and data through CodeMsgDataBean, and
 * DataBean holds the figures, all primitives, so none of them can be null.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * A freight estimate (V1Indexs.IndexsFreightTest): average, lowest and highest price and the number
 * of companies compared.
 */
public class FreightRateBean extends RetBean<FreightRateBean.DataBeanX> {

    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * eve is a float with about seven significant digits, while min and max are doubles.
             */
            private float eve;
            private double min;
            private double max;
            private int company_sum;

            public float getEve() {
                return eve;
            }

            public double getMin() {
                return min;
            }

            public double getMax() {
                return max;
            }

            public int getCompany_sum() {
                return company_sum;
            }
        }
    }
}
