package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ListResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CarListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class OrderService implements CarListFetcher {
    private OkHttpClient httpClient;

    public OrderService(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ListResult fetchCars() {
        AppLog.logVerbose("get cars in:");

        w formBody = ( ( ApiRequestFactory ) null).createCommonParams()
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();

        Request request = new Request.Builder().a("http://api.app.example/api2/service/car_type").a(formBody).d();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get cars by OKhttpPost"));
        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--get cars json:--" + json);
        ListResult ret = new Gson().fromJson(json, ListResult.class);
        AppLog.logError("get cars OBJECT:" + ret);
        return ret;
    }
}
