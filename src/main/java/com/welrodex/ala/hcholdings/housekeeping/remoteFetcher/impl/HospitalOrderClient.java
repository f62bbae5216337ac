/*
 * Places a hospital-related order through the shared add_order endpoint. The fields of an
 * OrderSummary, such as hospital, room, patient name and phone, service type, time and money, go
 * out with the account's FULL_NAME value and a token. Unlike most of the order clients, it logs
 * and returns null as soon as no response arrives. After that it reads the body and parses an
 * OrderIdResponse.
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

public class HospitalOrderClient implements OrderContracts.OrderSummarySubmitter {
    private OkHttpClient httpClient;

    public HospitalOrderClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderContracts.OrderSummary request) {
        AppLog.logVerbose("add baomu order in:");
        // The order type, hospital, channel, sub time and money are turned into text with "". A
        // null among them is sent as "null". Remark, room, realname, cellphone and service type
        // are passed as they are.
        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("order_type", request.getOrderType() + "")
                .add("remark", request.getRemark())
                .add("hospital", request.getHospital() + "")
                .add("room", request.getRoom())
                .add("realname", request.getRealname())
                .add("cellphone", request.getCellphone())
                .add("channel", request.getChannel()+"")
                .add("service_type", request.getServiceType())
                .add("sub_time", request.getSubTime()+"")
                .add("money", request.getMoney()+"")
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
            // A blocking call. On an IOException the stack trace is printed and response stays
            // null.
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add baomu order by OKhttpPost"));
        // A failed call stops here with null, so the body is never read from a response that does
        // not exist.
        if (response == null) {
            AppLog.logError("add baomu order failed: no response");
            return null;
        }

        String json = "";
        try {
            // A read failure is only printed, and json stays empty.
            json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add baomu order json:" + json);
        // An empty json gives null from Gson, so this method can still return null after a
        // response arrived.
        OrderIdResponse object = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add baomu order object:" + object);
        return object;

    }
}
