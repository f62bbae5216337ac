package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;

/**
 * The other version's order calls: an order from a service's page, a reservation, a visit booked
 * with a service card.
 */
public class OrderApi {

    /**
     * A visit with the card on the day that starts at startTime (ms), in the morning (periodCode 1)
     * or the afternoon (2).
     */
    public static void useCard(BaseActivity activity, String cardId, String startTime, String periodCode,
                               ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "sercard/use", ApiResponse.class, listener, callback,
                "id", cardId, "start_time", startTime, "ampm", periodCode);
    }

    /**
     * An order of the service serverId (its deposit as the page worked it out), at time (seconds)
     * when payMode is "time", or on the day daytime (seconds) in the half day datetime (1 morning,
     * 2 afternoon) when it is "ampm"; duration in hours, area in square metres, details the
     * products ordered as JSON [{id, count}]. The data is the new order's id.
     */
    public static void submitOrder(BaseActivity activity, String serverId, float deposit, String payMode, String time, String addressId,
                                   String description, String duration, String daytime, String datetime, String endAddressId,
                                   String area, String details, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "order/add_order", String.class, listener, callback,
                "service_id", serverId, "deposit", String.valueOf(deposit), "time_type", payMode, "sub_time", time,
                "address_id", addressId, "remark", description, "clean_hours", duration, "day", daytime, "ampm", datetime,
                "end_address_id", endAddressId, "area", area, "details", details);
    }

    /**
     * A request to be called back about the service serverId (no order, nothing to pay).
     */
    public static void submitReservation(BaseActivity activity, String serverId, String realname, String phone, String address, String time,
                                         String content, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        ApiClient.post(activity, "order/reservation", ApiResponse.class, listener, callback,
                "service_id", serverId, "realname", realname, "cellphone", phone, "address", address, "sub_time", time, "content", content);
    }
}
