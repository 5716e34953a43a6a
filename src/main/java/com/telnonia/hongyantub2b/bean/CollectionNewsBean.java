/*
 * Maps the collected-articles reply as a plain tree, data.info.list, without the RetBean and
 * CodeDataBean bases the sibling beans use, so there is no code to check here. Every level offers
 * only getters, so the rows are read-only once parsed.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * Articles the user collected (TuLiaoShe.GetCollection), as the collected-news rows show them.
 */
public class CollectionNewsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String id;
                private String name;
                private String image_url;
                /**
                 * Kept as a String; no date parsing is done on it here.
                 */
                private String shift_time_time_tran;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage_url() {
                    return image_url;
                }

                public String getShift_time_time_tran() {
                    return shift_time_time_tran;
                }
            }
        }
    }
}
