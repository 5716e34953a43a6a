/*
 * Maps a meeting-detail reply: DataBean takes code and info from CodeInfoBean, and InfoBean holds
 * the meeting fields, with getters only. The nested CodeBean travels both ways: it arrives inside
 * the reply as code, and once filled through its setters it is the registration that goes out.
 * Dates stay Strings and coordinates stay doubles, with no parsing or checks here.
 */
package com.telnonia.hongyantub2b.bean;

import java.io.Serializable;

/**
 * A meeting's details (Huiyi.GetHuiyiInfo): title, organizer, dates, place and text.
 */
public class HuiYiInfoBean extends RetBean<HuiYiInfoBean.DataBean> {

    public static class DataBean extends CodeInfoBean<DataBean.InfoBean> {

        public static class InfoBean {

            private String id;
            /** The registration form; sent to the registration screens. */
            private CodeBean code;
            private String title;
            private String organizer;
            /**
             * start_date and end_date are kept as sent, so comparing them needs parsing first.
             */
            private String start_date;
            private String end_date;
            /** Last day of registration, yyyy-MM-dd HH:mm:ss. */
            private String bmend_date;
            private String addr;
            private String addr1;
            /**
             * lat and lng are primitive doubles, so an absent coordinate cannot be told apart from
             * 0.0.
             */
            private double lat;
            private double lng;
            private String image;
            private String logo_image;
            private String contacts;
            /**
             * ctx and map_ctx are kept as raw Strings, with no processing here.
             */
            private String ctx;
            private String map_ctx;
            /**
             * status is an int whose values are not named here; like every primitive field, it
             * reads 0 until it is set.
             */
            private int status;

            public String getId() {
                return id;
            }

            public CodeBean getCode() {
                return code;
            }

            public String getTitle() {
                return title;
            }

            public String getOrganizer() {
                return organizer;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getBmend_date() {
                return bmend_date;
            }

            public String getAddr() {
                return addr;
            }

            public String getAddr1() {
                return addr1;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getImage() {
                return image;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public String getContacts() {
                return contacts;
            }

            public String getCtx() {
                return ctx;
            }

            public String getMap_ctx() {
                return map_ctx;
            }

            public int getStatus() {
                return status;
            }

            /**
             * A meeting registration as sent to Huiyi.BaoMing (as JSON).
             */
            public static class CodeBean implements Serializable {

                /**
                 * Every field is a String, flags included, so they go out as text such as "1" and
                 * not as JSON numbers. CodeBean has setters only, so its values leave the object
                 * through serialization, not through getters.
                 */
                private String name;
                /** "1" man, "2" woman. */
                private String sex;
                private String phone;
                private String company;
                private String position;
                /** "1" when a hotel is wanted. */
                private String stay;
                /** Remark. */
                private String beizhu;

                /**
                 * Each setter stores the value as given, with no trim or check, so an empty or
                 * null name is stored as is.
                 */
                public void setName(String name) {
                    this.name = name;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setStay(String stay) {
                    this.stay = stay;
                }

                public void setBeizhu(String beizhu) {
                    this.beizhu = beizhu;
                }
            }
        }
    }
}
