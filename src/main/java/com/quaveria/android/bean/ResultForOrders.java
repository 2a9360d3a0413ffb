/*
 * Holds one page of orders with a status code and a text message. ResultForOrders wraps a Data
 * object, which carries the page numbers and a list of Items. Each Items row describes one order
 * with its trade numbers, payment type, amounts and status, and may carry a PayConfig describing
 * the payment option. Every type is a plain mutable holder: setters store what they receive
 * without checks, and getters return the stored values or references as they are.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForOrders {

    /**
     * Null until setData is called, so reading items passes two possible nulls: data and its items
     * list.
     */
    private Data data;
    private String msg;
    /**
     * Reads 0 when never set, the same as a real status of 0.
     */
    private int status;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Page numbers are primitive ints that read 0 when unset; items stays null rather than empty
     * until setItems is called.
     */
    public static class Data {

        private int current_page;
        private int next_page;
        private int per_page;
        private List<Items> items;

        public int getCurrent_page() {
            return current_page;
        }

        /**
         * Returns the stored list itself, not a copy, so edits by a caller change this page.
         */
        public List<Items> getItems() {
            return items;
        }

        public int getNext_page() {
            return next_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        public void setNext_page(int next_page) {
            this.next_page = next_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        /**
         * One order row. The amounts total and discount_total are Strings, so arithmetic needs
         * parsing first, and a decimal type such as BigDecimal keeps the digits exact where double
         * would round.
         */
        public static class Items {

            private String channel;
            /**
             * channel_snapshot, deleted_at and remark are typed Object, so they hold whatever was
             * stored; check the runtime type before casting.
             */
            private Object channel_snapshot;
            private int comment_id;
            /**
             * created_at and updated_at are plain text, so ordering or comparing them as times
             * needs parsing first.
             */
            private String created_at;
            private int day;
            private Object deleted_at;
            private String discount_total;
            private int id;
            private int is_sandbox;
            private String name;
            private int num;
            private int origin;
            private String out_trade_no;
            /**
             * Holds the nested payment option next to the separate pay_config_id field; nothing
             * here keeps the two in step.
             */
            private PayConfig pay_config;
            private int pay_config_id;
            /**
             * pay_type and pay_type_desc, like status and status_desc, are separate fields:
             * setting the int does not change its text, so both must be set together.
             */
            private int pay_type;
            private String pay_type_desc;
            private Object remark;
            private int status;
            private String status_desc;
            private int target_user_id;
            private String total;
            /**
             * out_trade_no and trade_no are two independent strings, each null until its own
             * setter runs.
             */
            private String trade_no;
            private String updated_at;
            private int user_id;
            private String wx_union_id;

            public String getChannel() {
                return channel;
            }

            public Object getChannel_snapshot() {
                return channel_snapshot;
            }

            public int getComment_id() {
                return comment_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getDay() {
                return day;
            }

            public Object getDeleted_at() {
                return deleted_at;
            }

            public String getDiscount_total() {
                return discount_total;
            }

            public int getId() {
                return id;
            }

            public int getIs_sandbox() {
                return is_sandbox;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public int getOrigin() {
                return origin;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            /**
             * Returns null when setPay_config was never called.
             */
            public PayConfig getPay_config() {
                return pay_config;
            }

            public int getPay_config_id() {
                return pay_config_id;
            }

            public int getPay_type() {
                return pay_type;
            }

            public String getPay_type_desc() {
                return pay_type_desc;
            }

            public Object getRemark() {
                return remark;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public int getTarget_user_id() {
                return target_user_id;
            }

            public String getTotal() {
                return total;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getWx_union_id() {
                return wx_union_id;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setChannel_snapshot(Object channel_snapshot) {
                this.channel_snapshot = channel_snapshot;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public void setDeleted_at(Object deleted_at) {
                this.deleted_at = deleted_at;
            }

            public void setDiscount_total(String discount_total) {
                this.discount_total = discount_total;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_sandbox(int is_sandbox) {
                this.is_sandbox = is_sandbox;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setOrigin(int origin) {
                this.origin = origin;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }

            public void setPay_config(PayConfig pay_config) {
                this.pay_config = pay_config;
            }

            public void setPay_config_id(int pay_config_id) {
                this.pay_config_id = pay_config_id;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public void setPay_type_desc(String pay_type_desc) {
                this.pay_type_desc = pay_type_desc;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_desc(String status_desc) {
                this.status_desc = status_desc;
            }

            public void setTarget_user_id(int target_user_id) {
                this.target_user_id = target_user_id;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setWx_union_id(String wx_union_id) {
                this.wx_union_id = wx_union_id;
            }

            /**
             * Describes one payment option: an id, a name, a sub_title and an int type, each 0 or
             * null until set.
             */
            public static class PayConfig {

                private int id;
                private String name;
                private String sub_title;
                private int type;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public int getType() {
                    return type;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
