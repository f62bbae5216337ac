/*
 * Opens the release screen when a user is logged in; otherwise starts login for a result with
 * request code 73.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baby_foster;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class FabClickListener implements View.OnClickListener {
  final BabyFosterIntroActivity activity;

  FabClickListener(BabyFosterIntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (MyApp.getInstance().userManager.isLogin()) {
      activity.startRelease();
    } else {
      // The activity's onActivityResult checks for request code 73 and then calls startRelease
      // itself after the login succeeds.
      LoginActivity.startForResult(activity, true, 73);
    }
  }
}
