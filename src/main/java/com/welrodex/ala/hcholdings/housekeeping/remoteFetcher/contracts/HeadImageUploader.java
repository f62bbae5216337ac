/*
 * Sets the account's head image by posting a form that names a file id. The form holds the common
 * parameters, the mobile from the user manager, the file id and a fresh token.
 * HeadImageUploaderImpl sends it with a blocking OkHttp call on the client it was given, times and
 * logs the call, and maps the body text to BaseResult with Gson.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public interface HeadImageUploader {

    /**
     * 修改用户头像
     */
    BaseResult uploadHeadImage(String logoUri);

    class HeadImageUploaderImpl implements HeadImageUploader {
        OkHttpClient client;

        public HeadImageUploaderImpl(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public BaseResult uploadHeadImage(String logoUri) {
            // The mobile value is the account string stored under FULL_NAME. "" + logoUri turns a
            // null argument into the text "null" rather than failing.
            FormBody formBody = ApiRequestFactory.createCommonParams()
                    .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                    .add("file_id", "" + logoUri)
                    .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                    .build();
            Request request = new Request.Builder().url("https://api.service-host.example/api2/member/setheadimg").post(formBody).build();
            Response response = null;
            AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
            stopwatch.start();
            try {
                // execute() blocks, as does the token request above, so this must run off the
                // Android main thread. An IOException here leaves response null.
                response = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stopwatch.stop();
            AppLog.logTransaction(stopwatch.formatElapsed("SET IMAGE LOGO by OKhttpPost"));
            String jsonString = "";
            try {
                jsonString = response != null ? response.body().string() : "";
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppLog.logError("SET IMAGE LOGO return:" + jsonString);
            // Gson returns null for empty input, so a failed call reaches the caller as null, not
            // as an exception.
            return new Gson().fromJson(jsonString, BaseResult.class);
        }
    }
}
