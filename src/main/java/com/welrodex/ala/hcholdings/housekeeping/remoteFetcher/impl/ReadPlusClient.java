package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReadPlusFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class ReadPlusClient implements ReadPlusFetcher {
    OkHttpClient client;
    public ReadPlusClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public BaseResult fetchReadPlus(ReportRequest request) {
        AppLog.logVerbose("get comments in:");
        w.a_2 commonParams = HttpFetcher.ApiRequestFactory.createCommonParams();
        final w httpHead = commonParams
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("id", request.getId())
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();

        final Request httpRequest = new Request.Builder()
                .a(HttpFetcher.READPLUS_URL)
                .a(httpHead)
                .d();

        Response httpResponse = null;
        AppLog.Stopwatch timer = new AppLog.Stopwatch();
        timer.start();
        try {
            httpResponse = client.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        timer.stop();
        AppLog.logTransaction(timer.formatElapsed("get comments by OKhttpPost"));

        String resultString = "";
        try {
            resultString = httpResponse.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--get comments json:--" + resultString);

        Gson gson = new Gson();
        BaseResult commentDetailRet = gson.fromJson(resultString, BaseResult.class);

        return commentDetailRet;
    }

}
