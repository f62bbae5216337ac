/*
 * Asks the server about app versions by posting the running version and a distribution channel,
 * and returns the parsed VersionResponse. fetchVersion sends the common parameters plus these two
 * fields, with no token. It runs the call synchronously and parses the body with Gson. A failed
 * call leaves the body empty and gives null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.DetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppVersion;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新
 */
public class VersionHttpFetcher implements DetailFetcher {

    OkHttpClient client;
    public VersionHttpFetcher(OkHttpClient client){
        this.client=client;
    }

    @Override
    public VersionResponse fetchVersion(String channel) {
        FormBody form = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("version", AppVersion.getVersion())
                .add("channel", channel)
                .build()
                ;
        Request request1 = new Request.Builder().url("https://api.app.example/api2/tools/version")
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
        AppLog.logTransaction(watch.formatElapsed("get version by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json= response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get version json:"+json);
        // Gson returns null for the empty json left by a failed call, so callers must handle a
        // null VersionResponse.
        return new Gson().fromJson(json,  VersionResponse.class);
    }
}
