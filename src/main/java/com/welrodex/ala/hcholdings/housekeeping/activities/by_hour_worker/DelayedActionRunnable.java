/*
 * Shows the introduction activity's floating action button when run; IntroSubscriber posts it 200
 * ms after a successful load.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

class DelayedActionRunnable implements Runnable {

    final IntroSubscriber subscriber;

    DelayedActionRunnable(IntroSubscriber sub) {
        subscriber = sub;
    }

    @Override public void run() {
        subscriber.activity.setFabVisible(true);
    }
}
