/*
 * Holds a reply with one Data entry made of an int id and two strings, img and url.
 */
package com.quaveria.android.bean;

public class ResultForMessageEvent {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a single object, not a list, so the reply carries at most one entry.
     */
    public static class Data {

        /**
         * id reads 0 when never set; img and url stay null, and neither string is checked for
         * format here.
         */
        private int id;
        private String img;
        private String url;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
