package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.UserInfo;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageListObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeConfigResponse;

/**
 * The app's start configuration: the splash cover, the hotline and the home's ad.
 */
public class HotlineApi {

    public static void getHotline(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "index/apprun", HomeConfigResponse.class, listener, callback);
    }

    /**
     * The user's account (member/getaccount): name, mobile, avatar.
     */
    public static void fetchUserInfo(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/getaccount", UserInfo.class, listener, callback, "p", "1");
    }

    /**
     * The user's usable coupons (coupon) and service cards (sercard).
     */
    public static void getCardCount(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/card_count", MessageListObject.class, listener, callback);
    }
}
