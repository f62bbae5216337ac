/*
 * Fetches message index data for the current user. The common parameters, the account string
 * stored under UserStateManager.FULL_NAME as mobile, and a token are posted to the message index
 * endpoint. The reply is parsed into an ObjectRet. The request runs on the calling thread and is
 * timed by a stopwatch. IO failures are printed, not thrown, and lead to a null result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.PaymentFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class StaffDetailFetcherImpl implements PaymentFetcher {
    OkHttpClient client;

    public StaffDetailFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ObjectRet fetch() {
        AppLog.logVerbose("get 6Staff detail in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        // The form is posted to message/index.
        Request request = new Request.Builder().url("https://api.homeservice.example/api2/message/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get Staff detail by OKhttpPost"));
        String json = "";
        try {
            // If execute threw, the ternary keeps json as the empty string.
            json = response != null ? response.body().string() : "";
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get Staff detail return:" + json);
        // The reply is parsed into an ObjectRet; an empty json gives null, which the caller must
        // handle.
        ObjectRet ret = new Gson().fromJson(json, ObjectRet.class);
        return ret;
    }
}
