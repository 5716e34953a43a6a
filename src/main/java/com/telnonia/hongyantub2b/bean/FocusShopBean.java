package com.telnonia.hongyantub2b.bean;

/**
 * The shops the user follows (CompanyFollow.GetAttentionShop), read for their total (num).
 */
public class FocusShopBean extends FocusGoodsBean {
}
