/*
 * Carries the payload of a web-page message as read-only fields. leftBtn nests a button name and a
 * DataBean of ids, keys, three class fields, a collect flag, a height and share fields. No field
 * has a setter or an initialiser, so each stays null, 0 or false unless the message fills it, and
 * a reader cannot assume any of them is present.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * The data of a message from a web page (JsMessage): title, url, phone, status and leftBtn with its
 * own data.
 */
public class JsData {

    private String title;
    private String url;
    private String phone;
    private int status;
    /**
     * Stays null unless the message fills it, so check it before reading its name or data.
     */
    private LeftBtnBean leftBtn;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public LeftBtnBean getLeftBtn() {
        return leftBtn;
    }

    public static class LeftBtnBean {

        private String name;
        /**
         * Null unless filled, so a button may arrive with a name and no data.
         */
        private DataBean data;

        public String getName() {
            return name;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String key;
            private String content;
            /**
             * The class values are three separate strings with numbered names, not a collection.
             * Adding a fourth needs a new field and getter.
             */
            private String class1;
            private String class2;
            private String class3;
            private String meetid;
            private String good_id;
            private String store_id;
            /**
             * Primitive, so a message without it reads as false.
             */
            private boolean collect;
            /**
             * An int, so a missing value reads as 0. A zero height cannot be told apart from no
             * height.
             */
            private int height;
            /** Share image. */
            private String src;
            /** Share description. */
            private String dec;

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getContent() {
                return content;
            }

            public String getClass1() {
                return class1;
            }

            public String getClass2() {
                return class2;
            }

            public String getClass3() {
                return class3;
            }

            public String getMeetid() {
                return meetid;
            }

            public String getGood_id() {
                return good_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public boolean isCollect() {
                return collect;
            }

            public int getHeight() {
                return height;
            }

            public String getSrc() {
                return src;
            }

            public String getDec() {
                return dec;
            }
        }
    }
}
