package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * A city and area where a service is offered.
 */
public class ServiceAreaItem {
    public String city;
    public String area;
}
