/*
 * Shows the refresh spinner and then loads coupons, so this load looks the same as a
 * pull-to-refresh.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

class RefreshRunnable implements Runnable {
    final ChooseCouponActivity activity;

    RefreshRunnable(ChooseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadCoupons();
    }
}
