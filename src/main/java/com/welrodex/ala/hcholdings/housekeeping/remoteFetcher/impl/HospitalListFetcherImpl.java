/*
 * Fetches the hospital list by posting the shared common parameters plus a token to the service
 * hospital endpoint and parsing the JSON into a HospitalListRet. It serves as the AddressFetcher
 * implementation, reached through its no-argument fetch. The request is synchronous and only the
 * network call is timed. Errors are printed and the method continues with an empty reply text
 * rather than throwing.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HospitalListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HospitalListFetcherImpl implements AddressFetcher {
    /**
     * Injected client used for the single request this class makes.
     */
    OkHttpClient client;

    public HospitalListFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Blocks on the token request and on execute; keep it off the main thread.
     */
    @Override
    public HospitalListRet fetch() {
        AppLog.logVerbose("get hospital list page in:");

        FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("token",MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request = new Request.Builder()
                .url("https://api.homeservice.example/api2/service/hospital")
                .post(formBody)
                .build();
        Response response = null;
        //count the time of request
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // On IOException, response stays null and parsing still runs on empty text.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get hospital list by OKhttpPost"));

        String resultJson = "";
        try {
            // The body is read only when execute produced a response, error statuses included.
            if (response != null) resultJson = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get hospital json:" + resultJson);
        Gson gson = new Gson();
        // The parsed list object is logged, then returned unchanged.
        HospitalListRet hospitalObject = gson.fromJson(resultJson,HospitalListRet.class);
        AppLog.logError("get hospital object:" + hospitalObject);
        return hospitalObject;
    }
}
