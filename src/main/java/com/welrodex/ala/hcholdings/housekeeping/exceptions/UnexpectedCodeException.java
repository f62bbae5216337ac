/*
 * Exception that wraps a BaseResult from the server; its user message is that result's msg, and
 * getDetailedMessage adds the API name passed at construction.
 */
package com.welrodex.ala.hcholdings.housekeeping.exceptions;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public class UnexpectedCodeException extends BaseException
{

    public BaseResult getBaseObject() {
        return baseObject;
    }

    public static final String UNEXPECTED_CODE_TEXT  = "发现通信异常代码";
    /**
     * Stays "unspecified" under the one-argument constructor, so detailed messages still name a
     * source.
     */
    private String  apiOfException = "unspecified";
    private BaseResult baseObject;
    public UnexpectedCodeException(BaseResult exceptionObject)
    {
        super(UNEXPECTED_CODE_TEXT);
        this.baseObject=exceptionObject;
    }


    public UnexpectedCodeException(BaseResult exceptionObject,String ApiOfException)
    {
        super(UNEXPECTED_CODE_TEXT);
        this.apiOfException=ApiOfException;
        this.baseObject=exceptionObject;
    }


    @Override
    public String getUserMessage()
    {
        return baseObject.getMsg();
    }


    /**
     * For example, msg "x" with api "login" gives "x-----from api:login"; a null baseObject throws
     * here.
     */
    public String  getDetailedMessage() {
        return baseObject.getMsg()+"-----from api:"+this.apiOfException;
    }
}
