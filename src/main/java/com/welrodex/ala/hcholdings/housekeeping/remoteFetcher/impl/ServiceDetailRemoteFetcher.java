/*
 * Fetches the detail page for a service type. It posts the given type with a synchronously fetched
 * token and the shared common parameters to the service index endpoint, and parses the reply into
 * a ServiceDetailResponse. The type string also labels the verbose, timing and JSON log lines. An
 * IOException is only printed, leaving an empty body that Gson parses to null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceDetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class ServiceDetailRemoteFetcher implements ServiceDetailFetcher {
    OkHttpClient httpClient;

    public ServiceDetailRemoteFetcher(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public ServiceDetailResponse fetchServiceDetail(String serviceType) {
        AppLog.logVerbose("get " + serviceType + " page in:");

        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("type", serviceType)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        // HttpRequestClient posts to this same endpoint with the fixed type clock_worker; here the
        // caller's type is sent as given.
        Request request = new Request.Builder().url("https://api.app.example/api2/service/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stopping here means the logged time excludes reading the body.
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get  " + serviceType + "  page by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("get " + serviceType + "  page json:" + json);

        // Malformed JSON throws JsonSyntaxException; any HTTP status is parsed the same way.
        return new Gson().fromJson(json, ServiceDetailResponse.class);
    }
}
