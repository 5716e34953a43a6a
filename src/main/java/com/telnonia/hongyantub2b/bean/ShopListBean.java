/*
 * Holds a parsed shop search page as nested generic wrappers: ShopListBean is a RetBean of
 * DataBeanX, which is a CodeDataBean of DataBean, which is a ListPageBean of ListBean rows. Each
 * ListBean is one shop and owns a list of ProductsBean items. Every field is private, with getters
 * only and no constructor arguments, so each keeps its Java default (null or 0) unless filled
 * reflectively.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * One page of shops (Store.StoreAppSearch), each with a few of its products.
 */
public class ShopListBean extends RetBean<ShopListBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean extends ListPageBean<DataBean.ListBean> {

            public static class ListBean {

                private String id;
                private String name;
                private String logo;
                private int is_self;
                private int is_fee;
                /**
                 * Stays null unless filled, so check it before iterating a shop's products.
                 */
                private List<ProductsBean> products;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getLogo() {
                    return logo;
                }

                public int getIs_self() {
                    return is_self;
                }

                public int getIs_fee() {
                    return is_fee;
                }

                public List<ProductsBean> getProducts() {
                    return products;
                }

                /**
                 * Holds only an id, a name and an image per product, enough for a short preview
                 * under the shop.
                 */
                public static class ProductsBean {

                    private String id;
                    private String good_name;
                    private String good_image;

                    public String getId() {
                        return id;
                    }

                    public String getGood_name() {
                        return good_name;
                    }

                    public String getGood_image() {
                        return good_image;
                    }
                }
            }
        }
    }
}
