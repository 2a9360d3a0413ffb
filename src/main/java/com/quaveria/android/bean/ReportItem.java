/*
 * Holds one selectable option: an id and a text set by the constructor. Its is_check flag starts
 * false and is changed through setIs_check.
 */
package com.quaveria.android.bean;

public class ReportItem {

    private int type_id;
    private String type_txt;
    private boolean is_check;

    public ReportItem(int type_id, String type_txt) {
        this.type_id = type_id;
        this.type_txt = type_txt;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_txt() {
        return type_txt;
    }

    public boolean isIs_check() {
        return is_check;
    }

    /**
     * Changes only this item; nothing here clears is_check on other items.
     */
    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_txt(String type_txt) {
        this.type_txt = type_txt;
    }
}
