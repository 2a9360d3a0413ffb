/*
 * Holds a status code, a message and a payload of the nested type ResultForLogin.Data, reused here
 * instead of a type of its own; each field stays 0 or null until set.
 */
package com.quaveria.android.bean;

public class ResultForSmsLogin {

    private int status;
    private String msg;
    private ResultForLogin.Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultForLogin.Data getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ResultForLogin.Data data) {
        this.data = data;
    }
}
