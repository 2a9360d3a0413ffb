/*
 * Holds a status, a message and a Data payload whose only content is a token string; each field
 * stays null until its setter runs.
 */
package com.quaveria.android.bean;

public class ResultForToken {

    /**
     * Unlike the other result holders here, status is a String, so it is compared as text and is
     * null, not 0, when unset.
     */
    private String status;
    private String msg;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
