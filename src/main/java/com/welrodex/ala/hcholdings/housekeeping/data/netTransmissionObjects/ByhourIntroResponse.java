/*
 * Response that carries a ByhourIntroResult next to the base status fields. No constructor assigns
 * data, so a constructed instance returns null.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class ByhourIntroResponse extends BaseResult {

    private ByhourIntroResult data;

    public ByhourIntroResult getData() {
        return data;
    }

    public ByhourIntroResponse(String code, boolean result, String msg) {
        super(code, result, msg);
    }

    @Override
    public String toString() {
        return super.toString()+" data:"+data;
    }
}
