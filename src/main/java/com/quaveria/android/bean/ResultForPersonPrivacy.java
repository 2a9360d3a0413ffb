/*
 * Holds a code, a message and a list of entries, each pairing an int privacy_id with a name and a
 * url; every field is a plain holder set and read through accessors.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForPersonPrivacy {

    private int code;
    private String msg;
    /**
     * Null until setData is called; the getter hands back this same list, not a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry; privacy_id reads 0 when never set.
     */
    public static class DataBean {

        private int privacy_id;
        private String name;
        private String url;

        public int getPrivacy_id() {
            return privacy_id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setPrivacy_id(int privacy_id) {
            this.privacy_id = privacy_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
