/*
 * Keeps the two stay-home choices of BaomuOrderActivity mutually exclusive. Each click flips both
 * boxes, so exactly one is checked afterwards, whatever the earlier state.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class OrderCheckToggleListener implements View.OnClickListener {
    final BaomuOrderActivity activity;

    OrderCheckToggleListener(BaomuOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectStayHome.isChecked()) {
            activity.selectStayHome.setChecked(false);
            activity.selectNotStayHome.setChecked(true);
        } else {
            activity.selectStayHome.setChecked(true);
            activity.selectNotStayHome.setChecked(false);
        }
    }
}
