package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * Response envelope whose data has the type that the response is parsed as.
 */
public class BusinessKResponse<T> extends BaseResult {
    private T data;

    public BusinessKResponse(String code, boolean result, String msg, T data) {
        super(code, result, msg);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return getBaseObject().toString() + "----" + "data:" + data;
    }
}
