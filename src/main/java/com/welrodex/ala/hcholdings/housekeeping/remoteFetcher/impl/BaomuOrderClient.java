/*
 * Places an order through the add_order endpoint. It maps the getters of an OrderDetail onto the
 * server's form keys and parses the reply into an OrderIdResponse. Three more fields are added
 * only when getPhone() is non-null, so the same method serves orders with and without chosen
 * staff. Like the other order clients, it blocks on the call and returns null when no body could
 * be read.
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

public class BaomuOrderClient implements OrderContracts.OrderDetailSubmitter {
    /**
     * Set once in the constructor and used for the one blocking call per order.
     */
    private OkHttpClient httpClient;

    public BaomuOrderClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderContracts.OrderDetail orderDetail) {
        AppLog.logVerbose("add baomu order in:");
        // Kept as a Builder because fields are added below on a condition. Appending "" turns each
        // value into text, so a null getter is sent as the word "null" rather than left out.
        FormBody.Builder formBuilder = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("order_type", orderDetail.getUnitPrice() + "")
                .add("money", orderDetail.getEndTime() + "")
                .add("remark", orderDetail.getRemark() + "")
                .add("address_id", orderDetail.getServiceName() + "")
                .add("channel", orderDetail.getTitle() + "")
                .add("sub_time", orderDetail.getStartTime() + "")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .add("demand", orderDetail.getAddress() + "");
        // the nanny list's order also hands on the ticked interviewees, live-in or not and the salary range
        if (orderDetail.getPhone() != null) {
            // getOrderCount() is turned into text with "", while getPhone() and getAddressLine()
            // are added as they are.
            formBuilder.add("chose_staff", orderDetail.getPhone()).add("inhome", orderDetail.getOrderCount() + "")
                    .add("salary", orderDetail.getAddressLine());
        }
        // Built only after the conditional fields, since a FormBody cannot be changed once built.
        FormBody formBody = formBuilder.build();

        // Logs getPhone() even when it is null, which shows whether the staff fields went out.
        AppLog.logError("--add order staff selected:" + orderDetail.getPhone());
        Request httpRequest = new Request.Builder()
                .url("https://api.homecare.example/api2/order/add_order")
                .post(formBody)
                .build();
        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        Response response = null;
        try {
            // A blocking call; failure leaves response null, and the code still goes on to parse.
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add baomu order by OKhttpPost"));
        // Stays empty when there was no response or the read failed, and Gson then gives null.
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add baomu order json:" + json);
        // Gson maps the reply onto OrderIdResponse. A body that is not valid JSON makes Gson throw
        // rather than return null.
        OrderIdResponse object = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add baomu order object:" + object);
        return object;
    }
}
