/*
 * Holds a withdrawal history in three levels. The outer object has a status, a message and one
 * DataBean. DataBean holds a list of DataBean2 entries, and each entry has its own int status plus
 * status_desc, amount, remark and created_at as strings. Reaching the list takes
 * getData().getData(), and both calls return null until set.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForWithDrawalHistory {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setData runs, so the outer getData() and this list both need a null check
         * before iterating.
         */
        private List<DataBean2> data;

        public List<DataBean2> getData() {
            return data;
        }

        public void setData(List<DataBean2> data) {
            this.data = data;
        }

        public static class DataBean2 {

            /**
             * This status belongs to one entry and is separate from the outer object's status.
             */
            private int status;
            private String status_desc;
            /**
             * Stored as a String, so it must be parsed before any arithmetic or comparison by
             * value.
             */
            private String amount;
            private String remark;
            /**
             * Kept as raw text; nothing here parses or checks its format.
             */
            private String created_at;

            public int getStatus() {
                return status;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public String getAmount() {
                return amount;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_desc(String status_desc) {
                this.status_desc = status_desc;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
