/*
 * Submits a new order built by an OrderBuilder. Each builder value is turned into text and posted
 * to the add-order endpoint, together with the account string stored under
 * UserStateManager.FULL_NAME as mobile, a synchronously fetched token and the shared common
 * parameters. Order type 3 gets one extra form field. The reply is logged, parsed by Gson into an
 * OrderIdResponse, and logged again. An IOException is only printed, so an empty body is parsed
 * and null is returned.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts.OrderBuilder;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts.OrderBuilderSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher.ApiRequestFactory;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class PickStaffRemoteFetcher implements OrderBuilderSubmitter {
    private OkHttpClient httpClient;

    public PickStaffRemoteFetcher(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public OrderIdResponse addOrder(OrderBuilder builder) {

        AppLog.logVerbose("add yuesao/baby order in:");

        // Each value is concatenated onto "", so numbers become decimal text and a null becomes
        // the text "null". For example, getMoney() of 150 gives "150", and a null remark gives
        // "null".
        FormBody.Builder formBuilder =ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("order_type", "" + builder.getOrderType())
                .add("money", "" + builder.getMoney())
                .add("remark", "" + builder.getRemark())
                .add("address_id", "" + builder.getAddressId())
                .add("sub_time", "" + builder.getSubTime())
                .add("token", MyApp.getInstance().tokenRequester.requestTokenSynchronously())
                .add("chose_staff", "" + builder.getChosenStaff())
                .add("demand", "" + builder.getDemand()).add("interview", "" + builder.getInterview());
        // order type 3 also sends the in-home flag
        if (builder.getOrderType() == 3) {
            // Example: an order of type 2 sends no inhome field at all, while type 3 appends
            // getInHome() as text after the interview field.
            formBuilder.add("inhome", "" + builder.getInHome());
        }
        FormBody formBody = formBuilder.build();

        AppLog.logError("--add order staff selected:" + builder.getChosenStaff());

        Request request = new Request.Builder().url("https://api.app.example/api2/order/add_order").post(formBody).build();
        Response response = null;
        AppLog.Stopwatch stopwatch = new AppLog.Stopwatch();
        stopwatch.start();
        try {
            // Blocks until the server answers; on IOException response stays null and the body
            // read below is skipped.
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopwatch.stop();
        AppLog.logTransaction(stopwatch.formatElapsed("add yuesao/baby order by OKhttpPost"));
        String json = "";
        try {
            if (response != null) {
                json = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppLog.logError("add yuesao/baby order json:" + json);

        // Malformed JSON throws JsonSyntaxException to the caller; an empty body returns null.
        OrderIdResponse ret = new Gson().fromJson(json, OrderIdResponse.class);
        AppLog.logError("add yuesao/baby order object:" + ret);
        return ret;
    }
}
