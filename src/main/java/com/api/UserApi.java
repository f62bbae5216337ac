package com.api;

import com.drabeza.network.Request;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.model.response.AddressResponse;
import com.model.response.ApiResponse;
import com.model.response.SkeyResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionInfo;

import java.util.List;

/**
 * The app's version on the server, the user's push client id and the user's first address.
 */
public class UserApi {

    public static void checkVersion(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "tools/version", VersionInfo.class, listener, callback);
    }

    public static void updatePushClientId(BaseActivity activity, String clientId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/getui_info", ApiResponse.class, listener, callback,
                "getui_clientid", clientId, "recent_device", "2");
    }

    /**
     * The first of the user's addresses (null when there is none). Also named getUserAddress.
     */
    public static Request<?> loadDefaultAddress(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, final ApiResponse.ApiCallback callback) {
        return ApiClient.post(activity, "address/index", new TypeToken<List<AddressResponse.Address>>() {}.getType(), listener,
                new FirstAddressCallback(callback), "p", "1");
    }

    static class FirstAddressCallback implements ApiResponse.ApiCallback {
        final ApiResponse.ApiCallback callback;

        FirstAddressCallback(ApiResponse.ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void success(Object o) {
            List<?> addresses = (List<?>) o;
            callback.success(addresses == null || addresses.isEmpty() ? null : addresses.get(0));
        }

        @Override
        public void error(String error) {
            callback.error(error);
        }
    }

    /**
     * An SMS code of the type for mobile, or for newMobile (type new_mobile); the reply's skey goes
     * back with the code. The number is sent as phone/new_phone: mobile is the user's.
     */
    public static void sendSmsCode(BaseActivity activity, String mobile, String type, String newMobile,
                                   ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "tools/sendsms", SkeyResponse.Result.class, listener, callback,
                "type", type, "phone", mobile, "new_phone", newMobile);
    }

    /**
     * The server's check of the code sent with skey: the reply is the key (identify) that the next
     * change sends.
     */
    public static void verifyPhoneCode(BaseActivity activity, String mobile, String code, String skey,
                                       ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "tools/checksms", String.class, listener, callback, "phone", mobile, "code", code, "skey", skey);
    }
}
