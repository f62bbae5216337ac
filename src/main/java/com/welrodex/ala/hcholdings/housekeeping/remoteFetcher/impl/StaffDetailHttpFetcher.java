/*
 * Fetches one staff member's detail record by id with a synchronous form POST and returns it
 * parsed into WorkerDetailResponse. fetch starts from the shared common parameters and adds the
 * account string, the id and a token. It then reads the body and hands it to Gson. A failed call
 * leaves the body empty, so the result is null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.RecordFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/**
 * 员工详情
 */
public class StaffDetailHttpFetcher implements RecordFetcher {

    OkHttpClient client;
    public StaffDetailHttpFetcher(OkHttpClient client){
        this.client = client;
    }

    @Override
    public WorkerDetailResponse fetch(int staff_id) {
        AppLog.logVerbose("get Staff detail in:");
        // mobile is filled from the account string stored under FULL_NAME. staff_id is sent as
        // decimal text, so 42 becomes "42".
        FormBody form = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("staff_id",staff_id+"").add("token",MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build()
                ;
        Request request1 = new Request.Builder().url("https://api.app.example/api2/company/staff_info")
                .post(form)
                .build()
                ;

        Response response = null;
        AppLog.Stopwatch watch = new AppLog.Stopwatch();
        watch.start();
        try {
            // execute() blocks until a reply or an IOException. A failure is only printed and
            // leaves response null.
            response = client.newCall(request1).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        watch.stop();
        AppLog.logTransaction(watch.formatElapsed("get Staff detail by OKhttpPost"));
        String json = "";
        try {
            if (response != null) json= response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get Staff detail return:"+json);
        // Gson returns null when json is empty, so callers must handle a null
        // WorkerDetailResponse.
        return new Gson().fromJson(json, WorkerDetailResponse.class);
    }
}
