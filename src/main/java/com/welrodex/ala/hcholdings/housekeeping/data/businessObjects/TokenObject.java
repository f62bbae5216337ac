/*
 * Login token with its expire time in seconds, plus a sentinel value that stands for "no token".
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

/**
 * 登录token 反序列化
 */

public class TokenObject {

    /**
     * Sentinel whose text and expiry equal EMPTY_TOKEN_STR and EMPTY_TOKEN_EXPIRE, so isEmpty() on
     * it returns true.
     */
    public static final TokenObject EMPTY_TOKEN = new TokenObject("EMPTY_TOKEN", 0L);

    public static final String EMPTY_TOKEN_STR = "EMPTY_TOKEN";
    public static final long EMPTY_TOKEN_EXPIRE = 0L;
    private String token;
    private long expire;

    public TokenObject(String token, long expire) {
        this.token = token;
        this.expire = expire;
    }

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expire;
    }

    @Override
    public String toString() {
        return "token:"+token+"   expire:"+expire;
    }

    public boolean isExpired() {
        // Both lines compare whole seconds since the epoch; the logged value is now minus the
        // early deadline, so a positive value means expired. E.g. expire 1000 gives a deadline of
        // 700: at 700 the token is still valid, and at 701 it is expired.
        AppLog.logLoginCheck("expire in:"+(System.currentTimeMillis() / 1000 - (expire - 5*60)));
        return System.currentTimeMillis() / 1000 > expire - 5*60; // counts as expired 5 minutes before the expire time
    }

    public boolean isEmpty(){
        // Any token built with the same text and a 0 expiry also counts as empty, not only the
        // sentinel; a null token throws NullPointerException.
        return token.equals(EMPTY_TOKEN_STR) && expire == EMPTY_TOKEN_EXPIRE;
    }
}
