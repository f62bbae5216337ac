/*
 * Address-book and order-comment calls built on ApiClient.post and ApiClient.upload. Each call is
 * tied to a BaseActivity and answered through the given listener and callback. Adding and editing
 * an address share one method, where a null id picks the add endpoint over the edit one. Numeric
 * fields are turned into text, because every posted parameter is a name/value string pair.
 */
package com.net;

import com.api.ApiClient;
import com.drabeza.network.Request;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.model.response.AddressResponse;
import com.model.response.ApiResponse;

import java.util.List;

/**
 * The other version's address and comment calls (also named com.http.HttpApi), on ApiClient.
 */
public class HttpApi {

    public static void getAddressList(BaseActivity activity, int page, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // The TypeToken keeps the List<Address> element type at run time, which a plain class
        // literal cannot carry; p is the page number as text.
        ApiClient.post(activity, "address/index", new TypeToken<List<AddressResponse.Address>>() {}.getType(), listener, callback,
                "p", String.valueOf(page));
    }

    public static void addAddress(BaseActivity activity, String realname, String cellphone, int sex, String province, String city, String area,
                                  float lng, float lat, String serverAddress, String detailAddress, int elevator, String label,
                                  ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // Passing null as id makes editAddress post to address/add, so adding and editing share
        // one parameter list.
        editAddress(activity, null, realname, cellphone, sex, province, city, area, lng, lat, serverAddress, detailAddress, elevator, label,
                listener, callback);
    }

    /**
     * Saves the address with this id; a null id adds a new one.
     */
    public static void editAddress(BaseActivity activity, String id, String realname, String cellphone, int sex, String province, String city,
                                   String area, float lng, float lat, String serverAddress, String detailAddress, int elevator, String label,
                                   ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // id chooses the endpoint and is still sent as a field. Numbers become text, so lng 116.4f
        // goes out as "116.4" and sex 1 as "1".
        ApiClient.post(activity, id == null ? "address/add" : "address/edit", ApiResponse.class, listener, callback,
                "id", id, "realname", realname, "cellphone", cellphone, "sex", String.valueOf(sex),
                "province", province, "city", city, "area", area, "lng", String.valueOf(lng), "lat", String.valueOf(lat),
                "server_address", serverAddress, "detail_address", detailAddress, "elevator", String.valueOf(elevator), "label", label);
    }

    public static void deleteAddress(BaseActivity activity, String id, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "address/delete", ApiResponse.class, listener, callback, "id", id);
    }

    /**
     * A comment on an order (fields order_id, score, comment) with its images as files.
     */
    public static Request<?> submitComment(BaseActivity activity, String[] names, String[] values, String[] fileKeys, String[] filePaths,
                                           ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback,
                                           Request.ProgressListener progress) {
        // Names, values, file keys and paths are handed to ApiClient.upload unchanged together
        // with progress, and the Request it returns goes back to the caller.
        return ApiClient.upload(activity, "comment/add", ApiResponse.class, names, values, fileKeys, filePaths, listener, callback, progress);
    }
}
