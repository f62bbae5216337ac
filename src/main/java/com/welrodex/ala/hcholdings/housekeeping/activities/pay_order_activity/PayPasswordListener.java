/*
 * Listens to the popup's grid password view. Once input finishes with six characters, it closes
 * the popup, stores the text on the activity and submits the payment.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.widget.PopupWindow;

import com.jungly.gridpasswordview.GridPasswordView;

class PayPasswordListener implements GridPasswordView.OnPasswordChangedListener {
    final PayOrderActivity activity;
    final PopupWindow popupWindow;

    PayPasswordListener(PayOrderActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onTextChanged(String psw) {}
    @Override
    public void onInputFinish(String psw) {
        // Input of any other length is ignored, and the popup stays open.
        if (psw.length() == 6) {
            //隐藏密码输入框，并调起支付
            popupWindow.dismiss();
            activity.outTradeNo = psw.toString();
            activity.submitPayment();
        }
    }
}
