/*
 * Holds a reply that, besides status and msg, carries a separate int sendStatus and returns the
 * letter itself as one ResultForLetterData.Data.Items record.
 */
package com.quaveria.android.bean;

public class ResultForLetterSave {

    private int status;
    private String msg;
    /**
     * sendStatus is independent of status and reads 0 when never set, so the two must be checked
     * separately.
     */
    private int sendStatus;
    private ResultForLetterData.Data.Items data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public ResultForLetterData.Data.Items getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setData(ResultForLetterData.Data.Items data) {
        this.data = data;
    }
}
