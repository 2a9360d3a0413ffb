/*
 * Holds a status code, a message and a Data payload whose only content is a string, so the inner
 * value is read as getData().getData(). Each field stays 0 or null until set.
 */
package com.quaveria.android.bean;

public class ResultForZfbAuth {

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

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
