/*
 * Loads home page data by posting only the shared common parameters and a token to the index
 * endpoint, then parsing the reply into a HomePageRet. It is exposed through OrderFetcher's
 * no-argument fetch. A failed network call makes it return null at once, before any body is read.
 * A failure while reading the body still falls through to parsing an empty text.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomepageFetcherImpl implements OrderFetcher {

    OkHttpClient client;

    public HomepageFetcherImpl(OkHttpClient client) {
        this.client = client;
    }


    /**
     * Runs synchronously, so call it off the main thread.
     */
    @Override
    public HomePageRet fetch() {
        AppLog.logVerbose("get homepage  in:");

        FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request = new Request.Builder()
                .url("https://api.homeservice.example/api2/index/index")
                .post(formBody)
                .build();
        Response response = null;
        //count the time of request
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get homepage by OKhttpPost"));
        // A null response means execute threw; returning here means callers must be ready for a
        // null result.
        if (response == null) {
            return null;
        }

        String resultJson = "";
        try {
            // No null guard is needed here because the null case has already returned.
            resultJson = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("--get homepage json:--" + resultJson);
        Gson gson = new Gson();
        // The parsed object is logged through its toString before it is handed back.
        HomePageRet homePageRet = gson.fromJson(resultJson,HomePageRet.class);
        AppLog.logError("get homepage OBJECT:"+homePageRet);
        return homePageRet;
    }
}
