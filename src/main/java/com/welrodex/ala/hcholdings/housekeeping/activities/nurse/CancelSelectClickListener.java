/*
 * Click listener that closes the hospital selection screen with a cancelled result, handing the
 * activity's own intent back to the caller.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.app.Activity;
import android.view.View;

class CancelSelectClickListener implements View.OnClickListener {
    final SelectHospitalActivity activity;

    CancelSelectClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED, activity.intent);
        activity.finish();
    }
}
