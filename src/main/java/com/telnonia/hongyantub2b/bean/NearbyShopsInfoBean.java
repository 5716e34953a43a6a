/*
 * Wraps the map search reply: RetBean gives ret, CodeDataBean adds code, and its data is a
 * DataBean holding three lists. The lists nearby and all share the shop row type NearbyBean, while
 * huiyi holds meeting rows. A caller reaches rows through getData().getData().getNearby() and its
 * siblings. Both row types are Serializable, so single rows can be passed between screens by Java
 * serialization. Only a shop's coordinates can be changed after parsing.
 */
package com.telnonia.hongyantub2b.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shops and meetings around a point or matching a key word (LndustryMap.GetNearbyShopsApp): nearby
 * (closest) and all, plus huiyi.
 */
public class NearbyShopsInfoBean extends RetBean<NearbyShopsInfoBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            /**
             * The closest shops; the same row type as all, so one adapter or marker builder can
             * take either list.
             */
            private List<NearbyBean> nearby;
            private List<NearbyBean> all;
            /**
             * Meeting rows; a key missing from the reply leaves this list null rather than empty.
             */
            private List<HuiYiBean> huiyi;

            public List<NearbyBean> getNearby() {
                return nearby;
            }

            public List<NearbyBean> getAll() {
                return all;
            }

            public List<HuiYiBean> getHuiyi() {
                return huiyi;
            }

            /**
             * A shop on the map.
             */
            public static class NearbyBean implements Serializable {

                private String id;
                private String name;
                private String phone;
                /**
                 * The fields addr and address are kept apart and read separately; neither is
                 * filled from the other.
                 */
                private String addr;
                private String address;
                private double lat;
                private double lng;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAddr() {
                    return addr;
                }

                public String getAddress() {
                    return address;
                }

                public double getLat() {
                    return lat;
                }

                /**
                 * The coordinates are the only setters on a shop, so a caller can overwrite a
                 * position, for instance one missing from the reply and read as 0.0, without
                 * rebuilding the row.
                 */
                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }

            /**
             * A meeting on the map.
             */
            public static class HuiYiBean implements Serializable {

                private String id;
                private String title;
                private String phone;
                private String addr;
                private String logo_image;
                private double lat;
                private double lng;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPhone() {
                    return phone;
                }

                public String getAddr() {
                    return addr;
                }

                public String getLogo_image() {
                    return logo_image;
                }

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
