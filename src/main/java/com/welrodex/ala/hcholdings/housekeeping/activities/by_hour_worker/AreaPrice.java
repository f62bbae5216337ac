/*
 * Holds one row of the price table, a time label and an area label, which PriceAdapter reads
 * directly as fields from the same package.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

public class AreaPrice {
    protected String time;
    protected String area;
    public AreaPrice(String time, String area) {
        this.time = time;
        this.area = area;
    }
}
