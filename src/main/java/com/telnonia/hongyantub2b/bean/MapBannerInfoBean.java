/*
 * Holds the banner list: CodeInfoBean's info is typed to a list of InfoBean, each with an image
 * address and a link.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The industry map's banner ads (Homeadvertising.GetHomeadvertisingInfo): image and link of each.
 */
public class MapBannerInfoBean extends RetBean<MapBannerInfoBean.DataBean> {

    public static class DataBean extends CodeInfoBean<List<DataBean.InfoBean>> {

        public static class InfoBean {

            /**
             * Both are plain strings, and nothing here checks or normalises them.
             */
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
