/*
 * Holds a status code, a message and a Data payload whose only content is an avatar string. Each
 * field stays 0 or null until its setter runs, and nothing is checked on the way in.
 */
package com.quaveria.android.bean;

public class ResultForSetUserAvator {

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

    /**
     * ResultForUserAvator uses this same type as its payload, so changing it changes both holders.
     */
    public static class Data {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
