/*
 * Holds a reply with a Data holder whose items list has one entry per letter, each of the same
 * shape as a ResultForLetterData item.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForLetterList {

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
         * The list is null when never set, and setItems keeps the caller's list rather than a
         * copy.
         */
        private List<Items> items;

        public List<Items> getItems() {
            return items;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        /**
         * Empty subclass of ResultForLetterData.Data.Items; fields added there appear here too.
         */
        public static class Items extends ResultForLetterData.Data.Items {
        }
    }
}
