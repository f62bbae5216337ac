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

public class BaomuOrderClient implements OrderContracts.OrderDetailSubmitter {
    private OkHttpClient httpClient;

    public BaomuOrderClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderContracts.OrderDetail orderDetail) {
        AppLog.logVerbose("add baomu order in:");
        w formBody = ApiRequestFactory.createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("order_type", orderDetail.getUnitPrice() + "")
                .a("money", orderDetail.getEndTime() + "")
                .a("remark", orderDetail.getRemark() + "")
                .a("address_id", orderDetail.getServiceName() + "")
                .a("channel", orderDetail.getTitle() + "")
                .a("sub_time", orderDetail.getStartTime() + "")
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a("demand", orderDetail.getContact() + "")
                .a();

        AppLog.logError("--add order staff selected:" + orderDetail.getContactPhone());
        Request httpRequest = new Request.Builder()
                .a("http://api.homecare.example/api2/order/add_order")
                .a(formBody)
                .d();
        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        Response response = null;
        try {
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add baomu order by OKhttpPost"));
        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add baomu order json:" + json);
        OrderIdResponse object = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add baomu order object:" + object);
        return object;
    }
}
