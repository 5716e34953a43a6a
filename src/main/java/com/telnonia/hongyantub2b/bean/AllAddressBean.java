package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The whole province / city / county tree (Address.GetCityJson): each level has a text and a value
 * (its area code) and the next level in children.
 */
public class AllAddressBean extends RetBean<List<AllAddressBean.DataBean>> {

    /**
     * A province.
     */
    public static class DataBean {

        private String text;
        private String value;
        private List<ChildrenBeanX> children;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /**
         * A city.
         */
        public static class ChildrenBeanX {

            private String text;
            private String value;
            private List<ChildrenBean> children;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * A county.
             */
            public static class ChildrenBean {

                private String text;
                private String value;

                public String getText() {
                    return text;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
