package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiEndpoints;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayPasswordFetcherImpl implements UserFetcher {


    OkHttpClient client;


    public PayPasswordFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public BaseResult initPayPassword(String password) {
        AppLog.logVerbose("init pay pwd in:");

        ApiEndpoints.ApiRequestFactory factory = null;
        FormBody formBody = factory.createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("password",password)
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();

        Request request = new Request.Builder()
                .a("http://api.homeservice.example/api2/member/initpaypwd")
                .a(formBody)
                .d();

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
        AppLog.logTransaction(stopwatch.formatElapsed("init pay pwd by OKhttpPost"));

        String resultJson = "";
        try {
            resultJson = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("init pay pwd json:" + resultJson);
        return new Gson().fromJson(resultJson,BaseResult.class);
    }
}
