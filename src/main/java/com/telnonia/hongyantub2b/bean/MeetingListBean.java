package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * One page of meetings (Huiyi.GetHuiyis).
 */
public class MeetingListBean {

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

            private String id;
            private String title;
            private String image;
            private String start_date;
            private String addr;
            private String addr1;
            private int status;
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
