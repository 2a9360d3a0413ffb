/*
 * Holds a reply's status and msg with a list of Data entries. Each entry has an id, a url, a
 * duration, a content text and a created_at string.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForDanmaku {

    private int status;
    private String msg;
    /**
     * Null until setData runs; getData returns the stored list itself.
     */
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Its five fields have the same names and types as five of NextListenBean's, so they can be
     * copied across field by field.
     */
    public static class Data {

        private int id;
        private String url;
        /**
         * A plain int; this class sets no unit or range for it.
         */
        private int duration;
        private String content;
        /**
         * Kept as text; nothing here parses it as a date.
         */
        private String created_at;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
