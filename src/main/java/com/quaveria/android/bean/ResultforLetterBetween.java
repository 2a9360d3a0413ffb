/*
 * Holds a status code, a message and a list of Data entries whose fields all come from
 * ResultForLetterData.Data.Items.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultforLetterBetween {

    private int status;
    private String msg;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Adds no members, so a change to ResultForLetterData.Data.Items changes these entries as
     * well.
     */
    public static class Data extends ResultForLetterData.Data.Items {
    }
}
