/*
 * Click handler that dismisses the popup window it was created with and leaves the activity's
 * payment state as it is.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
final PayOrderActivity activity;
    final PopupWindow popupWindow;

    PopupDismissListener(PayOrderActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
