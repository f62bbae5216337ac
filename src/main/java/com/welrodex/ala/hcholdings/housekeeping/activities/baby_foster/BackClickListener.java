/*
 * Sends the toolbar back button to the activity's normal back handling.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baby_foster;

import android.view.View;

class BackClickListener implements View.OnClickListener{
  final BabyFosterIntroActivity activity;

  BackClickListener(BabyFosterIntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
