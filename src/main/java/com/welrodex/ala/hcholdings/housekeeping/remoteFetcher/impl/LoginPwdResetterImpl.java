/*
 * Submits a login-password reset as one blocking form POST and turns the JSON reply into a
 * BaseResult. The form starts from the common parameters of HttpFetcher.ApiRequestFactory. It adds
 * the request's type, both password fields, the verification key, the mobile number, and a token
 * taken from the app's token requester. The call is timed with an AppLog.Stopwatch. An IO failure
 * is logged and leaves the reply text empty, which makes Gson return null instead of a result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class LoginPwdResetterImpl implements ResetContracts {
    /**
     * OkHttp client handed in by the constructor; each submit call goes through it.
     */
    OkHttpClient client;

    public LoginPwdResetterImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public BaseResult submit(ResetRequest resetRequest) {
        // passwords are masked so they never reach the log
        AppLog.logVerbose("reset pwd " + resetRequest.type + "--***--***" + " code in:");

        final FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("type", resetRequest.type)
                .add("password", resetRequest.password)
                .add("passwordin", resetRequest.passwordin)
                .add("skey", resetRequest.skey)
                .add("mobile", resetRequest.mobile)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request request = new Request.Builder()
                .url("https://backend.example/api2/member/loginpwd")
                .post(formBody)
                .build();

        Response resp = null;
        final AppLog.Stopwatch timeLogger = new AppLog.Stopwatch();
        timeLogger.start();
        try {
            // execute() blocks the calling thread until the server answers or the call fails; on
            // failure resp stays null.
            resp = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.logError("reset login pwd request failed: " + e);
        }
        timeLogger.stop();

        AppLog.logTransaction(timeLogger.formatElapsed("RESET login pwd by OKhttpPost"));


        String regcodeback = "";
        try {
            if (resp != null) {
                // string() reads the whole body and closes it, so it can be read only once; the
                // null check covers the case where execute threw above.
                regcodeback = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("regcode return:" + regcodeback);

        return new Gson()
                .fromJson(regcodeback, BaseResult.class);
    }
}
