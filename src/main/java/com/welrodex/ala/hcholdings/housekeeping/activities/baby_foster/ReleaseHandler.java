/*
 * Starts the release screen from a posted message. The activity creates it as a field, so it is
 * bound to the looper of the thread that builds the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baby_foster;

import android.os.Handler;
import android.os.Message;

class ReleaseHandler extends Handler {
  final BabyFosterIntroActivity activity;
  ReleaseHandler(BabyFosterIntroActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // The message code is not checked, so any message starts the release screen.
    activity.startRelease();
  }
}
