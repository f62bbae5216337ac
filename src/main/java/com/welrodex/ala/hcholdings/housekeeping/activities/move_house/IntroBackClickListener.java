/*
 * Sends a click to the MoveHouseIntroductionActivity's onBackPressed, so the view acts like the
 * system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

class IntroBackClickListener implements View.OnClickListener {
    final MoveHouseIntroductionActivity activity;

    IntroBackClickListener(MoveHouseIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
