/*
 * Loads a filtered list of comments. Six values are copied from the input into a form:
 * getKeyword() as p, then type, company id, staff id, score and the image flag. The form is posted
 * with the shared common parameters and a synchronously fetched token to the comment index
 * endpoint. The input and the raw reply are logged, and the body is parsed by Gson into a
 * CountedListRet. An IOException is only printed; the empty body that results parses to null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class CommentsRemote implements CommentsFetcher {
    OkHttpClient httpClient;

    public CommentsRemote(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public CountedListRet fetchComments(CommentsInput input) {
        AppLog.logVerbose("get comments in:");

        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("p", input.getKeyword())
                .add("type", input.getType())
                .add("company_id", input.getCompanyId())
                .add("staff_id", input.getStaffId())
                .add("score", input.getScore())
                .add("has_img", input.getHasImg())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        // Logs the input through its toString() before the request is sent.
        AppLog.logError("--dddddd:--" + input.toString());

        Request request = new Request.Builder().url("https://api.app.example/api2/comment/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // execute() blocks the calling thread; if it throws, response stays null and the body
            // step is skipped.
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get comments by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--get comments json:--" + json);

        // Gson throws JsonSyntaxException on malformed JSON; an empty string yields null. Any HTTP
        // status reaches this point and is parsed alike.
        return new Gson().fromJson(json, CountedListRet.class);
    }
}
