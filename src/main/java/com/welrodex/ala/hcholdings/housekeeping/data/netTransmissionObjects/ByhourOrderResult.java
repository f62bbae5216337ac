/*
 * Result that carries a count and a ByhourOrderDetail. Only the three-argument constructor exists,
 * so bj_count starts at 0 and data is not assigned here.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class ByhourOrderResult extends BaseResult.CountedResult {

    private OrderDetailBaseObject.ByhourOrderDetail data;
    @Override
    public OrderDetailBaseObject.ByhourOrderDetail getData() {
        return data;
    }

    public ByhourOrderResult(String code, boolean result, String msg) {
        super(code, result, msg);
    }


    @Override
    public String toString() {
        return super.toString()+" data:"+data;
    }
}
