/*
 * Posted with a 200 ms delay by IntroResponseSubscriber, it calls setFabVisible(true) on the
 * subscriber's intro activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

class DelayedRevealRunnable implements Runnable {
    final IntroResponseSubscriber owner;

    DelayedRevealRunnable(IntroResponseSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setFabVisible(true);
    }
}
