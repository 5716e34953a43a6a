/*
 * Maps a page of article comments into rows for a multi-type list. RetBean holds DataBeanX, which
 * brings code, msg and data from CodeMsgDataBean. Its data is a ListPageBean of ListBean comments,
 * and each comment holds ChildrenBean replies. Both row types implement MultiItemEntity, so a
 * multiple-item adapter from that library asks getItemType for each row's layout, and a row
 * flagged with setLastItem becomes the closing row. Like counts and liked flags have setters, so a
 * row can change after parsing, and the transient fields hold list state that only the list code
 * sets.
 */
package com.telnonia.hongyantub2b.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments on an article (Comment.GetCommentListAll): each comment with its replies
 * (children).
 */
public class CommentListBean extends RetBean<CommentListBean.DataBeanX> {

    public static class DataBeanX extends CodeMsgDataBean<DataBeanX.DataBean> {

        public static class DataBean extends ListPageBean<DataBean.ListBean> {

            /**
             * A top-level comment. A row made with lastItem set is the list's closing row (item
             * type 1); comments are type 0.
             */
            public static class ListBean implements MultiItemEntity {

                private String id;
                private String topic_id;
                private String reviewers_avatar;
                private String reviewers_user_name;
                private String reviewers_phone;
                private String reviewers_content;
                private String time_tran;
                /** Number of likes. */
                private int zhan;
                /** 1 when the user liked it. */
                private int is_zhan;
                private List<ChildrenBean> children;
                /**
                 * Only setLastItem writes it, so every parsed comment starts as false and is type
                 * 0.
                 */
                private transient boolean lastItem;

                public String getId() {
                    return id;
                }

                public String getTopic_id() {
                    return topic_id;
                }

                public String getReviewers_avatar() {
                    return reviewers_avatar;
                }

                public String getReviewers_user_name() {
                    return reviewers_user_name;
                }

                public String getReviewers_phone() {
                    return reviewers_phone;
                }

                public String getReviewers_content() {
                    return reviewers_content;
                }

                public String getTime_tran() {
                    return time_tran;
                }

                public int getZhan() {
                    return zhan;
                }

                /**
                 * setZhan and setIs_zhan are independent, and nothing here keeps the count and the
                 * flag in step, so a like toggle has to update both. For example, liking a comment
                 * with zhan 4 and is_zhan 0 should leave 5 and 1.
                 */
                public void setZhan(int zhan) {
                    this.zhan = zhan;
                }

                public int getIs_zhan() {
                    return is_zhan;
                }

                public void setIs_zhan(int is_zhan) {
                    this.is_zhan = is_zhan;
                }

                /** No replies arrive as null (ApiCallback turns [] into null): an empty list then. */
                public List<ChildrenBean> getChildren() {
                    // Creates the list once and stores it. A null reply field then gives the same
                    // empty, growable list on every call, and anything added to it stays with the
                    // comment.
                    if (children == null) {
                        children = new ArrayList<>();
                    }
                    return children;
                }

                public void setLastItem(boolean lastItem) {
                    this.lastItem = lastItem;
                }

                @Override
                public int getItemType() {
                    // Returns 1 for the closing row and 0 for a comment; these are the keys a
                    // multiple-item adapter maps to layouts.
                    return lastItem ? 1 : 0;
                }

                /**
                 * A reply (level 0: to the comment itself, else to parent_comment). The detail list
                 * also holds the comment itself as a ChildrenBean and a closing row with lastItem
                 * set (item type 1).
                 */
                public static class ChildrenBean implements MultiItemEntity {

                    /**
                     * ChildrenBean has setters for id, avatar, name, phone, content, time and
                     * likes, so a comment's own fields can be copied into one to show it at the
                     * top of the detail list.
                     */
                    private String id;
                    private String reviewers_avatar;
                    private String reviewers_user_name;
                    private String reviewers_phone;
                    private String reviewers_content;
                    private String time_tran;
                    private int zhan;
                    private int is_zhan;
                    /**
                     * level and parent_comment have no setters, so a ChildrenBean built by hand
                     * keeps level 0 and a null parent_comment, which is the shape of a reply to
                     * the comment itself.
                     */
                    private int level;
                    private ParentCommentBean parent_comment;
                    /** Position of the comment this reply is shown under. */
                    private transient int parentPosition;
                    /**
                     * As with ListBean, only setLastItem sets it; a default row is never the
                     * closing row.
                     */
                    private transient boolean lastItem;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getReviewers_avatar() {
                        return reviewers_avatar;
                    }

                    public void setReviewers_avatar(String reviewers_avatar) {
                        this.reviewers_avatar = reviewers_avatar;
                    }

                    public String getReviewers_user_name() {
                        return reviewers_user_name;
                    }

                    public void setReviewers_user_name(String reviewers_user_name) {
                        this.reviewers_user_name = reviewers_user_name;
                    }

                    public String getReviewers_phone() {
                        return reviewers_phone;
                    }

                    public void setReviewers_phone(String reviewers_phone) {
                        this.reviewers_phone = reviewers_phone;
                    }

                    public String getReviewers_content() {
                        return reviewers_content;
                    }

                    public void setReviewers_content(String reviewers_content) {
                        this.reviewers_content = reviewers_content;
                    }

                    public String getTime_tran() {
                        return time_tran;
                    }

                    public void setTime_tran(String time_tran) {
                        this.time_tran = time_tran;
                    }

                    public int getZhan() {
                        return zhan;
                    }

                    public void setZhan(int zhan) {
                        this.zhan = zhan;
                    }

                    public int getIs_zhan() {
                        return is_zhan;
                    }

                    public void setIs_zhan(int is_zhan) {
                        this.is_zhan = is_zhan;
                    }

                    public int getLevel() {
                        return level;
                    }

                    public ParentCommentBean getParent_comment() {
                        return parent_comment;
                    }

                    public int getParentPosition() {
                        return parentPosition;
                    }

                    /**
                     * Stored as given, with no range check. It is 0 until set, which is also a
                     * valid position, so an unset value cannot be told apart from the first
                     * comment.
                     */
                    public void setParentPosition(int parentPosition) {
                        this.parentPosition = parentPosition;
                    }

                    public void setLastItem(boolean lastItem) {
                        this.lastItem = lastItem;
                    }

                    @Override
                    public int getItemType() {
                        // Same mapping as the comment row, 1 for the closing row and 0 otherwise,
                        // so both row types share one pair of layout keys.
                        return lastItem ? 1 : 0;
                    }

                    /**
                     * The reply's addressee.
                     */
                    public static class ParentCommentBean {

                        /**
                         * Only the addressee's name and phone are mapped; there is no id, so this
                         * object alone cannot tie the reply back to that comment.
                         */
                        private String reviewers_user_name;
                        private String reviewers_phone;

                        public String getReviewers_user_name() {
                            return reviewers_user_name;
                        }

                        public String getReviewers_phone() {
                            return reviewers_phone;
                        }
                    }
                }
            }
        }
    }
}
