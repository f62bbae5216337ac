/*
 * Fetches hot search keywords by posting the request's job type and a token to the company
 * hotsearch endpoint, then parsing the reply into a StringListRet. It is plugged in as an
 * OrderIdFetcher, so callers reach it through fetch(OrderIdRequest), and only that request's
 * jobType is used. The call is synchronous and only the network step is timed. Network and read
 * errors are printed, not thrown.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderIdFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HotkeysFetcherImpl implements OrderIdFetcher {

    OkHttpClient client;

    public HotkeysFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Blocks the calling thread for the token request and the HTTP call.
     */
    @Override
    public StringListRet fetch(OrderIdRequest input) {

        AppLog.logVerbose("get hotkeys in:");

        // Appending jobType to an empty string turns it into form text; for example, 3 is sent as
        // "3".
        FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("job_type",input.jobType+"")
                .add("token",  MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request = new Request.Builder()
                .url("https://api.homeservice.example/api2/company/hotsearch")
                .post(formBody)
                .build();
        Response response = null;
        //count the time of request
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // A thrown IOException leaves response null, so the read below is skipped.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get  hotkeys by OKhttpPost"));

        String resultJson = "";
        try {
            if (response != null) {
                resultJson = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("hotkeys json:" + resultJson);
        // Gson maps the reply onto StringListRet; the object is logged before being returned.
        StringListRet hotkeyObject = new Gson().fromJson(resultJson,StringListRet.class);
        AppLog.logError("hotkeys OBJECT:"+hotkeyObject);
        return hotkeyObject;
    }
}
