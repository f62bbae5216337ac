package com.request;

import com.api.ApiClient;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.model.CouponInfo;
import com.model.response.ApiResponse;

import java.util.List;

/**
 * A page of the user's coupons: those of a status ("0" usable, "1" used, "2" expired), or with a
 * product (an order type) and money, those usable for that order.
 */
public class CouponRequest {

    public static void getCoupons(BaseActivity activity, int page, String orderId, String productId, String money, String status, String singleId,
                                  ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "coupon/index", new TypeToken<List<CouponInfo>>() {}.getType(), listener, callback,
                "p", String.valueOf(page), "order_id", orderId, "product_id", productId, "money", money, "type", status, "single_id", singleId);
    }
}
