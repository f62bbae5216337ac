/*
 * Opens the reason picker only after the reason list has arrived. While the activity's reasons
 * field is still null, it shows a short toast asking the user to try again.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;
import android.widget.Toast;

class AfterSaleDataGuardClickListener implements View.OnClickListener {
    final AfterSaleActivity activity;

    AfterSaleDataGuardClickListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The reasons field stays null until AfterSaleDataSubscriber stores the loaded list.
        if (activity.reasons == null) {
            Toast.makeText(activity, "数据加载中，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            activity.showReasonPopup();
        }
    }
}
