package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The validity periods an inquiry can have (Enquiry.GetExpiryTime): name shown, value sent.
 */
public class ExpiryTimeBean extends RetBean<ExpiryTimeBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<List<DataBeanX.DataBean>> {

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
