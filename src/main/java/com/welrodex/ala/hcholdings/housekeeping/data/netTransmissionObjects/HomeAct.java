/*
 * Describes one home-screen activity tile: id, service type and name, a target url and target
 * value, a title, a cover image, and a location code naming the slot it fills. The four location
 * constants name those slots, and findItem picks the tile for one slot out of a list; ActivityList
 * wraps such a list.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeAct implements Serializable{
    private int id;
    private int service_type;
    private String service_name;
    private String location;
    private String service;
    private String url;
    private int target;
    private String title;
    private String cover_image;

    public static final String RIGHT_TOP = "R_TOP";
    public static final String RIGHT_LEFT = "R_LEFT";
    public static final String RIGHT_RIGHT = "R_RIGHT";
    public static final String LEFT = "L_BIG";

    public int getId() {
        return id;
    }

    public int getService_type() {
        return service_type;
    }

    public String getService_name() {
        return service_name;
    }

    public String getLocation() {
        return location;
    }

    public String getService() {
        return service;
    }

    public String getUrl() {
        return url;
    }

    public int getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    /**
     * True for any url other than the empty string; a null url throws NullPointerException because
     * equals is called on it.
     */
    public boolean hasUrl(){
        if (!url.equals("")){
            return true;
        }
        return false;
    }
    /**
     * Linear scan that returns the first tile whose location equals the given code, for example
     * "L_BIG" for LEFT; returns null when nothing matches or the list is empty, and a tile with a
     * null location throws NullPointerException.
     */
    public static HomeAct findItem(List<HomeAct> homeActs, String location){
        for (HomeAct act : homeActs) {
            if (act.location.equals(location)){
                return act;
            }
        }
        return null;
    }

    /**
     * Wrapper around a list of activities; its field is package-private and has no accessor.
     */
    public static class ActivityList{
        ArrayList<HomeAct> activity;
    }
}
