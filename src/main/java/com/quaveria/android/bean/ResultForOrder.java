/*
 * Holds an order reply: besides status and msg it carries a pay_type string and a Data object with
 * an out_trade_no and a Receipt. Receipt collects a single alipay string and seven other strings,
 * appid, partnerid, prepayid, package, noncestr, timestamp and sign; which of them are filled is
 * not decided here.
 */
package com.quaveria.android.bean;

import com.google.gson.annotations.SerializedName;

public class ResultForOrder {

    private int status;
    private String msg;
    /**
     * pay_type sits at the top level, beside status, not inside Data; it is a String with no fixed
     * set of values enforced here.
     */
    private String pay_type;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPay_type() {
        return pay_type;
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

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * out_trade_no is kept as a String and is null until set.
         */
        private String out_trade_no;
        private Receipt receipt;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public Receipt getReceipt() {
            return receipt;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setReceipt(Receipt receipt) {
            this.receipt = receipt;
        }

        public static class Receipt {

            private String alipay;
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword and cannot be a field name, so Gson maps the JSON key
             * package onto packageValue through this annotation; the field can be renamed freely,
             * but without the annotation it would stay null.
             */
            @SerializedName("package")
            private String packageValue;
            private String noncestr;
            /**
             * timestamp is a String, not a number, so its digits pass through unchanged.
             */
            private String timestamp;
            private String sign;

            public String getAlipay() {
                return alipay;
            }

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            /**
             * Accessors are named getPackage and setPackage after the JSON key, not after the
             * field.
             */
            public String getPackage() {
                return packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public void setPackage(String packageValue) {
                this.packageValue = packageValue;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
