package com.app.order;

import com.api.ApiClient;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;

/**
 * The order screens' actions on an order (also named OrderRequests). A callback hears a reply that
 * was read, under either of its names.
 */
public class OrderActions {

    public interface Callback {
        default void onSuccess(ApiResponse response) {}

        default void onResult(ApiResponse response) {}
    }

    /**
     * The user accepts the order's after-sale. The reply's message is shown; the callback (may be
     * null) hears a reply that was read.
     */
    public static void confirmAfterSale(BaseActivity activity, String orderId, Callback callback) {
        ApiClient.post(activity, "after/confirm", ApiResponse.class, null, new ConfirmAfterSaleReply(activity, callback),
                "order_id", orderId);
    }

    static class ConfirmAfterSaleReply implements ApiResponse.ApiCallback {
        final BaseActivity activity;
        final Callback callback;

        ConfirmAfterSaleReply(BaseActivity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void success(Object o) {
            ApiResponse response = (ApiResponse) o;
            if (response == null) {
                BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                return;
            }
            BaseActivity.showShortToast(activity, response.getMsg());
            if (callback != null) {
                callback.onSuccess(response);
                callback.onResult(response);
            }
        }

        @Override
        public void error(String error) {
            BaseActivity.showShortToast(activity, error);
        }
    }
}
