package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.model.response.OrderInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayInfo;

/**
 * Paying an order or a service card's order: what is to pay, the payment prepared for a method
 * ("account", "alipay", "wxpay"), and a balance payment completed with the pay password.
 */
public class PayApi {

    public static void loadOrderInfo(BaseActivity activity, String orderId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "order/pay_info", OrderInfoResponse.OrderInfo.class, listener, callback, "id", orderId);
    }

    /**
     * A card bought is an order to pay, so this is loadOrderInfo.
     */
    public static void loadSercardInfo(BaseActivity activity, String orderId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        loadOrderInfo(activity, orderId, listener, callback);
    }

    /**
     * couponId null: no coupon.
     */
    public static void payOrder(BaseActivity activity, String orderId, String payNo, String couponId, String payMethod, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "pay/index", PayInfo.class, listener, callback,
                "order_id", orderId, "pay_no", payNo, "coupon_id", couponId, "pay_type", payMethod);
    }

    public static void paySercard(BaseActivity activity, String orderId, String payNo, String payMethod, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        payOrder(activity, orderId, payNo, null, payMethod, listener, callback);
    }

    public static void verifyPayPassword(BaseActivity activity, String prepayId, String password, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "pay/account_pay", ApiResponse.class, listener, callback, "prepayid", prepayId, "paypwd", password);
    }
}
