/*
 * Holds a reply whose Data describes one reminder: an int is_open flag, a time string and a
 * content string.
 */
package com.quaveria.android.bean;

public class ResultForMsgRemind {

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

    public static class Data {

        /**
         * is_open is an int, not a boolean; it reads 0 when never set, and no range is enforced,
         * so values other than 0 and 1 pass through.
         */
        private int is_open;
        /**
         * time is kept as a String with no parsing.
         */
        private String time;
        private String content;

        public int getIs_open() {
            return is_open;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
