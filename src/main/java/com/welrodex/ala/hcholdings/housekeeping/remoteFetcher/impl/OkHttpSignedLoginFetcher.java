/*
 * Logs a member in through a blocking HTTP POST to HttpFetcher.LOGIN_URL. fetchList adds the
 * mobile, password and a synchronously fetched token to the shared common form params, times the
 * call, and uses Gson to parse the reply into a DetailWithDataRet. Unlike OkHttpLoginFetcher it
 * does not sleep before sending. Failures end in a null result rather than an exception.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailWithDataRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class OkHttpSignedLoginFetcher implements ListFetcher {
    OkHttpClient client;

    public OkHttpSignedLoginFetcher(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DetailWithDataRet fetchList(ListInput input) {
        AppLog.logApp("do login in:");
        // The token request blocks until a token is returned, before the login call itself starts.
        final FormBody body = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", input.mobile)
                .add("password", input.password)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        // The endpoint comes from HttpFetcher.LOGIN_URL instead of a literal in this class.
        Request request = new Request.Builder().url(HttpFetcher.LOGIN_URL).post(body).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // An IOException is printed and leaves response null.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction( stopwatch.formatElapsed("login by OKhttp"));
        String jsonBuffer = "";
        try {
            // The null check skips reading on failure. string() reads the whole body and closes
            // it.
            if (response != null) {
                jsonBuffer = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("login return:"+jsonBuffer);
        Gson gson = new Gson();
        // Gson returns null for the empty buffer a failed call leaves, so callers get null instead
        // of a login result.
        DetailWithDataRet detailWithDataRet = gson.fromJson(jsonBuffer, DetailWithDataRet.class);
        return detailWithDataRet;
    }
}
