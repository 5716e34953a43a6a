package com.telnonia.hongyantub2b.bean;

/**
 * The shops the user follows (CompanyFollow.GetAttentionShop), read for their total (num).
 */
public class FocusShopBean {

    private int ret;
    private DataBeanXX data;

    public int getRet() {
        return ret;
    }

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {

        private int code;
        private DataBeanX data;

        public int getCode() {
            return code;
        }

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {

            private int num;

            public int getNum() {
                return num;
            }
        }
    }
}
