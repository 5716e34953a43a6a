package com.telnonia.hongyantub2b.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's cart (Cart.GetCart): data.data maps each shop to its entries (one of them the shop
 * itself, the others its goods).
 */
public class ShopCarNumBean extends RetBean<ShopCarNumBean.DataBean> {

    public static class DataBean extends CodeDataBean<Map<String, HashMap>> {
    }
}
