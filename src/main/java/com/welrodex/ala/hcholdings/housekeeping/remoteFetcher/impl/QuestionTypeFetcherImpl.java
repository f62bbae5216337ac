/*
 * Fetches the list of question types for a category as a blocking form POST and maps the JSON
 * reply to a JobListResponse. The token is obtained first from the app's token requester. It is
 * then sent together with the category, on top of the common parameters from
 * HttpFetcher.ApiRequestFactory. Network and read failures are printed and leave the response text
 * empty.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.JobListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmTypeFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class QuestionTypeFetcherImpl implements ProbelmTypeFetcher{
    OkHttpClient client;

    public QuestionTypeFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public JobListResponse fetchProblemType(ProbelmTypeInput problemTypeInput) {
        AppLog.logVerbose("get Staff detail in:");
        final String skey = MyApp.getInstance().tokenRequester.requestTokenSynchronously();
        final FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("page", problemTypeInput.getCategory())
                .add("token", skey )
                .build();

        final Request request = new Request.Builder()
                .url("https://backend.example/api2/service/question_type")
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

        AppLog.logTransaction(timeLogger.formatElapsed("get Staff detail by OKhttpPost"));


        String responseString = "";
        try {
            if (resp != null) {
                responseString = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get Staff detail return:" + responseString);
        // With empty text Gson yields null, so a failed call reaches the caller as a null
        // JobListResponse, not as an exception.
        return new Gson().fromJson(responseString, JobListResponse.class);
    }
}
