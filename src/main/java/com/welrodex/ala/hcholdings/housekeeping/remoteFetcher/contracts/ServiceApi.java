/*
 * Fetches the raw JSON text of a service section. fetchServiceList posts the common form
 * parameters plus the given type and a freshly requested token through the client from
 * MyApp.getHttpClient(). It times and logs the call and returns the body text without parsing it.
 * The four constants hold type strings a caller can pass.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class ServiceApi {
    public static final String AMAH = "amah";
    public static final String CLOCK_WORKER = "clock_worker";
    public static final String MOVEHOUSE = "movehouse";
    public static final String YUESAO = "yuesao";

    /**
     * 服务版块的接口
     */
    public static String fetchServiceList(String type){
        ApiRequestFactory apiRequestFactory = null;
        FormBody formBody = apiRequestFactory.createCommonParams()
                .add("type", type)
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        Request request = new Request.Builder().url("https://api.service-host.example/api2/service/index").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = MyApp.getHttpClient().newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get service info by OKhttpPost"));
        String jsonString = "";
        try {
            if (response != null) {
                jsonString = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("get SERVICE " + type + " json:" + jsonString);
        return jsonString;
    }
}
