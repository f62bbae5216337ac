package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CheckAfterSaleResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CheckAfterSaleFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class CheckAfterSaleFetcherImpl implements CheckAfterSaleFetcher {

    OkHttpClient httpClient;

    public CheckAfterSaleFetcherImpl(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public CheckAfterSaleResult fetchCheckAfterSale(CheckAfterSaleInput input) {

        AppLog.logVerbose("get Staff detail in:");

        w formBody = ( ( ApiRequestFactory ) null ).createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("order_id", input.getOrderId())
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();

        Request request = new Request.Builder().a("http://api.app.example/api2/after/index").a(formBody).d();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get Staff detail by OKhttpPost"));
        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("get Staff detail return:" + json);

        return new Gson().fromJson(json, CheckAfterSaleResult.class);
    }

}
