package com.telnonia.hongyantub2b.bean;

/**
 * Reply of the app version check (AppManage.GetAppVersion): the newest version, its note, download
 * url and whether the update is forced.
 */
public class CheckUpDataBean extends RetBean<CheckUpDataBean.DataBeanX> {

    public static class DataBeanX extends CodeDataBean<DataBeanX.DataBean> {

        public static class DataBean {

            private String version_code;
            private String note;
            private String download_url;
            private int is_forced_update;

            public String getVersion_code() {
                return version_code;
            }

            public String getNote() {
                return note;
            }

            public String getDownload_url() {
                return download_url;
            }

            public int getIs_forced_update() {
                return is_forced_update;
            }
        }
    }
}
