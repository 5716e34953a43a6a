/*
 * Models the supplier list: RetBean holds a CodeDataBean whose data exposes the rows through
 * getAnd. Each AndBean row has setters for every field and a select check mark, so screens also
 * build and edit rows themselves. Equality and hashing go by id alone, so copies of one store
 * match in lists and sets whatever their check state.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * Suppliers that sell a product (Store.StoreAllToApp): data.data.and.
 */
public class ProviderListBean extends RetBean<ProviderListBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * The supplier rows; null when the key is absent.
             */
            private List<AndBean> and;

            public List<AndBean> getAnd() {
                return and;
            }

            /**
             * A supplier or contact: store id, name, phone and the initial it is listed under;
             * select is the list's check mark.
             */
            public static class AndBean {

                private String id;
                private String name;
                private String phone;
                /**
                 * The letter the row is grouped under in an index list; the name inital is used as
                 * spelled.
                 */
                private String inital;
                /**
                 * Not part of the reply's meaning and not used by equals, so checking a row does
                 * not change which store it is.
                 */
                private boolean select;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getInital() {
                    return inital;
                }

                public void setInital(String inital) {
                    this.inital = inital;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                /** The same store, as the team screens pass copies of the rows. */
                @Override
                public boolean equals(Object o) {
                    // Two rows are equal when both ids match. For example, two rows with id "12",
                    // one checked and one not, are equal. A row whose id is null equals only
                    // itself.
                    return o == this || o instanceof AndBean && id != null && id.equals(((AndBean) o).id);
                }

                @Override
                public int hashCode() {
                    // Matches equals: equal ids give equal hashes, and a null id hashes to 0, so
                    // rows with a null id can still share a hash set without being equal.
                    return id == null ? 0 : id.hashCode();
                }
            }
        }
    }
}
