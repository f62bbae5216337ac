/*
 * Exception for having no network connection; one fixed text is both its detail and its user
 * message.
 */
package com.welrodex.ala.hcholdings.housekeeping.exceptions;

public class NoNetworkException extends BaseException {
    public static final String NO_NETWORK_TEXT = "无网络连接，请检查网络设置";
    @Override
    public String getUserMessage() {
        return NO_NETWORK_TEXT;
    }

    public NoNetworkException(){
        super(NO_NETWORK_TEXT);
    }


}
