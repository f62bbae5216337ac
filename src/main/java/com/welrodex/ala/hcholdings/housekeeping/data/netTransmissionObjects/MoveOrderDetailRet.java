/*
 * Holds the result for a move order detail and builds on BaseResult.CountedResult. getData
 * overrides the supertype's accessor and returns the payload typed as
 * OrderDetailBaseObject.MoveOrderDetail.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class MoveOrderDetailRet extends BaseResult.CountedResult {


    public MoveOrderDetailRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    @Override
    public OrderDetailBaseObject.MoveOrderDetail getData() {
        return data;
    }

    @Override
    public String toString() {
        return super.toString() + " data:" + data.toString();
    }

    private OrderDetailBaseObject.MoveOrderDetail data;
}
