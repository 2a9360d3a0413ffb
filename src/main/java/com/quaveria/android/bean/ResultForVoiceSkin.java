/*
 * Holds a status code, a message and a list of Data entries. Each entry carries an id, a name, a
 * url, an integer is_vip and a checked flag.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForVoiceSkin {

    private int status;
    private String msg;
    /**
     * Null until setData runs, so callers must check before iterating.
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

    public static class Data {

        private int id;
        private String name;
        private String url;
        /**
         * Kept as an int rather than a boolean, so it is read by comparing its value.
         */
        private int is_vip;
        /**
         * Defaults to false and changes only through setChecked; it sits beside the other entry
         * fields on the same object.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
