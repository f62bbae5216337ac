/*
 * Pairs the base result fields with a WorkerStatsObject payload, which the constructor does not
 * set and getData returns as stored.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerStatsObject;

public class BusinessAddressResponse extends BaseResult {
    private WorkerStatsObject data;

    public WorkerStatsObject getData() {
        return data;
    }

    public BusinessAddressResponse(String message, boolean isOK, String detail) {
        super(message, isOK, detail);
    }

}
