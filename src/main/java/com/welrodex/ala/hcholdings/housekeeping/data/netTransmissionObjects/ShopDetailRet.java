/*
 * Wraps one ShopDetail payload; toString appends its id, name and address summary, or "null" when
 * unset.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class ShopDetailRet extends BaseResult {

    public ShopDetail getData() {
        return data;
    }

    public ShopDetailRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    @Override
    public String toString() {
        return super.toString() + " data:" + data;
    }

    private ShopDetail data;
}
