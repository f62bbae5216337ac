/*
 * Loads one company's details with a blocking HTTP POST. fetchCompany puts the request's id and
 * type into the shared common form params with a synchronously fetched token, posts them, times
 * the call, and uses Gson to turn the reply into a ShopDetailRet. Errors are printed and swallowed
 * rather than thrown, so failure shows up as a null result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract.CompanyRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

public class OkHttpCompanyFetcher implements CompanyContract{
    OkHttpClient client;

    public OkHttpCompanyFetcher(OkHttpClient client) {
        this.client = client;

    }

    @Override
    public ShopDetailRet fetchCompany(CompanyRequest input) {
        AppLog.logVerbose("get company in:");
        Request r = null;
        // The id and type are added as the CompanyRequest returns them. The token request blocks
        // before the HTTP call starts.
        final FormBody body = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add( "id", input.getId() )
                .add( "type", input.getType() )
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .build();
        AppLog.logError("get company   type"+input.getType());
        r = new Request.Builder().url("https://api.service.example/api2/company/company").post(body).build();
        Response resp = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // An IOException leaves resp null, and the code below then keeps jsonBuffer empty.
            resp = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get company by OKhttpPost"));
        String jsonBuffer = "";
        try {
            // The null check skips reading when the call failed. string() then reads the whole
            // body and closes it.
            if (resp != null) {
                jsonBuffer = resp.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("--get company json:--" + jsonBuffer);
        Gson gson = new Gson();
        // Gson returns null for the empty string left by a failed call, and that null is both
        // logged and returned.
        ShopDetailRet detailWithDataRet = gson.fromJson(jsonBuffer, ShopDetailRet.class);
        AppLog.logError("get company OBJECT:" + detailWithDataRet);
        return detailWithDataRet;
    }
}
