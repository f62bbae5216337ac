/*
 * Click listener that forwards a tap to the introduction activity's onBackPressed, so a view acts
 * like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NurseIntroductionActivity activity;

    BackClickListener(NurseIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
