/*
 * Posted by IntroductionSubscriber 200 ms after a successful response; run calls toggleFab(true).
 * The screen is held directly, so it stays referenced while queued.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

class ShowDelayedRunnable implements Runnable {
    final IntroductionSubscriber owner;
    final MoveHouseIntroductionActivity activity;

    ShowDelayedRunnable(IntroductionSubscriber owner, MoveHouseIntroductionActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleFab(true);
    }
}
