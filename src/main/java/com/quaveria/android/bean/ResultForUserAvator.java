/*
 * Holds a status code, a message and a payload of type ResultForSetUserAvator.Data, the same
 * avatar-string holder that class uses; each field stays 0 or null until set.
 */
package com.quaveria.android.bean;

public class ResultForUserAvator {

    private int status;
    private String msg;
    private ResultForSetUserAvator.Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultForSetUserAvator.Data getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ResultForSetUserAvator.Data data) {
        this.data = data;
    }
}
