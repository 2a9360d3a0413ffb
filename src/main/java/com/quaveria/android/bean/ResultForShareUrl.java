/*
 * Holds a status code, a message and a payload that is one plain string rather than a nested
 * object; each field stays 0 or null until its setter runs.
 */
package com.quaveria.android.bean;

public class ResultForShareUrl {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }
}
