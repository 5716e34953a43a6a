/*
 * Maps the article-state reply. DataBean takes code and info from CodeInfoBean and adds msg, while
 * InfoBean carries the publish, delete and comment flags, the comment count, two category names
 * and the share title, text and image.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * An article's state and share data (TuLiaoShe.GetNewsInfo).
 */
public class InformationBaseInfoBean extends RetBean<InformationBaseInfoBean.DataBean> {

    public static class DataBean extends CodeInfoBean<DataBean.InfoBean> {

        private String msg;

        public String getMsg() {
            return msg;
        }

        public static class InfoBean {

            /** 1 when published. */
            private int status;
            /**
             * is_del is separate from status, so the data can mark an article as both published
             * and deleted; a caller has to check both fields.
             */
            private int is_del;
            /** 1 when comments are open. */
            private int is_comment;
            /** Number of comments. */
            private int pinglun;
            /**
             * classify_m_name and first_m_name are two separate names kept as sent; this class
             * does not decide which one a screen shows.
             */
            private String classify_m_name;
            private String first_m_name;
            private String share_title;
            private String share_content;
            private String share_image;

            public int getStatus() {
                return status;
            }

            public int getIs_del() {
                return is_del;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public int getPinglun() {
                return pinglun;
            }

            public String getClassify_m_name() {
                return classify_m_name;
            }

            public String getFirst_m_name() {
                return first_m_name;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getShare_image() {
                return share_image;
            }
        }
    }
}
