/*
 * Wraps a MoveIntroResult payload; toString appends that payload's own text after the base
 * result's text.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class MoveIntroRet extends BaseResult {


    public MoveIntroResult getData() {
        return data;
    }

    public MoveIntroRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    @Override
    public String toString() {
        return super.toString() + " data:" + data.toString();
    }

    /**
     * Not set by the constructor.
     */
    private MoveIntroResult data;
}
