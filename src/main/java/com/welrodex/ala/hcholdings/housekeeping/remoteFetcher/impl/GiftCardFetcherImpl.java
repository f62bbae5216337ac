/*
 * Posts a card number and password to the coupon conversion endpoint and parses the JSON reply
 * into a BaseResult. The form holds the shared common parameters, the stored account string, both
 * input fields and a newly requested token. The call runs synchronously on the injected
 * OkHttpClient and only the network step is timed. IO failures are printed and swallowed, so the
 * method still returns whatever Gson makes of the text read so far.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GiftCardFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class GiftCardFetcherImpl implements GiftCardFetcher {

    OkHttpClient client;

    public GiftCardFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Blocking: both the token request and execute run on the caller's thread.
     */
    @Override
    public BaseResult fetchGiftCard(GiftCardInput input) {

        AppLog.logVerbose("get gift card in:");

        // cardNo and password are read directly from the input's fields rather than through
        // getters.
        FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("cardno",input.cardNo)
                .add("password",input.password)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request = new Request.Builder()
                .url("https://api.homeservice.example/api2/coupon/conversion")
                .post(formBody)
                .build();
        Response response = null;
        //count the time of request
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // A failed call leaves response null and skips the body read below.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("finish order by OKhttpPost"));

        String resultJson = "";
        try {
            if (response != null) {
                // execute does not throw on HTTP error statuses, so an error page's body is read
                // and parsed like a normal reply.
                resultJson = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get gift card json:"+resultJson);

        // Only the base result shape is parsed; the reply carries no gift-card-specific type here.
        return new Gson().fromJson(resultJson,BaseResult.class);
    }
}
