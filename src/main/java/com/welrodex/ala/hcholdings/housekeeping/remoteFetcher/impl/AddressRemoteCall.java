package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BusinessQueryFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class AddressRemoteCall implements BusinessQueryFetcher {
    OkHttpClient httpClient;
    private boolean edit = false;

    public AddressRemoteCall(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public AddressRemoteCall(OkHttpClient httpClient, boolean edit) {
        this.edit = edit;
        this.httpClient = httpClient;
    }

    @Override
    public BaseResult uploadAddress(UserAddressObject model) {

        AppLog.logVerbose("load address in:");

        w.a_2 formBuilder = ( ( ApiRequestFactory ) null)
                .createCommonParams()
                .a("mobile", model.getMobile())
                .a("realname", model.getRealName())
                .a("cellphone", model.getCellphone())
                .a("sex", model.getSex())
                .a("province", model.getProvince())
                .a("city", model.getCity())
                .a("area", model.getArea())
                .a("lng", model.getLng())
                .a("lat", model.getLat())
                .a("server_address", model.getServer_address())
                .a("elevator", model.getElevator())
                .a("label", model.getLabel())
                .a("detail_address", model.getDetail_address())
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously());
        // editing an existing address sends its id and posts to the edit endpoint
        if (edit) {
            formBuilder.a("id", model.getId());
        }
        w formBody = formBuilder.a();

        Request request = edit ?
                new Request.Builder().a("http://api.app.example/api2/address/edit").a(formBody).d() :
                new Request.Builder().a("http://api.app.example/api2/address/add").a(formBody).d();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("upload address by OKhttpPost"));
        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("upload address json:" + json);

        BaseResult ret = new Gson().fromJson(json, BaseResult.class);
        AppLog.logError("upload address cast:" + ret);
        return ret;

    }
}
