/*
 * Holds a reply's status, code, msg and position as plain fields with getters and setters.
 */
package com.quaveria.android.bean;

public class ResultForCommonRsp {

    private int status;
    /**
     * code is stored apart from status; nothing here relates the two.
     */
    private int code;
    private String msg;
    /**
     * An int that defaults to 0 until setPosition runs.
     */
    private int position;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPosition() {
        return position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
