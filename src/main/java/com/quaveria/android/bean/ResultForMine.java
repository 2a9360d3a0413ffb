/*
 * Holds a reply wrapped two levels deep: the top-level data is a DataBeans object whose own data
 * field holds the list of entries, each a ResultForHere.DataBean with an added boolean play.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForMine {

    private int status;
    private String msg;
    private DataBeans data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeans getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBeans data) {
        this.data = data;
    }

    public static class DataBeans {

        /**
         * Reaching an entry takes getData().getData().get(i); either level may be null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean extends ResultForHere.DataBean {

            /**
             * play defaults to false and has a plain setter, so it can be toggled on a received
             * entry.
             */
            private boolean play;

            public boolean getPlay() {
                return play;
            }

            public void setPlay(boolean play) {
                this.play = play;
            }
        }
    }
}
