/*
 * Loads a page of payment records for one order. The common parameters, the page number, the id
 * and a token are posted to the order_pay endpoint, and the reply is parsed into a
 * PaymentRecListResponse. The request runs on the calling thread inside a stopwatch. The raw JSON
 * and the parsed object are both logged. IO failures are printed and lead to an empty body and a
 * null result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BalanceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OrderPayRecordsFetcherImpl implements BalanceFetcher {
    OkHttpClient client;

    public OrderPayRecordsFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public PaymentRecListResponse fetch(BalanceRequest request) {
        AppLog.logVerbose("request order pay recs in:");
        okhttp3.FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("p", request.getPage() + "")
                .add("id", request.getId() + "")
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        // This form has no mobile field, unlike the pay info and order list requests; the id alone
        // selects the order.
        Request r = new Request.Builder().url("https://api.homeservice.example/api2/order/order_pay").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("request order pay recs by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                // This block runs only when execute succeeded; otherwise json stays empty.
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("order pay recs JSON return:" + json);
        PaymentRecListResponse order = new Gson().fromJson(json, PaymentRecListResponse.class);
        // The object is logged after parsing, so a null here marks a failed call or read, or an
        // empty reply.
        AppLog.logError("order pay recs OBJECT return:" + order);
        return order;
    }
}
