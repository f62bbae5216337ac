package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiEndpoints;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GiftCardFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GiftCardFetcherImpl implements GiftCardFetcher {

    OkHttpClient client;

    public GiftCardFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public BaseResult fetchGiftCard(GiftCardInput input) {

        AppLog.logVerbose("get gift card in:");

        ApiEndpoints.ApiRequestFactory factory = null;
        FormBody formBody = factory.createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("cardno",input.cardNo)
                .a("password",input.password)
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();
        Request request = new Request.Builder()
                .a("http://api.homeservice.example/api2/coupon/conversion")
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
        AppLog.logTransaction(stopwatch.formatElapsed("finish order by OKhttpPost"));

        String resultJson = "";
        try {
            resultJson = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get gift card json:"+resultJson);

        return new Gson().fromJson(resultJson,BaseResult.class);
    }
}
