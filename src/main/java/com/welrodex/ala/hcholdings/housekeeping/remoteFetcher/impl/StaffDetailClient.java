/*
 * Fetches service details for one type from the service index endpoint and parses them into a
 * WorkerServiceDetailResponse. Only the type and a token are added to the common parameters.
 * Unlike the other clients here, it sends no mobile value. The call blocks and is timed, and the
 * result is null when no body was read.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WorkerServiceDetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class StaffDetailClient implements WorkerServiceDetailFetcher {
    OkHttpClient httpClient;

    public StaffDetailClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public WorkerServiceDetailResponse fetchServiceDetail(WorkerServiceDetailInput input) {
        AppLog.logVerbose("get Staff detail in:");
        // The token is requested while the form is built, before anything is sent.
        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("type", input.getType())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request = new Request.Builder()
                .url("https://api.homecare.example/api2/service/index")
                .post(formBody)
                .build();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            // A blocking call; an IOException is printed and response stays null.
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("get Staff detail by OKhttpPost"));

        // Stays empty after a failed call or read, so the parse below returns null.
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get Staff detail return:" + json);
        // Gson maps the reply onto WorkerServiceDetailResponse. A body that is not valid JSON
        // makes Gson throw.
        return new Gson().fromJson(json, WorkerServiceDetailResponse.class);

    }
}
