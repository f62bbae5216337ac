/*
 * Forwards a click on the view it is attached to into MoveIntroductionActivity_v2's back handling
 * by calling onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MoveIntroductionActivity_v2 activity;

    BackClickListener(MoveIntroductionActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
