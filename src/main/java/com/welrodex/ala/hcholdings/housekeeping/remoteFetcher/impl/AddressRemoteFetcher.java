/*
 * Loads one page of the user's saved addresses. It posts the phone number, the page number and a
 * synchronously fetched token, along with the shared common parameters, to the address index
 * endpoint. The reply is parsed into an AddressListResponse. An I/O failure is printed and leaves
 * an empty body, which Gson parses to null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher2;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class AddressRemoteFetcher implements AddressFetcher2 {
    OkHttpClient httpClient;

    public AddressRemoteFetcher(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public AddressListResponse fetchAddressList(String phone, int pageNum) {

        AppLog.logVerbose("download address in:");

        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", phone)
                .add("p", "" + pageNum)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder().url("https://api.app.example/api2/address/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // execute() blocks until the server replies or the call fails; on failure response
            // stays null and the body read is skipped.
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("download address by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("download address json:" + json);

        // Malformed JSON throws JsonSyntaxException out of this method; an empty body returns
        // null.
        return new Gson().fromJson(json, AddressListResponse.class);
    }

}
