package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class HourlyOrderClient implements OrderContracts.OrderPayloadSubmitter {
    OkHttpClient httpClient;

    public HourlyOrderClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderContracts.OrderPayload request) {
        AppLog.logVerbose("add byhour order in:");
        w formBody = ApiRequestFactory.createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("order_type","2")
                .a("address_id",request.getAddressId()+"")
                .a("sub_time",request.getSubTime()+"")
                .a("money",request.getMoney())
                .a("remark",request.getRemark())
                .a("channel",request.getChannel()+"")
                .a("clean_hours",request.getCleanHours())
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a("demand",request.getDemand())
                .a();
        Request httpRequest = new Request.Builder()
                .a("http://api.homecare.example/api2/order/add_order")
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
        AppLog.logTransaction(actionTimer.formatElapsed("add byhour order by OKhttpPost"));

        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add byhour order json:" + json);
        OrderIdResponse orderIdResult = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add byhour order json:" + orderIdResult);
        return orderIdResult;

    }
}
