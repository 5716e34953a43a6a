/*
 * Holds a meeting registration as three Serializable levels: ret, then data with code and info,
 * then the registrant's fields. Every nested class must stay Serializable, or writing the outer
 * object throws NotSerializableException.
 */
package com.telnonia.hongyantub2b.bean;

import java.io.Serializable;

/**
 * The user's registration for a meeting (Huiyi.GetHuiyiUser); data.info is null when not
 * registered. Serializable, since it is passed in an Intent.
 */
public class MeetingCustomerInfoBean implements Serializable {

    /**
     * Two status values sit at different levels, ret here and code in DataBean. Both read as 0
     * when absent.
     */
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int code;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * A new field of a non-serializable type here would make serializing the outer bean fail.
         */
        public static class InfoBean implements Serializable {

            private String name;
            /** 1 man, else woman. */
            private int sex;
            private String phone;
            private String company;
            private String position;
            /** Number of attendees. */
            private String num;
            /** 1 when a hotel is wanted. */
            private int stay;
            /** Remark. */
            private String beizhu;

            public String getName() {
                return name;
            }

            /**
             * Only 1 means man. A value of 0 or 2, or an absent value read as 0, all count as
             * woman.
             */
            public int getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            /**
             * A string, not an int, so parsing it into a count, and handling non-digits, falls to
             * the reader.
             */
            public String getNum() {
                return num;
            }

            /**
             * Any value but 1 means no hotel, including the 0 read when the field is absent.
             */
            public int getStay() {
                return stay;
            }

            public String getBeizhu() {
                return beizhu;
            }
        }
    }
}
