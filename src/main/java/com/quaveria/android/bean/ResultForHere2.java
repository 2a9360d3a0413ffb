/*
 * Holds a reply made of an int status, a message and one Data object, which pairs an int radius
 * with a list of ResultForHere.DataBean items.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForHere2 {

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

        private int radius;
        /**
         * Reuses ResultForHere.DataBean, so each item has exactly that type's fields; the list is
         * null until set, and the setter keeps the caller's list rather than a copy.
         */
        private List<ResultForHere.DataBean> items;

        public int getRadius() {
            return radius;
        }

        public List<ResultForHere.DataBean> getItems() {
            return items;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setItems(List<ResultForHere.DataBean> items) {
            this.items = items;
        }
    }
}
