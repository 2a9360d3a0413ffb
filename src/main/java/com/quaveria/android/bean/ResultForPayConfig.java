/*
 * Holds a reply whose Data carries a single string, pay_picture_android.
 */
package com.quaveria.android.bean;

public class ResultForPayConfig {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Null until set; the class does no loading or checking of the string, and the snake-case
         * name is kept in both field and accessors.
         */
        private String pay_picture_android;

        public String getPay_picture_android() {
            return pay_picture_android;
        }

        public void setPay_picture_android(String pay_picture_android) {
            this.pay_picture_android = pay_picture_android;
        }
    }
}
