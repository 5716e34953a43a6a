package com.telnonia.hongyantub2b.bean;

/**
 * A freight estimate (V1Indexs.IndexsFreightTest): average, lowest and highest price and the number
 * of companies compared.
 */
public class FreightRateBean {

    private int ret;
    private DataBeanX data;

    public int getRet() {
        return ret;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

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
