/*
 * Sends a click on the introduction screen's back control to
 * BaomuIntroductionActivity.onBackPressed, so it behaves like the back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class IntroBackClickListener implements View.OnClickListener {
    final BaomuIntroductionActivity activity;

    IntroBackClickListener(BaomuIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
