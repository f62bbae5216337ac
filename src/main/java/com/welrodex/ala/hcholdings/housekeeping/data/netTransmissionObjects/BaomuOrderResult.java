/*
 * Wraps a Baomu order detail together with the base status fields and a count; getData narrows
 * CountedResult's generic return to that detail type.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class BaomuOrderResult extends BaseResult.CountedResult {

    private OrderDetailBaseObject.BaomuOrderDetail data;
    @Override
    public OrderDetailBaseObject.BaomuOrderDetail getData() {
        return data;
    }


    public BaomuOrderResult(String code, boolean result, String msg, int bjCount) {
        super(code, result, msg, bjCount);
    }

    @Override
    public String toString() {
        return super.toString()+" data:"+data;
    }
}
