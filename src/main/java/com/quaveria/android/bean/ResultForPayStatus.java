/*
 * Holds the result of a payment status query: a code, a text message, and a DataBean with the
 * order's payment type, trade numbers, pay status, total and membership state. Both classes
 * override toString to print every field.
 */
package com.quaveria.android.bean;

public class ResultForPayStatus {

    /**
     * Named code here rather than status; it reads 0 when unset.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Builds the text by plain concatenation, so a null msg prints as 'null' and data prints
     * through DataBean.toString or as null; for example, code 0, msg "ok" and data null give
     * ResultForPayStatus{code=0, msg='ok', data=null}.
     */
    @Override
    public String toString() {
        return "ResultForPayStatus{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private int pay_type;
        private String out_trade_no;
        private String trade_no;
        private int pay_status;
        /**
         * A double, so a value such as 9.9 is held in binary floating point and can show extra
         * digits after arithmetic; nothing here rounds it.
         */
        private double total;
        /**
         * Primitive boolean read through isIs_vip; false when unset.
         */
        private boolean is_vip;
        private String vip_expire_time;

        public int getPay_type() {
            return pay_type;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public int getPay_status() {
            return pay_status;
        }

        public double getTotal() {
            return total;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public String getVip_expire_time() {
            return vip_expire_time;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public void setVip_expire_time(String vip_expire_time) {
            this.vip_expire_time = vip_expire_time;
        }

        /**
         * Wraps each string field in single quotes, so a null string appears as 'null', and total
         * prints in Java's double form, for example 10.0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "pay_type=" + pay_type +
                    ", out_trade_no='" + out_trade_no + '\'' +
                    ", trade_no='" + trade_no + '\'' +
                    ", pay_status=" + pay_status +
                    ", total=" + total +
                    ", is_vip=" + is_vip +
                    ", vip_expire_time='" + vip_expire_time + '\'' +
                    '}';
        }
    }
}
