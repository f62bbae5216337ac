/*
 * Lists coupons for a product with a blocking HTTP POST. fetchCoupons turns every numeric field of
 * the CouponInput into a string form parameter, adds the signed-in account string and a
 * synchronously fetched token, posts the form, and parses the reply into a CouponListRet with
 * Gson. Network and read errors are printed, not thrown, and lead to a null result.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class OkHttpCouponFetcher implements CouponFetcher {
    OkHttpClient client;

    public OkHttpCouponFetcher(OkHttpClient client) {
        this.client = client;

    }

    @Override
    public CouponListRet fetchCoupons(CouponInput input) {
        AppLog.logVerbose("get coupons  in:");
        Request r = null;
        // Numbers become strings through concatenation, so a float money of 25f is sent as "25.0"
        // and page 1 as "1". The token is fetched synchronously before the form is built.
        final FormBody body = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add( "mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add( "p", ""+input.getPage())
                .add( "product_id", ""+input.getProductId() )
                .add( "single_id", ""+input.getSingleId())
                .add( "money", ""+input.getMoney())
                .add( "type", ""+input.getType() )
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
            .build();
        // Logs the whole input through its toString at error level under the tag "KK".
        Log.e("KK", input.toString() );
        r = new Request.Builder().url("https://api.service.example/api2/coupon/index").post(body).build();
        Response resp = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            resp = client.newCall(r).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("get coupons by OKhttpPost"));
        String jsonBuffer = "";
        try {
            // A null response gives an empty buffer. Otherwise string() reads the whole body and
            // closes it.
            jsonBuffer = resp == null ? "" : resp.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLog.logError("--get coupons json:--" + jsonBuffer);
        Gson gson = new Gson();
        // An empty buffer makes Gson return null, and that null is logged and returned as the
        // coupon list.
        CouponListRet detailWithDataRet = gson.fromJson(jsonBuffer, CouponListRet.class);
        AppLog.logError("get coupons OBJECT:" + detailWithDataRet);
        return detailWithDataRet;
    }
}
