/*
 * Retries loading when the holder view shown in HomeFragment's no-network state is tapped, by
 * calling startRefreshTimer.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

class HolderClickListener implements View.OnClickListener {

    final HomeFragment home;

    HolderClickListener(HomeFragment home){
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.startRefreshTimer();
    }
}
