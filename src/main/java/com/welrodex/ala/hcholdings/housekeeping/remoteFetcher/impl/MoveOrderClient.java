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

public class MoveOrderClient implements OrderContracts.OrderItemSubmitter {

    OkHttpClient httpClient;

    public MoveOrderClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderContracts.OrderItem2 request) {
        AppLog.logVerbose("add move order in:");
        w formBody = ApiRequestFactory.createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("order_type","1")
                .a("from_address_id",request.getFromAddressId()+"")
                .a("end_address_id",request.getEndAddressId()+"")
                .a("sub_time",request.getSubTime()+"")
                .a("money",request.getMoney())
                .a("remark",request.getRemark())
                .a("has_valuable",request.getHasValuable()+"")
                .a("need_fix",request.getNeedFix()+"")
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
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
        AppLog.logTransaction(actionTimer.formatElapsed("add move order by OKhttpPost"));

        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add move order json:" + json);
        OrderIdResponse orderIdResult = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add move order json:" + orderIdResult);
        return orderIdResult;

    }
}
