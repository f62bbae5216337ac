/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): a request the app sends to WeChat through
 * IWXAPI.sendReq; its type is one of ConstantsAPI's commands.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
