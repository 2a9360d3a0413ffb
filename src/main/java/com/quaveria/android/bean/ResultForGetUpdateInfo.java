/*
 * Holds a reply's status and msg with one Data object describing an update: version, content, url
 * and need_updated.
 */
package com.quaveria.android.bean;

public class ResultForGetUpdateInfo {

    private int status;
    private String msg;
    /**
     * A single object, not a list as in the other replies; it is null until setData runs.
     */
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

    public static class Data {

        /**
         * version is kept as text; nothing here parses or compares it.
         */
        private String version;
        private String content;
        private String url;
        /**
         * A primitive boolean, so it reads false until setNeed_updated(true) is called.
         */
        private boolean need_updated;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Named with the "is" prefix that boolean getters take, followed by the field name as it
         * stands.
         */
        public boolean isNeed_updated() {
            return need_updated;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setNeed_updated(boolean need_updated) {
            this.need_updated = need_updated;
        }
    }
}
