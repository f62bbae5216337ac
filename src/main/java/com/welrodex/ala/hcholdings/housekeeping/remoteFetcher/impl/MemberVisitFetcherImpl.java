/*
 * Reports a visit by posting the input's mobile, device, source and action with a token to the
 * member_visit endpoint, then parsing the reply into a BaseResult. Here the mobile comes from the
 * input rather than the stored account. The request runs synchronously on the injected client and
 * only the network call is timed. IO errors are printed and swallowed, so the method always goes
 * on to parse whatever text it has.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MemberVisitFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MemberVisitFetcherImpl implements MemberVisitFetcher {

    OkHttpClient client;



    public MemberVisitFetcherImpl(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Synchronous; both the token request and execute block the caller.
     */
    @Override
    public BaseResult fetchMemberVisit(MemberVisitInput input) {
        AppLog.logVerbose("get Staff detail in:");

        // source is appended to an empty string to become form text; for example, 1 is sent as
        // "1".
        FormBody formBody = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", input.getMobile())
                .add("device",input.getDevice())
                .add("source",input.getSource()+"")
                .add("action", input.getAction())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();

        Request request = new Request.Builder()
                .url("https://api.homeservice.example/api2/member/member_visit")
                .post(formBody)
                .build();
        Response response = null;
        //count the time of request
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // On IOException, response stays null and an empty text is parsed.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get Staff detail by OKhttpPost"));

        String resultJson = "";
        try {
            if (response != null) {
                // Error statuses still produce a response, so their body is read and parsed as
                // well.
                resultJson = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get Staff detail return:"+resultJson);
        return new Gson().fromJson(resultJson,BaseResult.class);
    }
}
