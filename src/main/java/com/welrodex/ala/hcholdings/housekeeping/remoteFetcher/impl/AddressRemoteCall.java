/*
 * Saves a user address. Every field of the UserAddressObject is copied into a form on top of the
 * shared common parameters, and a synchronously fetched token is appended. The form is posted to
 * either the add or the edit endpoint, chosen by the edit flag fixed at construction. The reply
 * body is logged and parsed with Gson into a BaseResult, which is also logged. A failed call is
 * only printed, leaving an empty body that Gson turns into null.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BusinessQueryFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class AddressRemoteCall implements BusinessQueryFetcher {
    OkHttpClient httpClient;
    /**
     * Set once per instance; the one-argument constructor leaves it false, so that instance always
     * adds a new address.
     */
    private boolean edit = false;

    public AddressRemoteCall(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public AddressRemoteCall(OkHttpClient httpClient, boolean edit) {
        this.edit = edit;
        this.httpClient = httpClient;
    }

    @Override
    public BaseResult query(UserAddressObject model) {

        AppLog.logVerbose("load address in:");

        // Fields go out in the order added, each getter's value as-is; the id is appended after
        // the token, and only when editing.
        FormBody.Builder formBuilder = ApiRequestFactory
                .createCommonParams()
                .add("mobile", model.getMobile())
                .add("realname", model.getRealName())
                .add("cellphone", model.getCellphone())
                .add("sex", model.getSex())
                .add("province", model.getProvince())
                .add("city", model.getCity())
                .add("area", model.getArea())
                .add("lng", model.getLng())
                .add("lat", model.getLat())
                .add("server_address", model.getServer_address())
                .add("elevator", model.getElevator())
                .add("label", model.getLabel())
                .add("detail_address", model.getDetail_address())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously());
        // editing an existing address sends its id and posts to the edit endpoint
        if (edit) {
            formBuilder.add("id", model.getId());
        }
        FormBody formBody = formBuilder.build();

        // Example: new AddressRemoteCall(client, true) posts to address/edit with an id field,
        // while new AddressRemoteCall(client) posts to address/add without one.
        Request request = edit ?
                new Request.Builder().url("https://api.app.example/api2/address/edit").post(formBody).build() :
                new Request.Builder().url("https://api.app.example/api2/address/add").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stopwatch covers only the blocking execute() call, not the body read below.
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("upload address by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("upload address json:" + json);

        // Gson returns null on an empty body and throws JsonSyntaxException on malformed JSON;
        // neither case is handled here.
        BaseResult ret = new Gson().fromJson(json, BaseResult.class);
        AppLog.logError("upload address cast:" + ret);
        return ret;

    }
}
