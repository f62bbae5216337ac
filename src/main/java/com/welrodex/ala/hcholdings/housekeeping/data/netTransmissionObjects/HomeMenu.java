/*
 * Read-only home menu entry: name, label, cover image, link and two int codes, type and target.
 * The code that reads these values decides what they mean.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * A menu entry of the home page (index/index).
 */
public class HomeMenu {
    private int type;
    private int target;
    private String url;
    private String cover_image;
    private String menu_name;
    private String label;

    public int getType() {
        return type;
    }

    public int getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public String getLabel() {
        return label;
    }
}
