/*
 * Wraps one MessageListObject payload with the base code, state and message.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageListObject;

public class ObjectRet extends BaseResult {


    public ObjectRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    public MessageListObject getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints "data:null" when unset; otherwise it appends the payload's own text after the
        // base text.
        if (data != null) {
            return super.toString() + " data:" + data.toString();
        } else {
            return super.toString() + " data:null";
        }
    }

    private MessageListObject data;
}
