/*
 * Abstract checked exception whose subclasses must supply user-facing text through getUserMessage,
 * kept apart from the detail message.
 */
package com.welrodex.ala.hcholdings.housekeeping.exceptions;

public  abstract   class BaseException extends Exception {

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException()
    {
        super();
    }

    public abstract String getUserMessage() ;
}
