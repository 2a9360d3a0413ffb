/*
 * Holds a reply nested three levels: the top-level Data wraps a list named data, each element a
 * Data2 record with name, user_name, total and created_at strings and a PayConfig holding one
 * cover string. Reaching a cover takes getData().getData().get(i).getPay_config().getCover(), and
 * each step may be null.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForRewardList {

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
         * The list is null when never set.
         */
        private List<Data2> data;

        public List<Data2> getData() {
            return data;
        }

        public void setData(List<Data2> data) {
            this.data = data;
        }

        public static class Data2 {

            private String name;
            private String user_name;
            /**
             * total is a String, not a number, so any arithmetic on it needs parsing first; a
             * value like 9.90 stays as the text it arrived as.
             */
            private String total;
            /**
             * created_at is likewise an unparsed String.
             */
            private String created_at;
            private PayConfig pay_config;

            public String getName() {
                return name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getTotal() {
                return total;
            }

            public String getCreated_at() {
                return created_at;
            }

            public PayConfig getPay_config() {
                return pay_config;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setPay_config(PayConfig pay_config) {
                this.pay_config = pay_config;
            }

            /**
             * PayConfig here holds only cover and is unrelated by type to ResultForPayConfig.Data,
             * which has pay_picture_android.
             */
            public static class PayConfig {

                private String cover;

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }
            }
        }
    }
}
