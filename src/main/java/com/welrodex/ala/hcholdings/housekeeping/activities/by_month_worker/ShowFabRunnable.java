/*
 * Runnable posted by IntroSubscriber that shows the activity's floating button with its grow
 * animation.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_month_worker;

class ShowFabRunnable implements Runnable {
    final IntroSubscriber parent;

    ShowFabRunnable(IntroSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.toggleFab(true);
    }
}
