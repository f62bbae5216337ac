/*
 * Sends feedback to the member suggest endpoint: a content text and an image value, together with
 * the account's FULL_NAME value and a token. The reply is parsed into a BaseResult. It follows the
 * same blocking, timed pattern as the other clients, and yields null when no body was read.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class CommentClient implements CommentSubmitter {
    OkHttpClient httpClient;

    public CommentClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public BaseResult submitComment(CommentRequest request) {
        AppLog.logVerbose("add comments  in:");
        // Content and image are passed through unchanged. The mobile value and the token are taken
        // from the app-wide MyApp instance.
        FormBody formBody = ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("content",request.getContent())
                .add("image",request.getImage())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request httpRequest = new Request.Builder()
                .url("https://api.homecare.example/api2/member/suggest")
                .post(formBody)
                .build();
        Response response = null;

        AppLog.Stopwatch actionTimer = new AppLog.Stopwatch();
        actionTimer.start();
        try {
            // execute() blocks the calling thread. An IOException is printed, and response stays
            // null.
            response = httpClient.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionTimer.stop();
        AppLog.logTransaction(actionTimer.formatElapsed("add comments by OKhttpPost"));

        String json = "";
        try {
            // The body is read only when a response exists, and it can be read only once.
            if (response != null) json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("add comments json:" + json);
        // json is empty after any failure, and Gson returns null for empty input, so callers must
        // be ready for null.
        return new Gson().fromJson(json, BaseResult.class);

    }
}
