package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts.OrderBuilder;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts.OrderBuilderSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.w;

public class PickStaffRemoteFetcher implements OrderBuilderSubmitter {
    private OkHttpClient httpClient;

    public PickStaffRemoteFetcher(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderBuilder builder) {

        AppLog.logVerbose("add yuesao/baby order in:");

        w.a_2 formBuilder =( ( ApiRequestFactory ) null ).createCommonParams()
                .a("mobile", MyApp.getInstance().userManager.getAccountString(987))
                .a("order_type", "" + builder.getOrderType())
                .a("money", "" + builder.getMoney())
                .a("remark", "" + builder.getRemark())
                .a("address_id", "" + builder.getAddressId())
                .a("sub_time", "" + builder.getSubTime())
                .a("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .a("chose_staff", "" + builder.getChosenStaff())
                .a("demand", "" + builder.getDemand()).a("interview", "" + builder.getInterview());
        // order type 3 also sends the in-home flag
        if (builder.getOrderType() == 3) {
            formBuilder.a("inhome", "" + builder.getInHome());
        }
        w formBody = formBuilder.a();

        AppLog.logError("--add order staff selected:" + builder.getChosenStaff());

        Request request = new Request.Builder().a("http://api.app.example/api2/order/add_order").a(formBody).d();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("add yuesao/baby order by OKhttpPost"));
        String json = "";
        try {
            json = response.h().g();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("add yuesao/baby order json:" + json);

        OrderIdResponse ret = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add yuesao/baby order object:" + ret);
        return ret;
    }
}
