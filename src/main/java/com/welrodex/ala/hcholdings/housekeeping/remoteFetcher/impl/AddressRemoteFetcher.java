package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher2;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class AddressRemoteFetcher implements AddressFetcher2 {
    OkHttpClient httpClient;

    public AddressRemoteFetcher(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public AddressListResponse downloadAddress(String phone, int pageNum) {

        AppLog.logVerbose("download address in:");

        w formBody = ( ( ApiRequestFactory ) null).createCommonParams()
                .a("mobile", phone)
                .a("p", "" + pageNum)
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();

        Request request = new Request.Builder().a("http://api.app.example/api2/address/index").a(formBody).d();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("download address by OKhttpPost"));
        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("download address json:" + json);

        return new Gson().fromJson(json, AddressListResponse.class);
    }

}
