/*
 * Wraps the account endpoints as one ApiClient call each. Every call posts its own fields as
 * name/value pairs after the common fields and hands the reply to the listener and the callback.
 * The calls that pass ApiResponse.class as the data type get the whole reply envelope in
 * callback.success, so they learn only of success or the server's message. uploadAvatar instead
 * decodes the data as an UploadResult.
 */
package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.network.UploadRequest;
import com.drabeza.ui.BaseActivity;
import com.entity.response.UploadResponse;
import com.model.response.ApiResponse;

/**
 * The user's account: name, avatar, bound phone, login and pay passwords. A change that needs an
 * SMS check sends the key (identify) that the check gave.
 */
public class AccountApi {

    public static void changeName(BaseActivity activity, String name, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/setname", ApiResponse.class, listener, callback, "username", name);
    }

    /**
     * The request is already started when it is returned. Names and values pair by index and are
     * sent after the common fields.
     */
    public static UploadRequest<?> uploadAvatar(BaseActivity activity, String[] names, String[] values, String[] fileKeys, String[] filePaths,
                                                ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback,
                                                UploadRequest.ProgressListener progress) {
        return ApiClient.upload(activity, "member/setheadimg", UploadResponse.UploadResult.class, names, values, fileKeys, filePaths,
                listener, callback, progress);
    }

    /**
     * identify is the key from an earlier SMS check. The callback's error gets the server's
     * message when the success code is missing.
     */
    public static void changePhone(BaseActivity activity, String mobile, String code, String skey, String identify,
                                   ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/changemobile", ApiResponse.class, listener, callback,
                "new_phone", mobile, "code", code, "skey", skey, "identify", identify);
    }

    /**
     * Sends the new login password together with the identify key. On success the callback gets
     * the envelope rather than any data.
     */
    public static void resetPassword(BaseActivity activity, String password, String identify, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/loginpwd", ApiResponse.class, listener, callback, "password", password, "identify", identify);
    }

    public static void setPayPassword(BaseActivity activity, String password, String identify, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "member/paypwd", ApiResponse.class, listener, callback, "password", password, "identify", identify);
    }
}
