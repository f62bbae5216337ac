/*
 * Logs in with an SMS code by posting phone, code, skey, device and channel to member/smslogin.
 * With the success code, the callback gets the data decoded as LoginResponse.Result, and otherwise
 * the server's message.
 */
package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.model.response.LoginResponse;

/**
 * The login by an SMS code, which the server checks.
 */
public class LoginApi {

    public static void loginBySmsCode(BaseActivity activity, String mobile, String code, String skey, String device, String channel,
                                      ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/smslogin", LoginResponse.Result.class, listener, callback,
                "phone", mobile, "code", code, "skey", skey, "device", device, "channel", channel);
    }
}
