package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class OrderFetcher implements ServiceRequest {
    OkHttpClient client;
    public OrderFetcher(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public PayResponse prepay(AddressRequest request) {
        AppLog.logVerbose("prepay in:");
        w.a_2 commonParams = HttpFetcher.ApiRequestFactory.createCommonParams();
        final w httpHead = commonParams
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("order_id", request.getOrderId() + "")
                .a("pay_no", request.getPayNo() + "")
                .a("pay_type", request.getPayType() + "")
                .a("coupon_id", request.getCouponId() + "")
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();

        AppLog.logError("order_id:" + request.getOrderId() + "  pay_no:" + request.getPayNo() + "  pay_type:" + request.getPayType() + "    coupon_id:" + request.getCouponId());

        final Request httpRequest = new Request.Builder()
                .a(HttpFetcher.PAY_INDEX_URL)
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
        AppLog.logTransaction(timer.formatElapsed("prepay by OKhttpPost"));

        String resultString = "";
        try {
            resultString = httpResponse.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--prepay json:--" + resultString);

        Gson gson = new Gson();
        PayResponse assignedDetailRet = gson.fromJson(resultString, PayResponse.class);
        AppLog.logError("prepay OBJECT:" + assignedDetailRet);

        return assignedDetailRet;
    }
}
