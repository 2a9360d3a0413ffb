/*
 * Holds a reply carrying an int status, a message and a Data object with two strings, project_id
 * and token; field and accessor names keep the snake-case spelling, so getProject_id returns
 * project_id.
 */
package com.quaveria.android.bean;

public class ResultForHwToken {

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
         * Both strings stay null until set, and nothing here checks that project_id and token
         * arrive together.
         */
        private String project_id;
        private String token;

        public String getProject_id() {
            return project_id;
        }

        public String getToken() {
            return token;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
