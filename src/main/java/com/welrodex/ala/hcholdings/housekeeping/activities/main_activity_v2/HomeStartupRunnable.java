package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import com.igexin.sdk.PushManager;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.PermissionHelper;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GetuiInfoFetcher;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Runs once the home screen is laid out: loads the tab configuration, registers the push client
 * id of a logged-in user, and asks for the storage permission that the update check needs. On a
 * new start it then handles the starter's tab, order and popup extras, as onNewIntent handles them
 * for a running screen.
 */
class HomeStartupRunnable implements Runnable {
    final HomeActivity2 activity;
    final boolean newStart;

    HomeStartupRunnable(HomeActivity2 activity, boolean newStart) {
        this.activity = activity;
        this.newStart = newStart;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.fetchHomeData();
        if (MyApp.getInstance().userManager.isLogin()) {
            GetuiInfoFetcher.GetuiInfoInput param = new GetuiInfoFetcher.GetuiInfoInput();
            param.setClientId(PushManager.getInstance().getClientid(activity.getApplicationContext()));
            activity.configPresenter.execute(new BaseSubscriber(), param);
        }
        if (PermissionHelper.requestStoragePermission(activity)) {
            new ActivityHelper(activity);
        }
        if (newStart) {
            activity.onNewIntent(activity.getIntent());
        }
    }
}
