/*
 * Fetches the by-hour service introduction. It posts the fixed type "clock_worker" with a
 * synchronously fetched token and the shared common parameters to the service index endpoint, and
 * parses the reply into a ByhourIntroResponse. ServiceDetailRemoteFetcher uses the same endpoint
 * with a type chosen by the caller, while here the type is constant. An IOException is printed and
 * leaves an empty body, which Gson parses to null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ByhourIntroFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class HttpRequestClient implements ByhourIntroFetcher {
    OkHttpClient httpClient;

    public HttpRequestClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public ByhourIntroResponse fetchByhourIntro() {
        AppLog.logVerbose("get byhour page in:");

        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("type", "clock_worker")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder().url("https://api.app.example/api2/service/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stopwatch stops before the body is read, so the logged time covers execute() only.
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get byhour page by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("get byhour page json:" + json);

        // Malformed JSON throws JsonSyntaxException; any HTTP status is parsed the same way.
        return new Gson().fromJson(json, ByhourIntroResponse.class);
    }
}
