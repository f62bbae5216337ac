package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class CommentClient implements CommentSubmitter {
    OkHttpClient httpClient;

    public CommentClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public BaseResult submitComment(CommentRequest request) {
        AppLog.logVerbose("add comments  in:");
        w formBody = ApiRequestFactory.createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("content",request.getContent())
                .a("image",request.getImage())
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();
        Request httpRequest = new Request.Builder()
                .a("http://api.homecare.example/api2/member/suggest")
                .a(formBody)
                .d();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add comments by OKhttpPost"));

        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add comments json:" + json);
        return new Gson().fromJson(json, BaseResult.class);

    }
}
