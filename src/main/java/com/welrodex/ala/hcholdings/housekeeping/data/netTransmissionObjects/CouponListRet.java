/*
 * Wraps a list of Coupon entries with the base code, state and message.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;

import java.util.ArrayList;

public class CouponListRet extends BaseResult {


    public ArrayList<Coupon> getData() {
        return data;
    }

    public CouponListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    @Override
    public String toString() {
        // String concatenation prints a null list as "null", so this works without a null check.
        return super.toString() + "  data:" + data;
    }

    private ArrayList<Coupon> data;
}
