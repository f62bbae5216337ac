/*
 * Requests an access token through OkHttp. fetchToken posts the app id together with the common
 * parameters, reads the reply body and parses it as a BusinessKResponse holding a TokenObject. The
 * call runs synchronously on the injected OkHttpClient and blocks the calling thread until it
 * finishes.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessKResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TokenPostHttpClient implements CommentFetcher {

    OkHttpClient client;
    public TokenPostHttpClient(OkHttpClient client){
        this.client=client;
    }
    @Override
    public BusinessKResponse fetchToken(String param) {
        String json="";
        Response response = null;
        AppLog.logVerbose("request token in:");
        HttpFetcher.UrlBuilder builder = new HttpFetcher.UrlBuilder();
        // No token field is sent here; the form carries only the common parameters and appid.
        FormBody form = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("appid", param)
                .build()
                ;
        Request request1 = new Request.Builder().url("https://api.app.example/api2/oauth/get_token")
                .post(form)
                .build()
                ;
        AppLog.Stopwatch watch = new AppLog.Stopwatch();
        watch.start();
        try {
           // execute() blocks until a reply or an IOException. A failure is printed, and response
           // stays null.
           response = client.newCall(request1).execute();
       } catch (IOException e) {
           e.printStackTrace();
       }
        watch.stop();
        AppLog.logTransaction(watch.formatElapsed("request Token by OKhttp post"));
        try {
            json=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only the length of the reply is logged, which keeps the token text out of the log.
        AppLog.logError("token return json string length: " + json.length());
        // The TypeToken keeps the TokenObject type argument, so Gson builds TokenObject data
        // instead of a generic map. Only null or ok is logged.
        BusinessKResponse r = new Gson().fromJson(json, new TypeToken<BusinessKResponse<TokenObject>>() {}.getType());
        AppLog.logError("token return: "+ (r == null ? "null" : "ok"));
        return r;
    }
}
