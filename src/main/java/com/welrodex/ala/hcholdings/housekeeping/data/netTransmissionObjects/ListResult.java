/*
 * Response whose data is a list of CarTypeInfo. toString prints the list through ArrayList's
 * toString, which calls each element's toString.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class ListResult extends BaseResult{

    private ArrayList<CarTypeInfo> data;
    public ArrayList<CarTypeInfo> getData() {
        return data;
    }

    public ListResult(String code, boolean result, String msg) {
        super(code, result, msg);
    }

    @Override
    public String toString() {
        return super.toString()+"  data:"+data;
    }
}
