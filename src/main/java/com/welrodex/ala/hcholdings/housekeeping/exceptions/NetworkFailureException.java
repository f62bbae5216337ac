/*
 * Exception for an interrupted network transfer; one fixed text serves as both its detail message
 * and its user message.
 */
package com.welrodex.ala.hcholdings.housekeeping.exceptions;

public class NetworkFailureException extends BaseException {


    public static final String NETWORK_ERROR_TEXT = "网络传输中断，请检查网络设置";
    @Override
    public String getUserMessage() {
        return NETWORK_ERROR_TEXT;
    }

    public NetworkFailureException()
    {
        super(NETWORK_ERROR_TEXT);
    }
}
