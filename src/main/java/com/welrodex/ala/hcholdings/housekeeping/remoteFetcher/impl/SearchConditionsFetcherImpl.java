/*
 * Loads search-condition items by posting only a token with the common parameters, and parses the
 * JSON reply into a ServiceItemListResponse. The token is fetched first, then the blocking POST
 * runs under an AppLog.Stopwatch, then the body is read into a string and logged before parsing.
 * Read and network failures are printed and leave the text empty.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceItemListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SettingsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class SearchConditionsFetcherImpl implements SettingsFetcher {
    OkHttpClient client;

    public SearchConditionsFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ServiceItemListResponse fetchSettings() {

        // Logging the thread name records which thread carries the blocking token and HTTP work
        // that follows.
        AppLog.logLoginCheck("---getSelections start---" + Thread.currentThread().getName());
        final String skey = MyApp.getInstance().tokenRequester.requestTokenSynchronously();

        final FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("token", skey)
                .build();

        final Request request = new Request.Builder()
                .url("https://backend.example/api2/service/search_condition")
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

        String responseString = "";
        try {
            if (resp != null) {
                responseString = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson g = new Gson();
        AppLog.logError("getSelections json ret:" + responseString);
        // Empty text from a failed call makes Gson return null, which is passed straight to the
        // caller.
        ServiceItemListResponse stringListResponse = g.fromJson(responseString, ServiceItemListResponse.class);
        return stringListResponse;
    }
}
