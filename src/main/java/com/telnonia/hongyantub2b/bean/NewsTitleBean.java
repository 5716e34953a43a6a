/*
 * Models the news category reply as a list of first-level InfoBean entries. Each entry exposes
 * only its childs, and each child, an id and m_name pair, becomes one tab.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The news categories (TuLiaoShe.GetNavigation): first level with its childs (the tabs).
 */
public class NewsTitleBean extends RetBean<NewsTitleBean.DataBean> {

    public static class DataBean extends CodeInfoBean<List<DataBean.InfoBean>> {

        public static class InfoBean {

            /**
             * The only field read from a first-level entry; the tabs come from these children, not
             * from the parent.
             */
            private List<ChildsBean> childs;

            public List<ChildsBean> getChilds() {
                return childs;
            }

            public static class ChildsBean {

                /**
                 * The id of the category, sent back when loading that tab's news.
                 */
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
