package com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs;

import android.app.Activity;
import android.view.View;

/**
 * Leaves the screen: the album without choosing, the gallery without deleting.
 */
class FinishClickListener implements View.OnClickListener {

    final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
