/*
 * Wraps the profile as a RetBean of DataBeanX, a CodeDataBean whose payload is the Serializable
 * DataBean. DataBean keeps contact fields, status flags held as ints plus one boolean, and two
 * store identifiers. Only avatar can be changed after the object exists, through setAvatar.
 */
package com.telnonia.hongyantub2b.bean;

import java.io.Serializable;

/**
 * The logged-in user's profile (User.GetUser); ret 800 means the token is no longer valid.
 */
public class UserBaseInfoBean extends RetBean<UserBaseInfoBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        /**
         * The profile. Serializable, since screens pass it in an Intent.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String uname;
            private String phone;
            private String avatar;
            private String email;
            private String qq;
            /** 1 man, 2 woman, else not told. */
            private int sex;
            /** 1 person, 2 shop owner. */
            private int user_type;
            private int is_verify;
            /**
             * store_id and store_rawid are kept as separate strings, and neither is derived from
             * the other here.
             */
            private String store_id;
            private String store_rawid;
            private int store_verify;
            private int store_verify_new;
            /**
             * The single boolean flag among the int flags; it is read through isWeixin_is_bind,
             * the bean-style getter name for a boolean.
             */
            private boolean weixin_is_bind;

            public String getId() {
                return id;
            }

            public String getUname() {
                return uname;
            }

            public String getPhone() {
                return phone;
            }

            public String getAvatar() {
                return avatar;
            }

            /**
             * The only setter, so a holder of this profile can swap in a new avatar in place.
             * Because the object is Serializable, the changed value travels with it when it is
             * passed on in an Intent.
             */
            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getEmail() {
                return email;
            }

            public String getQq() {
                return qq;
            }

            public int getSex() {
                return sex;
            }

            public int getUser_type() {
                return user_type;
            }

            public int getIs_verify() {
                return is_verify;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_rawid() {
                return store_rawid;
            }

            public int getStore_verify() {
                return store_verify;
            }

            public int getStore_verify_new() {
                return store_verify_new;
            }

            public boolean isWeixin_is_bind() {
                return weixin_is_bind;
            }
        }
    }
}
