package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The goods category tree (Class.GetClasssToApp): first level, its second level (er) and third
 * level (san).
 */
public class ClassifyBean {

    private int ret;
    private DataBeanX data;

    public int getRet() {
        return ret;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int code;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String class_name;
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
