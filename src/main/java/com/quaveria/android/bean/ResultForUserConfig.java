/*
 * Holds a status code, a second integer code, a message and a Data payload whose only content is
 * the integer young_status. Each field stays 0 or null until its setter runs.
 */
package com.quaveria.android.bean;

public class ResultForUserConfig {

    private int status;
    /**
     * A separate field from status; nothing here ties the two together or checks that they agree.
     */
    private int code;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Defaults to 0 when never set, so an unset value and a real zero cannot be told apart.
         */
        private int young_status;

        public int getYoung_status() {
            return young_status;
        }

        public void setYoung_status(int young_status) {
            this.young_status = young_status;
        }
    }
}
