package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * The share-log reply: status 1 asks to show content in a popup.
 */
public class DetailData2 {
    private int status;
    private String content;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
