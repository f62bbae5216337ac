package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * Service introduction page (service/index) parsed with ServiceItemInfo as its data.
 */
public class IntroResponse extends BaseResult {
    private ServiceItemInfo data;

    public IntroResponse(String code, boolean result, String msg) {
        super(code, result, msg);
    }

    public ServiceItemInfo getData() {
        return data;
    }
}
