/*
 * Models a status, msg and data envelope. Its data holds one entry's content, timestamp, user id,
 * file list and an untyped log value. All fields are mutable and unvalidated.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForAddFeedBack {

    private DataBean data;
    private String msg;
    private int status;

    /**
     * The accessors are named getData1 and setData1 while the field is data, so bean-style
     * property lookup sees a property called data1, not data.
     */
    public DataBean getData1() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData1(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private String content;
        private String created_at;
        /**
         * Typed as Object, so any value can be held; readers must check its runtime type before
         * casting.
         */
        private Object log;
        private int user_id;
        /**
         * May be null; the list is stored and returned without copying.
         */
        private List<String> files;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public Object getLog() {
            return log;
        }

        public int getUser_id() {
            return user_id;
        }

        public List<String> getFiles() {
            return files;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setLog(Object log) {
            this.log = log;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setFiles(List<String> files) {
            this.files = files;
        }
    }
}
