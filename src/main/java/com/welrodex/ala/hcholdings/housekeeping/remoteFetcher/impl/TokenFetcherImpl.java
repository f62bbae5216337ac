/*
 * Fetches a LoginResult through a request whose URL HttpFetcher.SignedUrlBuilder builds from the
 * argument s and a token from the app's token requester. No form body is built. The request is
 * executed on the calling thread and timed with AppLog.Stopwatch, and the body text is logged and
 * then parsed with Gson.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReviewFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TokenFetcherImpl implements ReviewFetcher {
    OkHttpClient client;

    public TokenFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public LoginResult fetch(String s) {
        AppLog.logVerbose("request token in:");

        // No method is set on the builder, so OkHttp sends a GET; buildUrl receives s first, then
        // the token.
        Request request = new Request.Builder()
                .url(new HttpFetcher.SignedUrlBuilder()
                        .buildUrl(new String[]{s, MyApp.getInstance().tokenRequester.requestTokenSynchronously()}))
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

        AppLog.logTransaction(timeLogger.formatElapsed("request Token by OKhttp"));


        String regcodeback = "";
        try {
            if (resp != null) {
                regcodeback = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("regcode return:" + regcodeback);

        // When execution or reading fails, the text stays empty and the method returns null.
        return new Gson()
                .fromJson(regcodeback, LoginResult.class);
    }
}
