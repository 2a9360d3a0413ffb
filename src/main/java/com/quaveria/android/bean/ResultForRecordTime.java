/*
 * Holds a reply whose Data carries one int, time.
 */
package com.quaveria.android.bean;

public class ResultForRecordTime {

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
         * time is an int reading 0 when never set, so a missing value and a zero time look the
         * same; any value above 2147483647 cannot be held.
         */
        private int time;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
