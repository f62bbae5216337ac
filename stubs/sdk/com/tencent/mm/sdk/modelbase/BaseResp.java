/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): the answer to a request, handed to the app's
 * entry activity and read back by IWXAPI.handleIntent: the command type, the error code (see
 * ErrCode) and the request's transaction.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String transaction;
    private final int type;

    public BaseResp(int type, int errCode, String transaction) {
        this.type = type;
        this.errCode = errCode;
        this.transaction = transaction;
    }

    public int getType() {
        return type;
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
