/*
 * Fetches one page of the collected staff for a given job type by a synchronous form POST and
 * returns it as StaffRepoListResponseWithNull. fetchServiceStatus takes page and job type straight
 * from the request as text and adds the account string and a token. It then sends the call on the
 * injected OkHttpClient and parses the reply with Gson.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponseWithNull;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceStatusFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/**
 * 收藏的员工列表
 */
public class StaffRepoListHttpFetcher implements ServiceStatusFetcher {

    OkHttpClient client;
    public StaffRepoListHttpFetcher(OkHttpClient client){
        this.client=client;
    }

    @Override
    public StaffRepoListResponseWithNull fetchServiceStatus(ServiceStatusRequest request) {
        // json starts empty and is replaced only when a response arrives. A failed call therefore
        // reaches Gson as empty input, and the method returns null.
        String json="";
        Response response = null;
        AppLog.logVerbose("request staff repo in:");
        FormBody form = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("p",request.getPage())
                .add("job_type",request.getJobType())
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("token",MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request1 = new Request.Builder().url("https://api.app.example/api2/collect/index")
                .post(form)
                .build()
                ;

        AppLog.Stopwatch watch = new AppLog.Stopwatch();
        watch.start();
        try {
            // execute() blocks the calling thread. An IOException is printed and leaves response
            // null.
            response = client.newCall(request1).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        watch.stop();
        AppLog.logTransaction(watch.formatElapsed("request staff repo by OKhttpPost"));
        try {
            if (response != null) {
                json=response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("staff repo JSON return:"+json);
        // The reply is logged twice, as raw JSON and as the parsed object, so a field that fails
        // to map shows up when the two lines are compared.
        StaffRepoListResponseWithNull r =new Gson().fromJson(json,StaffRepoListResponseWithNull.class);
        AppLog.logError("staff repo OBJECT return:"+r);
        return r;
    }
}
