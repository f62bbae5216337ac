/*
 * Fetches a list of question items from the service question endpoint. The common parameters, the
 * input's content as the page field, its type, and a token are posted there. The reply is parsed
 * into an ItemListResponse. The call runs synchronously inside a stopwatch. Network and read
 * failures are printed, leave an empty body, and make the method return null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmResolveFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuestionPageFetcherImpl implements ProbelmResolveFetcher {
    OkHttpClient client;

    public QuestionPageFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ItemListResponse fetchResolve(ProbelmResolveInput input) {
        AppLog.logVerbose("get Staff detail in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("page", input.getContent())
                .add("type", input.getType())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        // Besides the token, only these two input values and the common parameters go to this
        // endpoint.
        Request request = new Request.Builder().url("https://api.homeservice.example/api2/service/question").post(formBody).build();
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
            // An empty string stands for "no reply" when execute threw, so Gson returns null.
            json = response == null ? "" : response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get Staff detail return:" + json);
        ItemListResponse ret = new Gson().fromJson(json, ItemListResponse.class);
        return ret;
    }
}
