/*
 * Holds a reply's status and msg with a list of DataBean entries. Each entry has an id, a title
 * and a description text.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForCategory {

    private int status;
    private String msg;
    /**
     * Null until setData runs; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built on their own, without a ResultForCategory.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String describe;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
