package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The payment terms an inquiry can name (Enquiry.GetEnquiryAttr).
 */
public class PayAndTradeTypeBean {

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

            private List<PayTypeBean> pay_type;

            public List<PayTypeBean> getPay_type() {
                return pay_type;
            }

            /**
             * One payment term; the picker shows its name (toString).
             */
            public static class PayTypeBean {

                private String name;

                public String getName() {
                    return name;
                }

                @Override
                public String toString() {
                    return name;
                }
            }
        }
    }
}
