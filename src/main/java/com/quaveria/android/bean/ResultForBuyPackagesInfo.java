/*
 * Holds a reply's status and msg with a list of Data entries. Each entry carries an id, name, two
 * titles, a price, a coupon and a default flag.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForBuyPackagesInfo {

    private int status;
    private String msg;
    /**
     * Null until setData runs. getData returns this same list, so a change through it shows here
     * too.
     */
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static nested, so a Data can be built without an outer instance.
     */
    public static class Data {

        private int id;
        private String name;
        private String title;
        private String sub_title;
        /**
         * price is stored as text, unlike the int fields, and is returned exactly as it was set.
         */
        private String price;
        private int coupon;
        /**
         * An int rather than a boolean; this class gives its values no meaning.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getPrice() {
            return price;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
