/*
 * Holds a reply's status and msg plus one BindNeedInfoBean, each set and read through plain
 * accessors.
 */
package com.quaveria.android.bean;

public class ResultForBind {

    private int status;
    private String msg;
    /**
     * Stays null until setBindNeedInfoBean is called.
     */
    private BindNeedInfoBean bindNeedInfoBean;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public BindNeedInfoBean getBindNeedInfoBean() {
        return bindNeedInfoBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBindNeedInfoBean(BindNeedInfoBean bindNeedInfoBean) {
        this.bindNeedInfoBean = bindNeedInfoBean;
    }
}
