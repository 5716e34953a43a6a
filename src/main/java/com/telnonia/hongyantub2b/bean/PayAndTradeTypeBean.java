package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The payment terms an inquiry can name (Enquiry.GetEnquiryAttr).
 */
public class PayAndTradeTypeBean extends RetBean<PayAndTradeTypeBean.DataBeanX> {

    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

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
