/*
 * Places an order of type "2" through the shared add_order endpoint. It sends address id, sub
 * time, money, remark, channel, clean hours and demand from an OrderPayload, with the account's
 * FULL_NAME value and a token. The reply is parsed into an OrderIdResponse. When no body is read,
 * the empty string is parsed and null comes back.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class HourlyOrderClient implements OrderContracts.OrderPayloadSubmitter {
    OkHttpClient httpClient;

    public HourlyOrderClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderContracts.OrderPayload request) {
        AppLog.logVerbose("add byhour order in:");
        // order_type is fixed to "2" here, whatever the payload holds. The move client sends "1"
        // to the same endpoint, so this value tells the two kinds of order apart.
        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("order_type","2")
                .add("address_id",request.getAddressId()+"")
                .add("sub_time",request.getSubTime()+"")
                .add("money",request.getMoney())
                .add("remark",request.getRemark())
                .add("channel",request.getChannel()+"")
                .add("clean_hours",request.getCleanHours())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .add("demand",request.getDemand())
                .build();
        Request httpRequest = new Request.Builder()
                .url("https://api.homecare.example/api2/order/add_order")
                .post(formBody)
                .build();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            // execute() blocks until the server answers. An IOException leaves response null and
            // does not stop the method.
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add byhour order by OKhttpPost"));

        // The empty default carries both a failed call and a failed read into the parse below.
        String json = "";
        try {
            if (response != null) json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add byhour order json:" + json);
        // Gson returns null for an empty json, so null means the order was not confirmed by a
        // readable reply.
        OrderIdResponse orderIdResult = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add byhour order json:" + orderIdResult);
        return orderIdResult;

    }
}
