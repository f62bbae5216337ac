/*
 * Requests one page of discovery items and parses the JSON reply. It sends the page value under
 * "p" along with the common fields and a token. The HTTP call and the token lookup both block the
 * calling thread. I/O errors are printed and end up as a null return.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.FindItemListRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.FindContract;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class CommentListClient implements FindContract {
    OkHttpClient client;
    public CommentListClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The reply is deserialised as FindItemListRet and handed back through its ItemListRet type,
     * so a caller that needs the concrete fields must cast.
     */
    @Override
    public ItemListRet fetchComments(FindContract.Request request) {
        AppLog.logVerbose("get comments in:");
        FormBody.Builder commonParams = HttpFetcher.ApiRequestFactory.createCommonParams();
        final FormBody httpHead = commonParams
                .add("p", request.getPage())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        // Fully qualified because the contract declares its own nested Request type, which would
        // otherwise shadow okhttp3.Request inside this class.
        final okhttp3.Request httpRequest = new okhttp3.Request.Builder()
                .url(HttpFetcher.DISCOVERY_URL)
                .post(httpHead)
                .build();

        Response httpResponse = null;
        AppLog.Stopwatch timer = new AppLog.Stopwatch();
        timer.start();
        try {
            httpResponse = client.newCall(httpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        timer.stop();
        AppLog.logTransaction(timer.formatElapsed("get comments by OKhttpPost"));

        String resultString = "";
        try {
            if (httpResponse != null) {
                // string() reads the whole body into memory and closes it, so this path needs no
                // separate close of the response.
                resultString = httpResponse.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("--get comments json:--" + resultString);

        Gson gson = new Gson();
        ItemListRet commentDetailRet = gson.fromJson(resultString, FindItemListRet.class);

        return commentDetailRet;
    }

}
