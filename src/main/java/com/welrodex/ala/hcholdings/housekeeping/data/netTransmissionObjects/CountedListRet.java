/*
 * Returns a list of CommentItem entries with a count, on top of the base code, state and message.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class CountedListRet extends BaseResult {


    public String getCount() {
        return count;
    }

    public ArrayList<CommentItem> getData() {
        return data;
    }


    public CountedListRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    @Override
    public String toString() {
        // The text form shows data only, so count is never printed.
        if (data != null) {
            return super.toString() + " data:" + data.toString();
        } else {
            return super.toString() + " data:null";
        }
    }

    /**
     * Kept as a String and not derived from data, so it may differ from data.size().
     */
    private String count;
    private ArrayList<CommentItem> data;

}
