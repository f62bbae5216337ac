/*
 * Runnable posted by SelectLogoActivity after a successful save; when run it closes that activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

class FinishRunnable implements Runnable {
    final SelectLogoActivity activity;

    FinishRunnable(SelectLogoActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
