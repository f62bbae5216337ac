/*
 * Holds a shop's id, name, images, scale, capital, phone, address, info text and lng and lat
 * strings, all read through getters. toString gives id, name and address, plus part of the info
 * text when it is long.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class ShopDetail {

    @Override
    public String toString() {
        if (info != null) {
            // Only info longer than 11 characters adds a slice. substring(1, 10) takes the 9
            // characters at positions 1 to 9, so "abcdefghijkl" adds "bcdefghij", while an
            // 11-character info adds nothing.
            if (info.length() > 11) {
                return id + " - " + name + " - " + address + " - " + info.substring(1, 10);
            } else {
                return id + " - " + name + " - " + address;
            }
        } else {
            return id + " - " + name + " - " + address;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getScale() {
        return scale;
    }

    public String getCapital() {
        return capital;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getInfo() {
        return info;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getIntro_image() {
        return intro_image;
    }

    private int id;
    private String intro_image;
    private String name;
    private String cover_image;
    private String scale;
    private String capital;
    private String phone;
    private String address;
    private String info;
    private String lng;
    private String lat;

}
