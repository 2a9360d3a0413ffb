/*
 * Holds a status, a message and an untyped data list, plus a here_id string and an int position
 * carried with the result.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForRemoveMyVoice {

    private String msg;
    private int status;
    private String here_id;
    private int position;
    /**
     * The wildcard type means elements come back as Object and only null can be added through this
     * reference.
     */
    private List<?> data;

    public List<?> getData() {
        return data;
    }

    public String getHere_id() {
        return here_id;
    }

    public String getMsg() {
        return msg;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setHere_id(String here_id) {
        this.here_id = here_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
