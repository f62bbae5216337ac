/*
 * Adds a staff member to, or removes one from, the collected staff list with a synchronous form
 * POST and returns the server's reply as IntResponse. applyOperation, the interface entry point,
 * forwards to performStaffOperation. That method picks the endpoint and form fields from the
 * operation type, sends the call on the injected OkHttpClient and parses the body with Gson.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/**
 * 添加或删除收藏的员工
 */
public class StaffRepoHttpClient implements StaffRepo {

    @Override
    public BaseResult applyOperation(StaffOperation operation) {
        // IntResponse is returned where BaseResult is declared, so the caller sees only the
        // BaseResult view unless it casts.
        return performStaffOperation(operation);
    }

    OkHttpClient client;

    public StaffRepoHttpClient(OkHttpClient client){
        this.client = client;
    }

    public IntResponse performStaffOperation(StaffOperation staff){
        Response response = null;
        AppLog.logVerbose("change staff repo in:");
        Request request1 = null;
        // Delete names the record by an id field, while add below uses staff_id. Both take the
        // value from getStaffId, so 42 is sent as "42" under the key that matches the operation.
        if(staff.getType() == OperationType.deleteStaff){
            FormBody form = HttpFetcher.ApiRequestFactory.createCommonParams()
                    .add("id",staff.getStaffId()+"")
                    .add("token",MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                    .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                    .build();
            request1 = new Request.Builder().url("https://api.app.example/api2/collect/delete")
                    .post(form)
                    .build()
            ;
        }


        // The two type checks are separate ifs, and only deleteStaff or addStaff assigns request1.
        // Both branches send the same token and mobile fields.
        if(staff.getType() == OperationType.addStaff){
            FormBody form = HttpFetcher.ApiRequestFactory.createCommonParams()
                    .add("staff_id", staff.getStaffId() + "")
                    .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                    .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                    .build();
            request1 = new Request.Builder().url("https://api.app.example/api2/collect/add")
                    .post(form)
                    .build()
            ;
        }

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
        AppLog.logTransaction(watch.formatElapsed("change staff repo by OKhttpPost"));
        String json="";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("change staff repo json:"+json);
        // After a failure the body is empty and Gson returns null, which applyOperation passes
        // straight to its caller.
        IntResponse r =new Gson().fromJson(json, IntResponse.class);
        AppLog.logError("change staff repo object:"+r);
        return r;
    }



}
