/*
 * Reacts when the password grid is filled: a six-character entry closes the popup, stores the
 * entry as the activity's payNo and calls submitOrder, while any other length is ignored. Changes
 * made while typing do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.widget.PopupWindow;

import com.jungly.gridpasswordview.GridPasswordView;

class PayPasswordInputListener implements GridPasswordView.OnPasswordChangedListener {

    final PayOrderActivity2 activity;
    final PopupWindow popupWindow;

    PayPasswordInputListener(PayOrderActivity2 activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        if (psw.length() == 6) {
            popupWindow.dismiss();
            activity.payNo = psw.toString();
            activity.submitOrder();
        }
    }
}
