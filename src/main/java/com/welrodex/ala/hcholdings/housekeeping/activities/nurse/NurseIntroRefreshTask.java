/*
 * Delayed task that makes the introduction screen's floating action button visible once the
 * subscriber posts it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

class NurseIntroRefreshTask implements Runnable {
    final NurseIntroSubscriber subscriber;

    NurseIntroRefreshTask(NurseIntroSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        subscriber.activity.setFabVisible(true);
    }
}
