package com.telnonia.hongyantub2b.bean;

/**
 * The goods the user follows (GoodFollow.GetAttentionGood), read for their total (num).
 */
public class FocusGoodsBean {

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
