/*
 * Requests a list of reason strings filtered by status and type, and returns the reply parsed as a
 * StringListResponse. Status and type are posted with a token and the common form parameters. The
 * request runs on the caller's thread and is timed with AppLog.Stopwatch. Both the raw JSON and
 * the parsed object are logged, so the two can be compared.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.NameUpdater;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class ReasonFetcherImpl implements NameUpdater {
    OkHttpClient client;

    public ReasonFetcherImpl(OkHttpClient client) {
        this.client = client;
    }


    @Override
    public StringListResponse update(NameUpdateRequest nameUpdateRequest) {
        AppLog.logVerbose("request reasons in:");
        final FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("status", "" + nameUpdateRequest.status)
                .add("type", "" + nameUpdateRequest.type)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request request = new Request.Builder()
                .url("https://backend.example/api2/after/reason")
                .post(formBody)
                .build();

        Response resp = null;
        final AppLog.Stopwatch timeLogger = new AppLog.Stopwatch();
        timeLogger.start();
        try {
            resp = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        timeLogger.stop();

        AppLog.logTransaction(timeLogger.formatElapsed("request reasons by OKhttpPost"));


        String responseString = "";
        try {
            if (resp != null) {
                responseString = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("reasons JSON return:" + responseString);
        // If the call failed, the text is empty and stringListResponse is null; the next log line
        // then prints null.
        StringListResponse stringListResponse = new Gson()
                .fromJson(responseString, StringListResponse.class);
        AppLog.logError("reasons OBJECT return:" + stringListResponse);

        return stringListResponse;
    }
}
