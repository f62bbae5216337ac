package com.drabeza.network;

/**
 * The listener of the other version's requests. A request hands its response to the first group of
 * names and a failure or a cancel to the second; the screens override one name of a group, so every
 * name is a default and a group is delivered whole.
 */
public class ResponseHandler {

    public interface StringResponseListener<T> {
        default void onResponse(String response) {}
        default void onSuccess(String response) {}
        default void onStart(String response) {}
        default void beforeRequest(String response) {}

        default void onError(String error) {}
        default void onErrorResponse(String error) {}
        default void onFailure(String error) {}
        default void onFinish(String error) {}
        default void onCancel(String error) {}
        default void afterRequest(String error) {}
    }

    public static void deliverResponse(StringResponseListener<?> listener, String response) {
        if (listener == null) {
            return;
        }
        listener.onResponse(response);
        listener.onSuccess(response);
        listener.onStart(response);
        listener.beforeRequest(response);
    }

    public static void deliverError(StringResponseListener<?> listener, String error) {
        if (listener == null) {
            return;
        }
        listener.onError(error);
        listener.onErrorResponse(error);
        listener.onFailure(error);
        listener.onFinish(error);
        listener.onCancel(error);
        listener.afterRequest(error);
    }
}
