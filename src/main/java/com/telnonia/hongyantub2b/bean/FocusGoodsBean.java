package com.telnonia.hongyantub2b.bean;

/**
 * The goods the user follows (GoodFollow.GetAttentionGood), read for their total (num).
 */
public class FocusGoodsBean extends RetBean<FocusGoodsBean.DataBeanXX> {

    public static class DataBeanXX extends CodeDataBean<DataBeanXX.DataBeanX> {

        public static class DataBeanX {

            private int num;

            public int getNum() {
                return num;
            }
        }
    }
}
