package com.entity.response;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdentifiedItem;

/**
 * The reply to an avatar upload.
 */
public class UploadResponse {

    /**
     * The id the server gave the uploaded picture.
     */
    public static class UploadResult extends IdentifiedItem {
    }
}
