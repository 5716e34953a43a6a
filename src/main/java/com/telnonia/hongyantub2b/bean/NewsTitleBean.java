package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The news categories (TuLiaoShe.GetNavigation): first level with its childs (the tabs).
 */
public class NewsTitleBean {

    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int code;
        private List<InfoBean> info;

        public int getCode() {
            return code;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private List<ChildsBean> childs;

            public List<ChildsBean> getChilds() {
                return childs;
            }

            public static class ChildsBean {

                private String id;
                private String m_name;

                public String getId() {
                    return id;
                }

                public String getM_name() {
                    return m_name;
                }
            }
        }
    }
}
