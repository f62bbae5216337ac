/*
 * Closes the given popup window on click; the activity reference is stored alongside it, but
 * onClick uses only the popup.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {
    final PayOrderActivity2 activity;
    final PopupWindow popupWindow;

    DismissPopupListener(PayOrderActivity2 activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
