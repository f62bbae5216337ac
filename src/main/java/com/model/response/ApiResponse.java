package com.model.response;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

/**
 * The other version's reply envelope (code, result, msg). A request hands its callback the reply's
 * data, or this envelope where the caller reads only the message.
 */
public class ApiResponse extends BaseResult {

    public ApiResponse(String code, boolean result, String msg) {
        super(code, result, msg);
    }

    public interface ApiCallback {
        void success(Object o);

        void error(String error);
    }
}
