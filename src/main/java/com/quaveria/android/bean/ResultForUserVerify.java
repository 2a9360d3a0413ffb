/*
 * Holds only a status code and a message, with no payload; both stay 0 or null until their setters
 * run.
 */
package com.quaveria.android.bean;

public class ResultForUserVerify {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
