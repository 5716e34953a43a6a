package com.telnonia.hongyantub2b.bean;

/**
 * A shop shown for a map marker (LndustryMap.GetCompanyData).
 */
public class MarkerShopInfoBean {

    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int code;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private String id;
            private String name;
            private String logo;
            private String contact;
            private String address;
            private String ranges;
            /** 1 when sold by the platform itself. */
            private int self;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getContact() {
                return contact;
            }

            public String getAddress() {
                return address;
            }

            public String getRanges() {
                return ranges;
            }

            public int getSelf() {
                return self;
            }
        }
    }
}
