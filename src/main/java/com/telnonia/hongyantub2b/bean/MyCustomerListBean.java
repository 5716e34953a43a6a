/*
 * Lists the user's customer teams, each with a group id, a name and member companies. The select
 * flag is the only field with a setter; every other value stays as it was read.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The user's customer teams (Enquiry.VgetCustomer): each group with its member companies.
 */
public class MyCustomerListBean extends RetBean<MyCustomerListBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<List<DataBeanX.DataBean>> {

        /**
         * A team; select is the list's check mark.
         */
        public static class DataBean {

            private String group_id;
            private String name;
            /**
             * Null unless filled, so a team without members may give a null or empty list.
             */
            private List<CustomerListBean> customer_list;
            /**
             * Starts false for each object read, so re-reading the list clears every check mark
             * unless the caller copies them over.
             */
            private boolean select;

            public String getGroup_id() {
                return group_id;
            }

            public String getName() {
                return name;
            }

            public List<CustomerListBean> getCustomer_list() {
                return customer_list;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes this object in place; any view showing it needs a redraw to match.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }

            public static class CustomerListBean {

                private String store_id;
                private String company_name;

                public String getStore_id() {
                    return store_id;
                }

                public String getCompany_name() {
                    return company_name;
                }
            }
        }
    }
}
