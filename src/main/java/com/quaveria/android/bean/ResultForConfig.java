/*
 * Models a status, msg and data envelope whose data is a flat set of configuration values plus a
 * nested list of report type strings. Every field is a plain mutable property with no validation,
 * so unset ints read as 0 and unset strings and lists read as null. The nested classes are static,
 * so Data and Report can be created without an outer instance.
 */
package com.quaveria.android.bean;

import java.util.List;

public class ResultForConfig {

    /**
     * Null until set; callers must check it before reading any configuration value.
     */
    private Data data;
    private String msg;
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
     * Holds configuration values side by side; nothing here ties one field to another, including
     * the radius fields to each other.
     */
    public static class Data {

        private String created_at;
        /**
         * A primitive int, so a missing value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int gloal_hour;
        private String gloal_text;
        private int here_nearby_radius;
        private int id;
        private String letter_default;
        /**
         * Plain ints; a negative value is stored unchanged because the setters do no range checks.
         */
        private int letter_send_count;
        private int letter_transit;
        /**
         * No check enforces min_radius <= max_radius, nor that nearby_radius or here_nearby_radius
         * lie between them; for example, min 500 and max 100 are stored as given.
         */
        private int max_radius;
        private int min_radius;
        private int nearby_radius;
        private String nearby_text;
        private String share_poster;
        private String updated_at;
        private String young_close_desc;
        private String young_expir_desc;
        private String young_open_desc;
        private String young_pay_desc;
        /**
         * Stored as an int rather than a boolean, so any value is kept, not only 0 or 1, and
         * callers decide how to read it.
         */
        private int young_pay_open;
        private String young_pwd_desc;
        /**
         * Like young_pay_open, an int with no range enforced here.
         */
        private int young_time_limit;
        /**
         * A list reference that may be null or of any length; nothing here fixes its size or
         * checks its elements.
         */
        private List<Integer> young_time_range;
        /**
         * A nested object that stays null until set, in which case getReport().getType() throws a
         * NullPointerException.
         */
        private Report report;
        /**
         * Kept as separate fields per platform; this class never selects between them.
         */
        private String pay_picture_android;
        private String pay_picture_ios;
        /**
         * Follows the same int-as-flag pattern as young_pay_open.
         */
        private int is_show_list_protocol;

        public String getCreated_at() {
            return created_at;
        }

        public int getGloal_hour() {
            return gloal_hour;
        }

        public String getGloal_text() {
            return gloal_text;
        }

        public int getHere_nearby_radius() {
            return here_nearby_radius;
        }

        public int getId() {
            return id;
        }

        public int getIs_show_list_protocol() {
            return is_show_list_protocol;
        }

        public String getLetter_default() {
            return letter_default;
        }

        public int getLetter_send_count() {
            return letter_send_count;
        }

        public int getLetter_transit() {
            return letter_transit;
        }

        public int getMax_radius() {
            return max_radius;
        }

        public int getMin_radius() {
            return min_radius;
        }

        public int getNearby_radius() {
            return nearby_radius;
        }

        public String getNearby_text() {
            return nearby_text;
        }

        public String getShare_poster() {
            return share_poster;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getYoung_close_desc() {
            return young_close_desc;
        }

        public String getYoung_expir_desc() {
            return young_expir_desc;
        }

        public String getYoung_open_desc() {
            return young_open_desc;
        }

        public String getYoung_pay_desc() {
            return young_pay_desc;
        }

        public int getYoung_pay_open() {
            return young_pay_open;
        }

        public String getYoung_pwd_desc() {
            return young_pwd_desc;
        }

        public int getYoung_time_limit() {
            return young_time_limit;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by later
         * readers of this Data.
         */
        public List<Integer> getYoung_time_range() {
            return young_time_range;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGloal_hour(int gloal_hour) {
            this.gloal_hour = gloal_hour;
        }

        public void setGloal_text(String gloal_text) {
            this.gloal_text = gloal_text;
        }

        public void setHere_nearby_radius(int here_nearby_radius) {
            this.here_nearby_radius = here_nearby_radius;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_show_list_protocol(int is_show_list_protocol) {
            this.is_show_list_protocol = is_show_list_protocol;
        }

        public void setLetter_default(String letter_default) {
            this.letter_default = letter_default;
        }

        public void setLetter_send_count(int letter_send_count) {
            this.letter_send_count = letter_send_count;
        }

        public void setLetter_transit(int letter_transit) {
            this.letter_transit = letter_transit;
        }

        public void setMax_radius(int max_radius) {
            this.max_radius = max_radius;
        }

        public void setMin_radius(int min_radius) {
            this.min_radius = min_radius;
        }

        public void setNearby_radius(int nearby_radius) {
            this.nearby_radius = nearby_radius;
        }

        public void setNearby_text(String nearby_text) {
            this.nearby_text = nearby_text;
        }

        public void setShare_poster(String share_poster) {
            this.share_poster = share_poster;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setYoung_close_desc(String young_close_desc) {
            this.young_close_desc = young_close_desc;
        }

        public void setYoung_expir_desc(String young_expir_desc) {
            this.young_expir_desc = young_expir_desc;
        }

        public void setYoung_open_desc(String young_open_desc) {
            this.young_open_desc = young_open_desc;
        }

        public void setYoung_pay_desc(String young_pay_desc) {
            this.young_pay_desc = young_pay_desc;
        }

        public void setYoung_pay_open(int young_pay_open) {
            this.young_pay_open = young_pay_open;
        }

        public void setYoung_pwd_desc(String young_pwd_desc) {
            this.young_pwd_desc = young_pwd_desc;
        }

        public void setYoung_time_limit(int young_time_limit) {
            this.young_time_limit = young_time_limit;
        }

        /**
         * Stores the caller's list without copying, so later changes to that list show through
         * getYoung_time_range.
         */
        public void setYoung_time_range(List<Integer> young_time_range) {
            this.young_time_range = young_time_range;
        }

        public Report getReport() {
            return report;
        }

        public void setReport(Report report) {
            this.report = report;
        }

        public String getPay_picture_android() {
            return pay_picture_android;
        }

        public void setPay_picture_android(String pay_picture_android) {
            this.pay_picture_android = pay_picture_android;
        }

        public String getPay_picture_ios() {
            return pay_picture_ios;
        }

        public void setPay_picture_ios(String pay_picture_ios) {
            this.pay_picture_ios = pay_picture_ios;
        }

        /**
         * Holds only a list of type strings; the list may be null or empty and keeps whatever
         * order it was given.
         */
        public static class Report{
            private List<String> type;

            public List<String> getType() {
                return type;
            }

            public void setType(List<String> type) {
                this.type = type;
            }
        }
    }
}
