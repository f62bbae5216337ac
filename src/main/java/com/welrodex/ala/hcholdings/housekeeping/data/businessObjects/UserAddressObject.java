/*
 * Address built from a positional list of thirteen strings, where each index maps to one field and
 * the list is kept for toString. id stays "-1" unless the two-argument constructor supplies one.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import java.util.List;

public class UserAddressObject {
    /**
     * Holds the caller's list itself, not a copy, so later changes to it show in toString but not
     * in the fields read at construction.
     */
    private final List<String> originalParams;
    private String id;
    private String mobile;
    private String realName;
    private String cellphone;
    private String sex;
    private String province;
    private String city;
    private String area;
    private String lng;
    private String lat;
    private String server_address;
    private String elevator;
    private String label;
    private String detail_address;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Appends "-" after every item, e.g. ["a", "b"] gives "a-b-", and an empty list gives "".
        for(String i : originalParams){
            builder.append(i + "-");
        }
        return builder.toString();
    }

    public UserAddressObject (List<String> params, String id) {

        // Fills the fields first, which sets id to "-1", then overwrites that id.
        this(params);
        this.id = id;

    }

    /**
     * Needs at least 13 elements; a shorter list throws IndexOutOfBoundsException at the first
     * missing index, and extra elements are ignored except by toString.
     */
    public UserAddressObject (List<String> params) {
        mobile = params.get(0);
        realName = params.get(1);
        cellphone = params.get(2);
        sex = params.get(3);
        province = params.get(4);
        city = params.get(5);
        area = params.get(6);
        lng = params.get(7);
        lat = params.get(8);
        server_address = params.get(9);
        elevator = params.get(10);
        label = params.get(11);
        detail_address = params.get(12);
        originalParams = params;
        id = "-1";

    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getServer_address() {
        return server_address;
    }

    public String getElevator() {
        return elevator;
    }

    public String getLabel() {
        return label;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getId() {
        return id;
    }
}
