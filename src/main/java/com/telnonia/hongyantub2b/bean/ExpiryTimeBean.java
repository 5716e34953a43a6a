package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The validity periods an inquiry can have (Enquiry.GetExpiryTime): name shown, value sent.
 */
public class ExpiryTimeBean {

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
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One period; the picker shows its name (toString).
         */
        public static class DataBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }
}
