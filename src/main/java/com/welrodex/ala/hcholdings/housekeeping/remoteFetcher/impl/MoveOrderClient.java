/*
 * Places an order of type "1" through the shared add_order endpoint. It sends the from and end
 * address ids, sub time, money, remark and the has_valuable and need_fix values from an
 * OrderItem2, with the account's FULL_NAME value and a token. The reply is parsed into an
 * OrderIdResponse, and the result is null when no body could be read.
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

public class MoveOrderClient implements OrderContracts.OrderItemSubmitter {

    /**
     * Set by the constructor and shared by every addOrder call on this instance.
     */
    OkHttpClient httpClient;

    public MoveOrderClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderContracts.OrderItem2 request) {
        AppLog.logVerbose("add move order in:");
        // order_type is fixed to "1". The ids, sub time and the two flags are turned into text
        // with "", so a null among them is sent as "null".
        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("order_type","1")
                .add("from_address_id",request.getFromAddressId()+"")
                .add("end_address_id",request.getEndAddressId()+"")
                .add("sub_time",request.getSubTime()+"")
                .add("money",request.getMoney())
                .add("remark",request.getRemark())
                .add("has_valuable",request.getHasValuable()+"")
                .add("need_fix",request.getNeedFix()+"")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request httpRequest = new Request.Builder()
                .url("https://api.homecare.example/api2/order/add_order")
                .post(formBody)
                .build();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            // A blocking call. Failure only prints the trace and leaves response null.
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add move order by OKhttpPost"));

        // json remains empty unless a response exists and its body reads without error.
        String json = "";
        try {
            if (response != null) json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add move order json:" + json);
        // With an empty json Gson returns null, and a body that is not valid JSON makes it throw.
        OrderIdResponse orderIdResult = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add move order json:" + orderIdResult);
        return orderIdResult;

    }
}
