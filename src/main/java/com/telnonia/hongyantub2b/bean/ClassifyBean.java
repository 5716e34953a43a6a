/*
 * Models the goods category reply as a three-level tree: first-level DataBean entries hold er
 * lists, each ErBean holds san lists, and each SanBean carries an id and a name. All levels are
 * read-only after parsing.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The goods category tree (Class.GetClasssToApp): first level, its second level (er) and third
 * level (san).
 */
public class ClassifyBean extends RetBean<ClassifyBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<List<DataBeanX.DataBean>> {

        public static class DataBean {

            private String id;
            private String class_name;
            /**
             * Null when the reply has no er list, so callers must check it before walking down a
             * level.
             */
            private List<ErBean> er;

            public String getId() {
                return id;
            }

            public String getClass_name() {
                return class_name;
            }

            public List<ErBean> getEr() {
                return er;
            }

            public static class ErBean {

                private String id;
                private String class_name;
                /**
                 * The leaf level; SanBean has no children.
                 */
                private List<SanBean> san;

                public String getClass_name() {
                    return class_name;
                }

                public List<SanBean> getSan() {
                    return san;
                }

                public static class SanBean {

                    private String id;
                    private String class_name;

                    public String getId() {
                        return id;
                    }

                    public String getClass_name() {
                        return class_name;
                    }
                }
            }
        }
    }
}
