/*
 * The order and after-sale actions the order screens can take. Four of them post the order's id to
 * the server and hand the reply to a Reply; applyAfterSale instead opens the after-sale form, or
 * shows a tip when an after-sale is not allowed. Reply toasts the server's message and then tells
 * the screen's Callback. Errors are only toasted and never reach the Callback. No ResponseHandler
 * listener is passed, so Reply is the only route back to the screen.
 */
package com.app.order;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.api.ApiClient;
import com.drabeza.ui.BaseActivity;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.ApplyAfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;

/**
 * The order screens' actions on an order (also named OrderRequests). A callback hears a reply that
 * was read, under either of its names.
 */
public class OrderActions {

    public interface Callback {
        default void onSuccess(ApiResponse response) {}

        default void onResult(ApiResponse response) {}
    }

    public static void cancelOrder(BaseActivity activity, String orderId, Callback callback) {
        // Each post passes a null listener and ApiResponse as the reply type, so only Reply hears
        // the outcome, already read into the envelope.
        ApiClient.post(activity, "order/cancel_order", ApiResponse.class, null, new Reply(activity, callback), "id", orderId);
    }

    /**
     * The user confirms that the service is done.
     */
    public static void finishService(BaseActivity activity, String orderId, Callback callback) {
        ApiClient.post(activity, "order/finish_order", ApiResponse.class, null, new Reply(activity, callback), "id", orderId);
    }

    public static void cancelAfterSale(BaseActivity activity, String orderId, Callback callback) {
        ApiClient.post(activity, "after/cancel", ApiResponse.class, null, new Reply(activity, callback), "id", orderId);
    }

    /**
     * The user accepts the order's after-sale.
     */
    public static void confirmAfterSale(BaseActivity activity, String orderId, Callback callback) {
        // This endpoint names the id order_id, where the other three posts send it as id.
        ApiClient.post(activity, "after/confirm", ApiResponse.class, null, new Reply(activity, callback), "order_id", orderId);
    }

    /**
     * Opens the after-sale form for the order (isOrder) or the service card; where none is allowed
     * (afterAllow 0), a popup tells the tip instead.
     */
    public static void applyAfterSale(BaseActivity activity, View view, int afterAllow, String afterTip, String id, boolean isOrder) {
        // Only an afterAllow of exactly 0 blocks the form; any other value, such as 1 or 2, opens
        // it.
        if (afterAllow == 0) {
            DialogHelper.showPopup(activity, view.getRootView(), view, new AfterSaleTips(afterTip));
            return;
        }
        Intent intent = new Intent(activity, ApplyAfterSaleActivity.class);
        // The form tells an order from a card by this extra, type_order or type_serCard, and gets
        // the id under order_id_key in both cases.
        intent.putExtra("type_key", isOrder ? "type_order" : "type_serCard");
        intent.putExtra("order_id_key", id);
        activity.startActivity(intent);
    }

    /**
     * Shows the server's message; the callback hears a reply that was read (the envelope).
     */
    static class Reply implements ApiResponse.ApiCallback {
        final BaseActivity activity;
        final Callback callback;

        Reply(BaseActivity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void success(Object o) {
            ApiResponse response = (ApiResponse) o;
            // When the reply could not be read into an envelope, a fixed toast is shown and the
            // Callback is not told.
            if (response == null) {
                BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                return;
            }
            // The server's message is toasted for every reply that was read, whatever its status,
            // before the Callback runs.
            BaseActivity.showShortToast(activity, response.getMsg());
            if (callback != null) {
                // Both names run, one after the other, for each reply; a screen should override
                // only one of them, or its code runs twice.
                callback.onSuccess(response);
                callback.onResult(response);
            }
        }

        @Override
        public void error(String error) {
            // A failure is only toasted: Callback has no error method, so the screen hears
            // nothing.
            BaseActivity.showShortToast(activity, error);
        }
    }

    static class AfterSaleTips implements DialogHelper.PopupActions {
        final String tips;

        AfterSaleTips(String tips) {
            this.tips = tips;
        }

        @Override
        public void initViews(PopupWindow popup, TextView header, TextView title, TextView content, TextView cancel, TextView confirm) {
            header.setText("提示");
            title.setText("申请售后");
            content.setText(tips);
            // The cancel button is hidden, which leaves only confirm; confirm just dismisses the
            // popup.
            cancel.setVisibility(View.GONE);
            confirm.setText("确定");
        }

        @Override
        public void onConfirmClick(PopupWindow popup, View view) {
            popup.dismiss();
        }
    }
}
