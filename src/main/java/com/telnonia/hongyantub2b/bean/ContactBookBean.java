package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * The members of the user's company contact book: name and phone of each.
 */
public class ContactBookBean extends RetBean<ContactBookBean.DataBean> {

    public static class DataBean {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
