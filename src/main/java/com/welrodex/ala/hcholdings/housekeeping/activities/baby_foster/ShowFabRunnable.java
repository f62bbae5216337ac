/*
 * Reveals the activity's floating button once the delay posted by IntroDataCallback runs out.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baby_foster;

class ShowFabRunnable implements Runnable {

  final IntroDataCallback callback;

  ShowFabRunnable(IntroDataCallback introDataCallback) {
    callback = introDataCallback;
  }

  @Override
  public void run() {
    callback.activity.setFabVisible(true);
  }
}
