/*
 * A read-only pair of a title and a value; no code here assigns either field.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class KeyValueItem {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
