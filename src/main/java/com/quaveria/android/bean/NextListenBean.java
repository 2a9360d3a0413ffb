package com.quaveria.android.bean;

/**
 * One voice in the listen queue, copied by Gson from a "here" or record item, so the field names
 * are the server's. duration is in seconds; is_me is 1 for the user's own voice.
 */
public class NextListenBean {

    private int id;
    private double lat;
    private double lng;
    private int user_id;
    private int is_me;
    private int duration;
    private String url;
    private String content;
    private String created_at;
    private String position;

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getIs_me() {
        return is_me;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPosition() {
        return position;
    }
}
