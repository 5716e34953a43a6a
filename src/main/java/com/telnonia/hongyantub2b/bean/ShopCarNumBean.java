package com.telnonia.hongyantub2b.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's cart (Cart.GetCart): data.data maps each shop to its entries (one of them the shop
 * itself, the others its goods).
 */
public class ShopCarNumBean {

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
        private Map<String, HashMap> data;

        public int getCode() {
            return code;
        }

        public Map<String, HashMap> getData() {
            return data;
        }
    }
}
