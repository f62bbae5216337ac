/*
 * Asks the tools sendsms endpoint to send a code by posting the caller's type and mobile with a
 * token, then parses the reply into a LoginResult. Both the mobile and the type come from the
 * caller, not from stored account state; type also appears in the entry log line. The request is
 * synchronous on the injected client and only the network step is timed. IO errors are printed and
 * not rethrown.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SmsCodeFetcherImpl implements SendCodeContract {

    OkHttpClient client;

    public SmsCodeFetcherImpl(OkHttpClient client) {
        this.client = client;
    }


    /**
     * Synchronous: the token request and execute both block the caller.
     */
    @Override
    public LoginResult sendCode(String mobile, String type){
        AppLog.logVerbose("request "+type+" code in:");

        // type is sent as the first custom field; its allowed values are set by the server, not
        // checked here.
        FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("type",type)
                .add("mobile",mobile)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request = new Request.Builder()
                .url("https://api.homeservice.example/api2/tools/sendsms")
                .post(formBody)
                .build();
        Response response = null;
        //count the time of request
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // If this throws, response stays null and the body read is skipped.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("request code by OKhttpPost"));
        String resultJson = "";
        try {
            if (response != null) {
                // Error statuses still produce a response, so their body is read and parsed.
                resultJson = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("regcode return:"+resultJson);
        Gson gson = new Gson();
        // The reply is mapped onto LoginResult and returned as is.
        LoginResult result = gson.fromJson(resultJson,LoginResult.class);
        return result;

    }
}
