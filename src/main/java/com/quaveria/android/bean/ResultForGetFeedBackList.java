/*
 * Models a paged list response: an envelope of status, msg and data, where data carries paging
 * numbers and a list of items. Each level is a mutable bean with no validation or copying, so
 * nulls and unset zeros pass straight through to callers. ItemsBean mixes typed fields with
 * Object-typed ones, which hold whatever value was assigned.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForGetFeedBackList {

    /**
     * Null until set; getData().getItems() throws if either level is missing.
     */
    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The paging numbers are independent ints; nothing here checks that next_page follows
     * current_page or that items.size() stays within per_page.
     */
    public static class DataBean {

        private int current_page;
        /**
         * Reads 0 when unset; nothing here gives 0 or any other value a special meaning.
         */
        private int next_page;
        private int per_page;
        /**
         * May be null or empty; the stored list is returned without copying.
         */
        private List<ItemsBean> items;

        public int getCurrent_page() {
            return current_page;
        }

        public int getNext_page() {
            return next_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setNext_page(int next_page) {
            this.next_page = next_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One record holding content, reply fields, status and type codes with their descriptions,
         * and two file lists, each stored exactly as set.
         */
        public static class ItemsBean {

            /**
             * Unset ints such as admin_id read as 0.
             */
            private int admin_id;
            private String content;
            private String created_at;
            /**
             * Object-typed fields accept any value, so readers must test the runtime type before
             * casting; null means nothing was set.
             */
            private Object deleted_at;
            private int id;
            private Object log;
            /**
             * reply_content and replyed_at are set independently, so either can be present without
             * the other.
             */
            private String reply_content;
            private String reply_status_desc;
            private Object replyed_at;
            private Object report_type_desc;
            private Object reportable_id;
            private Object reportable_type;
            /**
             * status and type are raw ints kept beside the status_desc and type_desc fields; no
             * code here keeps a code and its description in step.
             */
            private int status;
            private Object status_desc;
            private int type;
            private String type_desc;
            private String updated_at;
            private int user_id;
            /**
             * files and reply_file are separate lists; either may be null, and each getter returns
             * the stored reference.
             */
            private List<String> files;
            private List<String> reply_file;

            public int getAdmin_id() {
                return admin_id;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public Object getDeleted_at() {
                return deleted_at;
            }

            public int getId() {
                return id;
            }

            public Object getLog() {
                return log;
            }

            public String getReply_content() {
                return reply_content;
            }

            public String getReply_status_desc() {
                return reply_status_desc;
            }

            public Object getReplyed_at() {
                return replyed_at;
            }

            public Object getReport_type_desc() {
                return report_type_desc;
            }

            public Object getReportable_id() {
                return reportable_id;
            }

            public Object getReportable_type() {
                return reportable_type;
            }

            public int getStatus() {
                return status;
            }

            public Object getStatus_desc() {
                return status_desc;
            }

            public int getType() {
                return type;
            }

            public String getType_desc() {
                return type_desc;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getUser_id() {
                return user_id;
            }

            /**
             * A caller that modifies this list changes the item's own state, since no copy is
             * made.
             */
            public List<String> getFiles() {
                return files;
            }

            public List<String> getReply_file() {
                return reply_file;
            }

            public void setAdmin_id(int admin_id) {
                this.admin_id = admin_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDeleted_at(Object deleted_at) {
                this.deleted_at = deleted_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLog(Object log) {
                this.log = log;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public void setReply_status_desc(String reply_status_desc) {
                this.reply_status_desc = reply_status_desc;
            }

            public void setReplyed_at(Object replyed_at) {
                this.replyed_at = replyed_at;
            }

            public void setReport_type_desc(Object report_type_desc) {
                this.report_type_desc = report_type_desc;
            }

            public void setReportable_id(Object reportable_id) {
                this.reportable_id = reportable_id;
            }

            public void setReportable_type(Object reportable_type) {
                this.reportable_type = reportable_type;
            }

            /**
             * No range check is done, so any int status is accepted.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_desc(Object status_desc) {
                this.status_desc = status_desc;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setType_desc(String type_desc) {
                this.type_desc = type_desc;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setFiles(List<String> files) {
                this.files = files;
            }

            /**
             * Keeps the caller's list reference directly rather than a copy.
             */
            public void setReply_file(List<String> reply_file) {
                this.reply_file = reply_file;
            }
        }
    }
}
