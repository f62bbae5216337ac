package com.api;

import com.drabeza.network.Request;
import com.drabeza.network.ResponseHandler;
import com.drabeza.network.UploadRequest;
import com.drabeza.ui.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpRequestThread;

import java.lang.reflect.Type;

import okhttp3.FormBody;

/**
 * What every API call of the other version does: it posts the
 * common fields, the user's mobile and token and its own fields to HttpFetcher.BASE_URL + path from
 * a thread that the screen's key tracks in RequestRegistry, and reads the reply {code, result, msg,
 * data} on the main thread. Code 0000 hands the callback the data as dataType, or the envelope
 * itself when dataType is ApiResponse; another code hands it the message. A failed or cancelled
 * request goes to the listener's second group and to the callback's error. A screen that is gone
 * hears nothing.
 */
public final class ApiClient {

    private ApiClient() {
    }

    /**
     * fields: name, value, name, value ...
     */
    public static Request<?> post(BaseActivity activity, String path, Type dataType,
                                  ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback,
                                  String... fields) {
        String[] names = new String[fields.length / 2];
        String[] values = new String[fields.length / 2];
        for (int i = 0; i < names.length; i++) {
            names[i] = fields[2 * i];
            values[i] = fields[2 * i + 1];
        }
        return upload(activity, path, dataType, names, values, null, null, listener, callback, null);
    }

    /**
     * A multipart upload: text fields names/values and the files at filePaths as fileKeys.
     */
    public static UploadRequest<?> upload(BaseActivity activity, String path, Type dataType, String[] names, String[] values,
                                          String[] fileKeys, String[] filePaths,
                                          ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback,
                                          Request.ProgressListener progress) {
        FormBody common = HttpFetcher.ApiRequestFactory.createCommonParams()
                .add("mobile", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME))
                .add("token", "")
                .build();
        int count = common.size() + (names == null ? 0 : names.length);
        String[] allNames = new String[count];
        String[] allValues = new String[count];
        for (int i = 0; i < common.size(); i++) {
            allNames[i] = common.name(i);
            allValues[i] = common.value(i);
        }
        if (names != null) {
            System.arraycopy(names, 0, allNames, common.size(), names.length);
            System.arraycopy(values, 0, allValues, common.size(), names.length);
        }
        UploadRequest<Object> request = new UploadRequest<>(activity.activityKey, HttpFetcher.BASE_URL + path, allNames, allValues,
                common.size() - 1, fileKeys, filePaths, new Reply(activity, dataType, listener, callback), progress);
        request.start();
        return request;
    }

    static class Reply implements HttpRequestThread.RequestCallback {
        final BaseActivity activity;
        final Type dataType;
        final ResponseHandler.StringResponseListener<?> listener;
        final ApiResponse.ApiCallback callback;

        Reply(BaseActivity activity, Type dataType, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
            this.activity = activity;
            this.dataType = dataType;
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onSuccess(String reply) {
            if (activity.isDestroyed()) {
                return;
            }
            ResponseHandler.deliverResponse(listener, reply);
            ApiResponse envelope;
            Object data;
            try {
                JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
                Gson gson = new Gson();
                envelope = gson.fromJson(json, ApiResponse.class);
                JsonElement dataJson = json.get("data");
                data = dataType == ApiResponse.class ? envelope : gson.fromJson(dataJson, dataType);
            } catch (RuntimeException e) {
                // An unreadable reply: the callers show their "no answer from the server" text.
                AppLog.logError("api reply: " + e + " " + reply);
                envelope = new ApiResponse(BaseResult.SUCCESS_CODE, true, "");
                data = null;
            }
            if (callback == null) {
                return;
            }
            if (BaseResult.SUCCESS_CODE.equals(envelope.getCode())) {
                callback.success(data);
            } else {
                callback.error(envelope.getMsg());
            }
        }

        @Override
        public void onError(String reason) {
            if (activity.isDestroyed()) {
                return;
            }
            ResponseHandler.deliverError(listener, reason);
            if (callback != null) {
                callback.error(reason);
            }
        }
    }
}
