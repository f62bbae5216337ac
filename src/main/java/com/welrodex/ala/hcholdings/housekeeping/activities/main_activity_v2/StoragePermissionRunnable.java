/*
 * Repeats the storage permission request unless the activity is finishing. When the helper returns
 * true, it builds an ActivityHelper for the activity, the same step HomeStartupRunnable takes at
 * startup.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.PermissionHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityHelper;

/**
 * Asks again for the storage permission after a denial.
 */
class StoragePermissionRunnable implements Runnable {
    final HomeActivity2 activity;

    StoragePermissionRunnable(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && PermissionHelper.requestStoragePermission(activity)) {
            new ActivityHelper(activity);
        }
    }
}
