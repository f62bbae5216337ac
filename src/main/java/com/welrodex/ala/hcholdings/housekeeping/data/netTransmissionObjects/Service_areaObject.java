/*
 * Pairs a city with an area in package-private fields read through getters; MoveIntroResult's
 * service area list holds these.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;

public class Service_areaObject implements Serializable {
    String city;
    String area;

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
