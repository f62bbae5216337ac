package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class CommentsRemote implements CommentsFetcher {
    OkHttpClient httpClient;

    public CommentsRemote(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public CountedListRet fetchComments(CommentsInput input) {
        AppLog.logVerbose("get comments in:");

        w formBody = ( ( ApiRequestFactory ) null ).createCommonParams()
                .a("p", input.getKeyword())
                .a("type", input.getType())
                .a("company_id", input.getCompanyId())
                .a("staff_id", input.getStaffId())
                .a("score", input.getScore())
                .a("has_img", input.getHasImg())
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a();

        AppLog.logError("--dddddd:--" + input.toString());

        Request request = new Request.Builder().a("http://api.app.example/api2/comment/index").a(formBody).d();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get comments by OKhttpPost"));
        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--get comments json:--" + json);

        return new Gson().fromJson(json, CountedListRet.class);
    }
}
