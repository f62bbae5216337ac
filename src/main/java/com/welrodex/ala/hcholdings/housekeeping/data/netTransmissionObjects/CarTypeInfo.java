package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * A moving car type: its title and description.
 */
public class CarTypeInfo {
    private String title;
    private String info;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
