package com.quaveria.android.bean;

import java.util.List;

/**
 * Holds a reply's status, msg and radius with a list of DataBean entries. Each entry is one voice,
 * with its place, audio url, text and counters.
 */
public class ResultForHere {

    private int status;
    private String msg;
    /**
     * Sits beside the list, not inside it, so one value covers the whole reply. It defaults to 0.
     */
    private int radius;
    /**
     * Null until setData runs; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getRadius() {
        return radius;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has every field of NextListenBean under the same name and type: id, lat, lng, user_id,
     * is_me, duration, url, content, created_at and position. It also adds attach, voice_skin and
     * good_num. A copy by field name therefore fills each NextListenBean field and drops those
     * three.
     */
    public static class DataBean {

        private int id;
        private int user_id;
        /**
         * lat and lng are doubles, so coordinates keep their decimals. Both default to 0.0 when
         * unset.
         */
        private double lat;
        private double lng;
        private String position;
        private String url;
        private int duration;
        private String content;
        /**
         * attach and voice_skin are plain strings; nothing here reads or parses them.
         */
        private String attach;
        private String voice_skin;
        /**
         * An int count that defaults to 0 when unset.
         */
        private int good_num;
        /**
         * An int, not a boolean; NextListenBean reads the same field, where 1 marks the user's own
         * voice.
         */
        private int is_me;
        /**
         * Kept as text; nothing here parses it as a date.
         */
        private String created_at;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getPosition() {
            return position;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }

        public String getContent() {
            return content;
        }

        public String getAttach() {
            return attach;
        }

        public String getVoice_skin() {
            return voice_skin;
        }

        public int getGood_num() {
            return good_num;
        }

        public int getIs_me() {
            return is_me;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setVoice_skin(String voice_skin) {
            this.voice_skin = voice_skin;
        }

        public void setGood_num(int good_num) {
            this.good_num = good_num;
        }

        public void setIs_me(int is_me) {
            this.is_me = is_me;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
