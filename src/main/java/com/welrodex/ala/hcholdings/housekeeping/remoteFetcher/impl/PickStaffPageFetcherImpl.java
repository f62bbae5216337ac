package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PickStaffPageRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffPageFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the pick-staff page from the shared service index endpoint; the only field the caller
 * supplies is type.
 */
public class PickStaffPageFetcherImpl implements StaffPageFetcher {
    OkHttpClient client;

    public PickStaffPageFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public PickStaffPageRet fetchPickStaffPage(StaffPageRequest request) {
        AppLog.logVerbose("get pickStaff page in:");
        // type is sent as text, e.g. 3 becomes "3".
        okhttp3.w formBody = ApiRequestFactory.createCommonParams()
                .a("type", request.type + "")
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();
        Request r = new Request.Builder().a("https://api.homeservice.example/api2/service/index").a(formBody).d();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // Blocks until the response arrives; an IOException is only printed.
            response = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get pickStaff page by OKhttpPost"));
        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get pickStaff page json:" + json);
        // The parsed object is logged before it is returned, next to the raw JSON above.
        PickStaffPageRet payInfo = new Gson().fromJson(json, PickStaffPageRet.class);
        AppLog.logError("get pickStaff page object:" + payInfo);
        return payInfo;
    }
}
