/*
 * Maps each after-sale step to one ApiClient post. Orders use after/ paths keyed by order_id, and
 * service cards use sercard/after_ paths keyed by id. The reason and progress queries decode their
 * data as CheckAfterSaleObject, while the submit and confirm calls pass ApiResponse.class and so
 * receive the raw envelope on success. Only the order submission is multipart and sends files; the
 * card submission sends plain text fields.
 */
package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.network.UploadRequest;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;

/**
 * After-sale of an order (after/...) and of a service card (sercard/after_...): what to ask it for,
 * asking, its progress, and the user's confirmation of a card's.
 */
public class AfterSaleApi {

    public static void getOrderAfterSale(BaseActivity activity, String orderId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // A reply that cannot be parsed still reaches callback.success with null data, so callers
        // must allow for null.
        ApiClient.post(activity, "after/reason", CheckAfterSaleObject.class, listener, callback, "order_id", orderId);
    }

    public static void getPackageAfterSale(BaseActivity activity, String cardId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "sercard/after_reason", CheckAfterSaleObject.class, listener, callback, "id", cardId);
    }

    /**
     * names/values: order_id, reason, content; the images as files.
     */
    public static UploadRequest<?> submitOrderAfterSale(BaseActivity activity, String[] names, String[] values, String[] fileKeys, String[] filePaths,
                                                        ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback,
                                                        UploadRequest.ProgressListener progress) {
        // Returns the started request. Names and values must be the same length, because values is
        // copied for names.length entries.
        return ApiClient.upload(activity, "after/add", ApiResponse.class, names, values, fileKeys, filePaths, listener, callback, progress);
    }

    public static void submitPackageAfterSale(BaseActivity activity, String cardId, String reason, String content,
                                              ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // Text fields only: unlike the order's submission, a card's after-sale sends no files
        // here.
        ApiClient.post(activity, "sercard/after_add", ApiResponse.class, listener, callback, "id", cardId, "reason", reason, "content", content);
    }

    public static void loadOrderAfterSale(BaseActivity activity, String orderId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "after/index", CheckAfterSaleObject.class, listener, callback, "order_id", orderId);
    }

    public static void loadCardAfterSale(BaseActivity activity, String cardId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "sercard/after_index", CheckAfterSaleObject.class, listener, callback, "id", cardId);
    }

    public static void confirmCardAfterSale(BaseActivity activity, String cardId, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "sercard/after_confirm", ApiResponse.class, listener, callback, "id", cardId);
    }
}
