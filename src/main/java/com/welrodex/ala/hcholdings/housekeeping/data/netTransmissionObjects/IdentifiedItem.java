package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * One entry of an upload's reply: the id the server gave the uploaded file.
 */
public class IdentifiedItem {

    String id;

    public String getId() {
        return id;
    }
}
