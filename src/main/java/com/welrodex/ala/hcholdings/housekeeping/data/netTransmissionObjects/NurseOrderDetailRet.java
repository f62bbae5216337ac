/*
 * Holds the result for a nurse order detail and builds on BaseResult.CountedResult. getData
 * overrides the supertype's accessor and returns the payload typed as
 * OrderDetailBaseObject.NurseOrderDetail.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class NurseOrderDetailRet extends BaseResult.CountedResult {


    public NurseOrderDetailRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }


    @Override
    public OrderDetailBaseObject.NurseOrderDetail getData() {
        return data;
    }

    @Override
    public String toString() {
        return super.toString() + "  data:" + data.toString();
    }

    private OrderDetailBaseObject.NurseOrderDetail data;
}
