/*
 * Holds three mutable strings, each starting as an empty string. Getters therefore return empty
 * text rather than null until a setter assigns a value. Setting null is allowed.
 */
package com.quaveria.android.bean;

public class PushBody {
    private String info_id = "";
    private String type = "";
    private String web_uri = "";

    public String getInfo_id() {
        return info_id;
    }

    public String getType() {
        return type;
    }

    public String getWeb_uri() {
        return web_uri;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeb_uri(String web_uri) {
        this.web_uri = web_uri;
    }
}
