/*
 * Maps one reply page of followed shops with the same nesting as the followed-goods bean: RetBean
 * over DataBeanXX for the code, then DataBeanX as a NumPageBean of DataBean rows. Each empty
 * subclass only fixes a type argument, which keeps the element type in the class hierarchy.
 * DataBean has a getter and a setter for each field, so rows can be built or edited in place.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * One page of the shops the user follows (CompanyFollow.GetAttentionShop): data.data.data is the
 * shops, data.data.num their total.
 */
public class CollectionShopBean extends RetBean<CollectionShopBean.DataBeanXX> {

    /**
     * Empty apart from binding CodeDataBean's data to DataBeanX; removing it would lose that type
     * argument for the level below.
     */
    public static class DataBeanXX extends CodeDataBean<DataBeanXX.DataBeanX> {

        public static class DataBeanX extends NumPageBean<DataBeanX.DataBean> {

            /**
             * A followed shop; s_id is the store id its page opens with.
             */
            public static class DataBean {

                private String id;
                private String s_id;
                private String name;
                private String logo;
                private String ranges;
                private String saddr;
                /**
                 * is_self, is_verify and status are ints whose values this class does not name.
                 * Because the fields are primitive, an absent value cannot be told apart from 0.
                 */
                private int is_self;
                private int is_verify;
                private int status;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getS_id() {
                    return s_id;
                }

                public void setS_id(String s_id) {
                    this.s_id = s_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getRanges() {
                    return ranges;
                }

                public void setRanges(String ranges) {
                    this.ranges = ranges;
                }

                public String getSaddr() {
                    return saddr;
                }

                public void setSaddr(String saddr) {
                    this.saddr = saddr;
                }

                public int getIs_self() {
                    return is_self;
                }

                public void setIs_self(int is_self) {
                    this.is_self = is_self;
                }

                public int getIs_verify() {
                    return is_verify;
                }

                public void setIs_verify(int is_verify) {
                    this.is_verify = is_verify;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
