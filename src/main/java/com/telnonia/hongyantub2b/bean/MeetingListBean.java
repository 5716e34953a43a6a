/*
 * Holds a page of meetings. CodeInfoBean's info is a list of InfoBean, each a read-only record of
 * id, title, image, start date, two address strings, a status and a keyword list.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * One page of meetings (Huiyi.GetHuiyis).
 */
public class MeetingListBean extends RetBean<MeetingListBean.DataBean> {

    public static class DataBean extends CodeInfoBean<List<DataBean.InfoBean>> {

        public static class InfoBean {

            private String id;
            private String title;
            private String image;
            /**
             * Kept as the reply's string; no date parsing happens here.
             */
            private String start_date;
            private String addr;
            private String addr1;
            private int status;
            /**
             * Has no initialiser, so it stays null unless the reply fills it; check before
             * iterating.
             */
            private List<String> keywords;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getAddr() {
                return addr;
            }

            public String getAddr1() {
                return addr1;
            }

            public int getStatus() {
                return status;
            }

            public List<String> getKeywords() {
                return keywords;
            }
        }
    }
}
