/*
 * Posts the details of a share to the share-log endpoint and returns the parsed DetailResponse.
 * The form adds several values to the common parameters: the user's account string read under
 * UserStateManager.FULL_NAME, the share title, URL, target URL and type from the input, a fixed
 * source value, and a token. The POST runs on the calling thread and is timed with
 * AppLog.Stopwatch. The response text is written both to the Android log and to AppLog before Gson
 * parses it.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ShareDetailsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class ShareDetailsFetcherImpl implements ShareDetailsFetcher {

    OkHttpClient client;

    public ShareDetailsFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DetailResponse fetchShareDetails(ShareDetailsInput shareDetailsInput) {
        AppLog.logVerbose("get Staff detail in:");

        final FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("share_title", shareDetailsInput.getShareTitle())
                .add("share_url", shareDetailsInput.getShareUrl())
                .add("source", "2")
                .add("target_url", shareDetailsInput.getTargetUrl())
                .add("share_type", shareDetailsInput.getShareType())

                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        final Request request = new Request.Builder()
                .url("https://backend.example/api2/member/h5share_log")
                .post(formBody)
                .build();

        Response resp = null;
        final AppLog.Stopwatch timeLogger = new AppLog.Stopwatch();
        timeLogger.start();
        try {
            resp = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        timeLogger.stop();

        AppLog.logTransaction(timeLogger.formatElapsed("get Staff detail by OKhttpPost"));


        String responseString = "";
        try {
            if (resp != null) {
                responseString = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("kkk", responseString);
        AppLog.logError("get Staff detail return:" + responseString);
        // Empty text after a failure makes Gson return null instead of a DetailResponse.
        return new Gson().fromJson(responseString, DetailResponse.class);
    }
}
