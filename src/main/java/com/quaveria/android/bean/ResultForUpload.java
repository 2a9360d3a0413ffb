/*
 * Holds an upload response: a type string, a message, an int code and a list of file strings, each
 * set and read through plain accessors.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForUpload {

    private String type;
    private String msg;
    private int code;
    /**
     * Null until setFile is called; getFile returns this same list.
     */
    private List<String> file;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<String> getFile() {
        return file;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFile(List<String> file) {
        this.file = file;
    }
}
