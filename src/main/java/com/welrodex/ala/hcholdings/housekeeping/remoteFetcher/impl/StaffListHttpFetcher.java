/*
 * Loads one page of the staff list described by a StaffListRequest, by a synchronous form POST,
 * and returns the parsed StaffRepoListResponse. fetchStaffList always sends page, job type and
 * token. It adds price range, name and sort only when the request marks them as set, then appends
 * any extra filter pairs. On failure the body stays empty and the result is null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 选人列表
 */
public class StaffListHttpFetcher implements StaffListFetcher {

    OkHttpClient client;

    public StaffListHttpFetcher(OkHttpClient client){
        this.client=client;
    }

    @Override
    public StaffRepoListResponse fetchStaffList(StaffListRequest request) {
        AppLog.logVerbose("get staff list page in:");
        FormBody.Builder builder = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("p",request.page + "")
                .add("job_type",request.getType()+"")
                .add("token",MyApp.getInstance().tokenRequester.requestTokenSynchronously())
        ;
        // Both bounds are sent together or not at all. For example, a range of 3000 to 5000 adds
        // price_min=3000 and price_max=5000.
        if(request.salarySeted){
            builder.add("price_min",request.getSalaryMin()+"")
                    .add("price_max", request.getSalaryMax() + "")
            ;
        }

        // Name and sort are gated by the request's own flags, not by null tests, so a value is
        // only sent when the request says it was set.
        if(request.isNameSet()){
            builder.add("staff_name",request.getStaffName()+"");
            AppLog.logError("staff_name"+request.getStaffName());
        }

        if(request.isSortSet()){
            builder.add("sort",request.getSort()+"");
            AppLog.logError("sort"+request.getSort());
        }

        // Filters are added after all fixed fields. FormBody keeps repeated names, so a filter
        // that shares a name with an earlier field sends that name twice instead of replacing it.
        if(request.getFilters() != null && request.getFilters().size() >0){
            for(StaffListRequest.NameValuePair p : request.getFilters()){
              builder.add(p.name, p.value);
            }
        }

        FormBody form = builder.build();
        Request request1 = new Request.Builder().url("https://api.app.example/api2/company/staff_lists")
                .post(form)
                .build()
                ;

        Response response = null;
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
        AppLog.logTransaction(watch.formatElapsed("get staff list by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json= response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get staff json:"+json);

        // Gson returns null for the empty json left by a failed call, so callers must handle a
        // null page.
        StaffRepoListResponse r =new Gson().fromJson(json, StaffRepoListResponse.class);
        AppLog.logError("get staff object:"+r);
        return r;

    }
}
