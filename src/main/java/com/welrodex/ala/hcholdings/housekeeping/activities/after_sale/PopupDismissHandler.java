/*
 * Dismisses the AfterSaleActivity reason popup on any message, whatever its what code, using the
 * looper of the thread that created it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.os.Handler;
import android.os.Message;

class PopupDismissHandler extends Handler {
    final AfterSaleActivity activity;
    PopupDismissHandler(AfterSaleActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.reasonPopup.dismiss();
    }
}
