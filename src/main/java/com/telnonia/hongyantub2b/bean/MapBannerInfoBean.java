package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The industry map's banner ads (Homeadvertising.GetHomeadvertisingInfo): image and link of each.
 */
public class MapBannerInfoBean {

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

            private String himage;
            private String hurl;

            public String getHimage() {
                return himage;
            }

            public String getHurl() {
                return hurl;
            }
        }
    }
}
