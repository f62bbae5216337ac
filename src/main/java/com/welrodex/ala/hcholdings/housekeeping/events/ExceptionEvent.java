/*
 * Event that carries a BaseException, either one passed in or one built from a plain message
 * string, so errors travel like other events.
 */
package com.welrodex.ala.hcholdings.housekeeping.events;

import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;

public class ExceptionEvent implements BaseEvent {
    public BaseException getError() {
        return error;
    }

    private BaseException error;


    public ExceptionEvent(BaseException exception)
    {
        this.error = exception;
    }

    /**
     * Builds an anonymous BaseException whose getUserMessage returns the message; its detail
     * message stays null because the no-argument super constructor runs.
     */
    public ExceptionEvent(final String message)
    {
        this.error = new BaseException(){

            @Override
            public String getUserMessage() {
                return message;
            }
        };
    }
}
