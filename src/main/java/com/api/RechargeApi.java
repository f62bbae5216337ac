package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayInfo;

/**
 * A recharge of the balance, prepared for Alipay or WeChat ("alipay", "wxpay").
 */
public class RechargeApi {

    public static void recharge(BaseActivity activity, String money, String payMethod, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "pay/charge", PayInfo.class, listener, callback, "money", money, "pay_type", payMethod);
    }
}
