package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * One page of the supplier directory (Store.StoreSearch).
 */
public class YellowPageBean {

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
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String id;
                private String name;
                private String ranges;
                private DeliverAddressBean deliver_address;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getRanges() {
                    return ranges;
                }

                public DeliverAddressBean getDeliver_address() {
                    return deliver_address;
                }

                public static class DeliverAddressBean {

                    private String province_txt;
                    private String city_txt;

                    public String getProvince_txt() {
                        return province_txt;
                    }

                    public String getCity_txt() {
                        return city_txt;
                    }
                }
            }
        }
    }
}
