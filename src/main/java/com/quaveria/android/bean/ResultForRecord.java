/*
 * Holds a reply whose data is one DataBean: every field of ResultForHere.DataBean plus an int
 * disabled, a reason string and a time string.
 */
package com.quaveria.android.bean;

public class ResultForRecord {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends ResultForHere.DataBean {

        /**
         * disabled is an int, not a boolean, and reads 0 when never set; reason and time are plain
         * strings, with time left unparsed, unlike the int time in ResultForRecordTime.
         */
        private int disabled;
        private String reason;
        private String time;

        public int getDisabled() {
            return disabled;
        }

        public String getReason() {
            return reason;
        }

        public String getTime() {
            return time;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
